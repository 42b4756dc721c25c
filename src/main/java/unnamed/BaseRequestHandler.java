/*
 * Abstract InterfaceStub subclass that passes null to its parent constructor.
 */
package unnamed;

public abstract class BaseRequestHandler extends InterfaceStub implements RemoteRequestInterface {
    public static final int code = 0;

    protected BaseRequestHandler() {
        super(null);
    }
}
