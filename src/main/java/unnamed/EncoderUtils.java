package unnamed;

/** Static helpers: JSON write-mode selection and prefixes, null checks. */
public final class EncoderUtils {
}
