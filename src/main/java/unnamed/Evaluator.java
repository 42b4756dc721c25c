package unnamed;

import java.util.List;

/**
 * Evaluates a statement or expression node of the JS-like interpreter in a scope. The node kinds:
 * a FunctionExpr is a function value and evaluates to itself; any other NamedNode names a variable
 * and reads it from the scope; a ResultSignal (return, break, continue) yields the same signal with
 * its value node evaluated; every other JsValue (a literal, ContinueSignal) is its own value.
 */
public final class Evaluator {

    public final JsValue evaluate(Scope scope, JsValue node) {
        if (node instanceof FunctionExpr) {
            return node;
        }
        if (node instanceof NamedNode) {
            return scope.lookup(((NamedNode) node).name);
        }
        if (node instanceof ResultSignal) {
            ResultSignal signal = (ResultSignal) node;
            return new ResultSignal(signal.name, evaluate(scope, signal.value));
        }
        return node;
    }

    /** Argument index of a method call: its node evaluated in the scope, undefined when missing. */
    public static JsValue argument(Scope scope, List args, int index) {
        if (index >= args.size()) {
            return JsValue.ROOT_OBJECT;
        }
        return ((Evaluator) scope.second).evaluate(scope, (JsValue) args.get(index));
    }
}
