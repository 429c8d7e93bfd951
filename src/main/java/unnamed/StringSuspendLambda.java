/*
 * Follows the suspend-lambda pattern over a String argument: create binds a fresh instance to a
 * continuation and stores the argument, invoke creates one and runs its body immediately, and
 * invokeSuspend checks the resume value for failure before returning UnitValue.
 */
package unnamed;

public final class StringSuspendLambda extends SuspendBlock implements SegmentFactory {
    public Object value;

    public StringSuspendLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call makes a new instance, so the value stored on one never leaks into another
        // call.
        StringSuspendLambda stringCompositionLambda = new StringSuspendLambda(continuation);
        stringCompositionLambda.value = obj;
        return stringCompositionLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a String and the second a Continuation, or the casts throw.
        StringSuspendLambda stringCompositionLambda = (StringSuspendLambda) create((String) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        // The body runs synchronously with UnitValue as the resume value, and invoke returns
        // UnitValue whatever it yields.
        stringCompositionLambda.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, so the String is read only after a
        // successful resume.
        PluginErrors.throwIfFailure(obj);
        String string = (String) this.value;
        return UnitValue.INSTANCE;
    }
}
