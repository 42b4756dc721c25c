package unnamed;

/** The source a descriptor holder (ScopedDependencies mode 1) is made from. */
public interface DescriptorSource {
}
