package unnamed;

/** The bar manager's handle of one SnackbarCompat. */
public final class SnackbarRecord {
    public final SnackbarCompat bar;

    public SnackbarRecord(SnackbarCompat bar) {
        this.bar = bar;
    }

    /** Adds the bar to its parent and starts its timeout. */
    public final void show() {
        bar.addToParent();
        Scope manager = Scope.getInstance();
        synchronized (manager.first) {
            if (manager.isCurrent(this)) {
                manager.scheduleTimeout((SnackbarEntry) manager.third);
            }
        }
    }

    /** Removes the bar (event: 2 timeout, 4 replaced by the next) and shows the next one. */
    public final void dismiss(int event) {
        bar.parent.removeView(bar.view);
        Scope manager = Scope.getInstance();
        synchronized (manager.first) {
            if (manager.isCurrent(this)) {
                manager.third = null;
                manager.showNext();
            }
        }
    }
}
