/*
 * Models JS undefined as a JsValue with fixed conversions: false, NaN and "undefined". Iterating
 * it yields nothing, and it is its own unwrapped value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/** JS undefined: falsy, NaN, "undefined"; it has no methods. */
public final class UndefinedValue implements JsValue {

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
        // Every method call fails here; the message words it as a property read, because undefined
        // has no members to look up.
        throw new IllegalStateException("TypeError: Cannot read property '" + method + "' of undefined");
    }

    @Override
    public final String asString() {
        return "undefined";
    }

    @Override
    public final JsValue unwrap() {
        return this;
    }
}
