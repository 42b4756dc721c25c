package unnamed;

/** A source of one value, obtained on each call. */
public interface ValueSource {
    Object get();
}
