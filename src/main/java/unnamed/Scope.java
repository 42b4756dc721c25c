package unnamed;

/**
 * One class serving several roles, chosen by the constructor: an okio socket handle (socket, state),
 * a JS interpreter environment (createChild, define, second = Evaluator), the main screen's map
 * presenter (first..fourth, setLanguage) and the now-playing bar manager (getInstance, first..fourth).
 */
public final class Scope {
}
