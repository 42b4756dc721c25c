package unnamed;

/** The descriptor a ValueSerializer hands out. */
public interface TypeDescriptor extends SerialDescriptor {
}
