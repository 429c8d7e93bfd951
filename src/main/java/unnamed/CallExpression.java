/*
 * A callable whose parameter names come from a list of values and whose body is a list of
 * expressions. A call resolves each argument in the caller's evaluator, binds it by position in a
 * fork of the captured scope, then resolves the body expressions there in order. The first
 * expression that yields a ResultValue ends the call with its result; otherwise the call gives
 * UNDEFINED.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CallExpression extends BaseFunction {
    public final ArrayList argNames;

    public final ArrayList argExpressions;

    public final Evaluator scope;

    /**
     * Each name value is turned into a string with asString. The expressions are copied into a
     * fresh list, so later changes to the passed list do not reach this function.
     */
    public CallExpression(String str, ArrayList<Value> arrayList, List<Value> list, Evaluator scope) {
        super(str);
        argNames = new ArrayList();
        this.scope = scope;
        if (!arrayList.isEmpty()) {
            for(Value value: arrayList) {
                argNames.add(value.asString());
            }
        }
        argExpressions = new ArrayList(list);
    }

    @Override
    public final Value evaluate(Evaluator caller, List list) {
        // Parameters are set on the forked evaluator, not on the captured scope directly.
        Evaluator localScope = this.scope.fork();
        for (int i = 0; i < this.argNames.size(); i++) {
            String str = (String) this.argNames.get(i);
            // With names [a, b] and one argument, a gets the resolved argument and b gets
            // UNDEFINED. Arguments beyond the name count are ignored.
            if (i < list.size()) {
                localScope.setVariable(str, caller.resolve((Value) list.get(i)));
            } else {
                localScope.setVariable(str, Value.UNDEFINED);
            }
        }
        for (Object expression : this.argExpressions) {
            Value value = localScope.resolve((Value) expression);
            // A reference produced by an expression is resolved once more, so a ResultValue behind
            // a reference still ends the call.
            if (value instanceof ReferenceValue) {
                value = localScope.resolve(value);
            }
            if (value instanceof ResultValue) {
                return ((ResultValue) value).result;
            }
        }
        return Value.UNDEFINED;
    }

    @Override
    public final Value duplicate() {
        return new CallExpression(this);
    }

    public CallExpression(CallExpression othr) {
        super(othr.name);
        this.argNames = new ArrayList(othr.argNames.size());
        this.argNames.addAll(othr.argNames);
        this.argExpressions = new ArrayList(othr.argExpressions.size());
        this.argExpressions.addAll(othr.argExpressions);
        // The name and expression lists are copied, but the copy shares the same captured scope
        // object.
        this.scope = othr.scope;
    }
}
