package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * A control signal ("return", "break", "continue") with the value it carries. As a statement node
 * its value is an expression node; the Evaluator yields the signal with that value evaluated, and
 * a function returns it. The named constants carry undefined.
 */
public final class ResultSignal implements JsValue {
    public final String name;
    public final JsValue value;

    public ResultSignal(String name) {
        this(name, JsValue.ROOT_OBJECT);
    }

    public ResultSignal(String name, JsValue value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final Boolean asBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final Iterator getIterator() {
        return Collections.emptyIterator();
    }

    @Override
    public final Double asNumber() {
        return Double.NaN;
    }

    @Override
    public final JsValue callMethod(String method, Scope scope, ArrayList args) {
        throw new IllegalStateException("SyntaxError: " + name + " is a statement, not a value");
    }

    @Override
    public final String asString() {
        return name;
    }

    /** The value the signal carries. */
    @Override
    public final JsValue unwrap() {
        return value;
    }
}
