package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/** A statement's result asking for the statement to be run once more (FunctionExpr does so); no value of its own. */
public final class ContinueSignal implements JsValue {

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
        throw new IllegalStateException("SyntaxError: continue is a statement, not a value");
    }

    @Override
    public final String asString() {
        return "continue";
    }

    @Override
    public final JsValue unwrap() {
        return JsValue.ROOT_OBJECT;
    }
}
