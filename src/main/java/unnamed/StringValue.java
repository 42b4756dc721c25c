package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/** A JS string: truthy unless empty, iterated by character; methods charAt and toString. */
public final class StringValue implements JsValue {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public final Boolean asBoolean() {
        return !value.isEmpty();
    }

    @Override
    public final Iterator getIterator() {
        ArrayList<JsValue> chars = new ArrayList<>();
        for (int i = 0; i < value.length(); i++) {
            chars.add(new StringValue(value.substring(i, i + 1)));
        }
        return chars.iterator();
    }

    /** As JS Number(): blank is 0, a number literal its value, anything else NaN. */
    @Override
    public final Double asNumber() {
        String text = value.trim();
        if (text.isEmpty()) {
            return 0.0;
        }
        // Java also takes a d/f suffix and hex-float forms, which JS does not.
        if (!text.matches("[+-]?(Infinity|(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?)")) {
            return Double.NaN;
        }
        return Double.parseDouble(text);
    }

    @Override
    public final JsValue callMethod(String method, Scope scope, ArrayList args) {
        if (method.equals("charAt")) {
            int index = (int) Evaluator.argument(scope, args, 0).asNumber().doubleValue();
            return index >= 0 && index < value.length() ? new StringValue(value.substring(index, index + 1)) : EMPTY_STRING;
        }
        if (method.equals("toString")) {
            return this;
        }
        throw new IllegalStateException("TypeError: " + method + " is not a function");
    }

    @Override
    public final String asString() {
        return value;
    }

    @Override
    public final JsValue unwrap() {
        return this;
    }
}
