/*
 * Represents a callable user function. Construction turns parameter values into name strings and
 * copies the statement list. evaluate binds arguments in a new child of the captured scope, then
 * runs the statements in order until one yields a ResultSignal. Copies share the captured scope
 * but own separate parameter and body lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A function expression that will be evaluated when called.
 */
public final class FunctionExpr extends NamedNode {
    public final ArrayList body;
    public final ArrayList paramNames;
    public final Scope scope;

    public FunctionExpr(FunctionExpr other) {
        super(other.name);
        paramNames = new ArrayList(other.paramNames.size());
        paramNames.addAll(other.paramNames);
        body = new ArrayList<>(other.body.size());
        body.addAll(other.body);
        scope = other.scope;
    }

    public FunctionExpr(String name, ArrayList params, List statements, Scope scope) {
        super(name);
        paramNames = new ArrayList<>();
        this.scope = scope;
        if (!params.isEmpty()) {
            for (Object next: params) {
                paramNames.add(((JsValue) next).asString());
            }
        }
        body = new ArrayList<>(statements);
    }

    @Override
    public final JsValue copy() {
        return new FunctionExpr(this);
    }

    @Override
    public final JsValue evaluate(final Scope scopeIn, final List argList) {
        // Locals go into a child of the captured scope, not scopeIn; scopeIn is used only to
        // evaluate the arguments.
        Scope localScope = this.scope.createChild();
        Evaluator evaluator = (Evaluator) localScope.second;

        int index;
        for (index = 0; index < this.paramNames.size(); ++index) {
            String paramName;
            JsValue value;
            if (index < argList.size()) {
                paramName = (String) this.paramNames.get(index);
                value = (JsValue) argList.get(index);
                // Each argument is evaluated with the caller's own evaluator and scope; arguments
                // beyond paramNames.size() are never read.
                localScope.define(paramName, ((Evaluator) scopeIn.second).evaluate(scopeIn, value));
            } else {
                paramName = (String) this.paramNames.get(index);
                value = JsValue.ROOT_OBJECT;
                localScope.define(paramName, value);
            }
        }

        for (Object statement : this.body) {
            JsValue node = (JsValue) statement;
            JsValue result = evaluator.evaluate(localScope, node);
            // A ContinueSignal makes the same statement run once more; after that retry the loop
            // moves on unless a ResultSignal came back.
            if (result instanceof ContinueSignal) {
                result = evaluator.evaluate(localScope, node);
            }

            if (result instanceof ResultSignal) {
                return ((ResultSignal) result).value;
            }
        }

        // Running past the last statement without a ResultSignal yields ROOT_OBJECT.
        return JsValue.ROOT_OBJECT;
    }
}
