package unnamed;

/** Static helpers: HTTP header checks. */
public final class CommonUtils {
}
