package unnamed;

/** Supplies an instance when asked; each slot of a generated factory is one of these. */
public interface InstanceProvider {
    Object get();
}
