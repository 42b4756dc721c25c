/*
 * Tests the small JavaScript-style interpreter: calling a function expression and converting
 * values and calling their methods. A FunctionExpr binds its parameters in a child of the scope it
 * was defined in, evaluates each argument node in the caller's scope, and runs the body statements
 * in order until a ResultSignal tagged "return" supplies the value. When there is no return or no
 * argument, the result is JsValue.ROOT_OBJECT. Errors are IllegalStateExceptions whose messages
 * follow JavaScript's ReferenceError and TypeError wording.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FunctionExprTest {

    /**
     * Every test function takes parameters a and b, so tests can pass fewer or more arguments than
     * declared.
     */
    static FunctionExpr function(Scope defining, JsValue... body) {
        ArrayList<JsValue> params = new ArrayList<>(Arrays.asList(new NamedNode("a"), new NamedNode("b")));
        return new FunctionExpr("f", params, Arrays.asList(body), defining);
    }

    /**
     * Wraps the node in a signal tagged "return", which the function body treats as its result.
     */
    static JsValue returns(JsValue node) {
        return new ResultSignal("return", node);
    }

    @Test
    public void callBindsArgumentsInAChildOfTheDefiningScope() {
        Scope defining = new Scope(3, false);
        defining.define("greeting", new StringValue("hello"));
        Scope caller = new Scope(3, false);
        caller.define("v", new StringValue("arg"));
        // A single argument binds only a; b is left unset.
        List<JsValue> oneArgument = List.of(new NamedNode("v"));

        // The argument node is evaluated in the caller's scope.
        assertEquals("arg", function(defining, returns(new NamedNode("a"))).evaluate(caller, oneArgument).asString());
        // The unbound parameter b evaluates to ROOT_OBJECT.
        assertSame(JsValue.ROOT_OBJECT, function(defining, returns(new NamedNode("b"))).evaluate(caller, oneArgument));
        // The body also sees the defining scope; statements before the return run and a
        // ContinueSignal does not end the body.
        assertEquals("hello", function(defining, new StringValue("ignored"), new ContinueSignal(),
                returns(new NamedNode("greeting"))).evaluate(caller, oneArgument).asString());
        // No return: undefined. Extra arguments are never evaluated (this one would fail).
        assertSame(JsValue.ROOT_OBJECT, function(defining, JsValue.TRUE_VALUE)
                .evaluate(caller, List.of(new NamedNode("v"), new NamedNode("v"), new NamedNode("missing"))));

        // Calls leave the defining scope unchanged: its own binding is still there, and parameters
        // were never added to it.
        assertEquals("hello", defining.lookup("greeting").asString());
        IllegalStateException unbound = assertThrows(IllegalStateException.class, () -> defining.lookup("a"));
        assertEquals("ReferenceError: a is not defined", unbound.getMessage());
    }

    @Test
    public void valuesConvertAsInJsAndRefuseUnknownMethods() {
        Scope scope = new Scope(3, false);
        RootArrayValue array = new RootArrayValue();
        array.elements.addAll(List.of(new StringValue("1"), JsValue.ROOT_OBJECT, JsValue.TRUE_VALUE));
        ArrayList<JsValue> dash = new ArrayList<>(List.of(new StringValue("-")));
        // ROOT_OBJECT joins as empty text, so the three elements give "1", "" and "true", which
        // yields "1--true".
        assertEquals("1--true", array.callMethod("join", scope, dash).asString());
        // An empty array converts to 0, and numeric strings are trimmed before parsing.
        assertTrue(JsValue.ROOT_ARRAY.asNumber() == 0.0 && new StringValue(" 2.5 ").asNumber() == 2.5);
        // "1d" is rejected even though Java's Double.parseDouble would accept it, and a
        // three-element array converts to NaN.
        assertTrue(new StringValue("1d").asNumber().isNaN() && array.asNumber().isNaN());
        // TRUE_VALUE as an index converts to 1, which selects "b".
        assertEquals("b", new StringValue("abc").callMethod("charAt", scope, new ArrayList<>(List.of(JsValue.TRUE_VALUE))).asString());

        assertThrows(IllegalStateException.class, () -> JsValue.ROOT_OBJECT.callMethod("x", scope, new ArrayList<>()));
        scope.define("s", JsValue.EMPTY_STRING);
        // Calling a name bound to a non-function value fails with TypeError; the value here is an
        // empty string.
        IllegalStateException notFunction = assertThrows(IllegalStateException.class,
                () -> new NamedNode("s").evaluate(scope, List.of()));
        assertEquals("TypeError: s is not a function", notFunction.getMessage());
    }
}
