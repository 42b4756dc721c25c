package unnamed;

/** What HTTP methods allow. */
public final class HttpMethods {
    public static boolean permitsRequestBody(String method) {
        return !(method.equals("GET") || method.equals("HEAD"));
    }
}
