package unnamed;

/** The analytics front end's task queue (enqueue) and its state. */
public final class AnalyticsWrapper {
}
