package unnamed;

/** A deferred step that resolves a connection problem. */
public abstract class ResolutionAction {
    public abstract void perform();
}
