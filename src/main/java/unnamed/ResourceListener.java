package unnamed;

/** A part of the transport component; held, not called. */
public interface ResourceListener {
}
