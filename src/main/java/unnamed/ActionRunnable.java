/*
 * Wraps a target and an argument so that a Runnable executor can deliver them later. Whatever the
 * mode, run passes the stored argument to target.handle.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final int mode;
    public final ActionTarget target;
    public final ActionArgument argument;

    public ActionRunnable(ActionTarget target, ActionArgument argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.target.handle(this.argument);
                break;
            default:
                this.target.handle(this.argument);
                break;
        }
    }
}
