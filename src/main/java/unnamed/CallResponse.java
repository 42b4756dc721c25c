package unnamed;

/** An HTTP answer: its status code and the parsed JSON body (null unless the code is 2xx). */
public final class CallResponse {
    public final int code;
    public final Object body;

    public CallResponse(int code, Object body) {
        this.code = code;
        this.body = body;
    }
}
