package unnamed;

/** Transport transformer (kind) and precondition failure helpers. */
public class Transformer {
}
