package unnamed;

/** A function value (a Kotlin function). */
public interface Callable extends kotlin.Function {
}
