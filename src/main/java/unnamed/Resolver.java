package unnamed;

/** The main screen's resolver, kept in Scope.fourth; nothing reads it yet. */
public final class Resolver {
    public final int mode;

    public Resolver(int mode) {
        this.mode = mode;
    }
}
