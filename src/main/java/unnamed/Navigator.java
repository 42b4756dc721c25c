package unnamed;

/** The main screen's navigator, kept in Scope.second; nothing reads it yet. */
public final class Navigator {
    public final int mode;

    public Navigator(int mode) {
        this.mode = mode;
    }
}
