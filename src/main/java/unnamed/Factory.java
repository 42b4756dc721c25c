package unnamed;

/** A generated factory: get() builds its product from its provider slots, so it fits a provider slot itself. */
public interface Factory extends InstanceProvider {
}
