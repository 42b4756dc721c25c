package unnamed;

/** What an ObserverRegistry hands its work to. */
public interface ObserverDelegate {
}
