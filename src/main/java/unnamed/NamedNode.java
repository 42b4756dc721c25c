package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A node with a name. Made as such it is a variable reference (Evaluator reads the variable; as a
 * parameter its string is the parameter's name); FunctionExpr extends it as a function value: truthy,
 * NaN as a number, printed as "function name() {...}", with the method call.
 */
public class NamedNode implements JsValue {
    public final String name;

    public NamedNode(String name) {
        this.name = name;
    }

    public JsValue copy() {
        return new NamedNode(name);
    }

    /** Calls the function the name is bound to in scope with the argument nodes. */
    public JsValue evaluate(Scope scope, List args) {
        JsValue target = scope.lookup(name);
        if (!(target instanceof NamedNode)) {
            throw new IllegalStateException("TypeError: " + name + " is not a function");
        }
        return ((NamedNode) target).evaluate(scope, args);
    }

    @Override
    public final Boolean asBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public final Iterator getIterator() {
        return Collections.emptyIterator();
    }

    @Override
    public final Double asNumber() {
        return Double.NaN;
    }

    /** call(thisArg, ...args) runs the function with the arguments after thisArg. */
    @Override
    public final JsValue callMethod(String method, Scope scope, ArrayList args) {
        if (method.equals("call")) {
            return evaluate(scope, args.isEmpty() ? args : args.subList(1, args.size()));
        }
        if (method.equals("toString")) {
            return new StringValue(asString());
        }
        throw new IllegalStateException("TypeError: " + method + " is not a function");
    }

    @Override
    public String asString() {
        return this instanceof FunctionExpr ? "function " + name + "() {...}" : name;
    }

    @Override
    public final JsValue unwrap() {
        return this;
    }
}
