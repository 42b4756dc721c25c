/*
 * Wraps a Boolean as a script value that converts to 1.0 or 0.0, to Java's string form, and
 * iterates as empty. toString is the only method it accepts; any other name throws an
 * IllegalStateException carrying a TypeError message.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/** A JS boolean: 1 or 0 as a number, "true" or "false" as a string. */
public final class BooleanValue implements JsValue {
    public final Boolean value;

    public BooleanValue(Boolean value) {
        this.value = value;
    }

    @Override
    public final Boolean asBoolean() {
        return value;
    }

    @Override
    public final Iterator getIterator() {
        // A boolean has no elements, so iteration ends at once.
        return Collections.emptyIterator();
    }

    @Override
    public final Double asNumber() {
        return value ? 1.0 : 0.0;
    }

    @Override
    public final JsValue callMethod(String method, Scope scope, ArrayList args) {
        if (method.equals("toString")) {
            // A new StringValue on each call; true gives "true".
            return new StringValue(asString());
        }
        throw new IllegalStateException("TypeError: " + method + " is not a function");
    }

    @Override
    public final String asString() {
        return value.toString();
    }

    @Override
    public final JsValue unwrap() {
        return this;
    }
}
