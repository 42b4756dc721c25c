package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A JS array (JsValue.ROOT_ARRAY is the shared empty one; leave its elements alone). Truthy; as a
 * string its elements joined with ","; as a number, the number of that string.
 */
public final class RootArrayValue implements JsValue {
    public final ArrayList<JsValue> elements = new ArrayList<>();

    @Override
    public final Boolean asBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public final Iterator getIterator() {
        return elements.iterator();
    }

    @Override
    public final Double asNumber() {
        return new StringValue(asString()).asNumber();
    }

    /** join(separator = ",") and toString. */
    @Override
    public final JsValue callMethod(String method, Scope scope, ArrayList args) {
        if (method.equals("join")) {
            JsValue separator = Evaluator.argument(scope, args, 0);
            return new StringValue(join(separator instanceof UndefinedValue ? "," : separator.asString()));
        }
        if (method.equals("toString")) {
            return new StringValue(asString());
        }
        throw new IllegalStateException("TypeError: " + method + " is not a function");
    }

    @Override
    public final String asString() {
        return join(",");
    }

    /** Undefined elements join as empty text, as in JS. */
    private String join(String separator) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < elements.size(); i++) {
            if (i > 0) {
                out.append(separator);
            }
            if (!(elements.get(i) instanceof UndefinedValue)) {
                out.append(elements.get(i).asString());
            }
        }
        return out.toString();
    }

    @Override
    public final JsValue unwrap() {
        return this;
    }
}
