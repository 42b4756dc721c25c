package unnamed;

/** Static helpers of several roles: coroutine resume, closeQuietly, the bundled music list. */
public final class CoroutineUtils {
}
