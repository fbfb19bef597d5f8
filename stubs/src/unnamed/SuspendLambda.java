package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Bridge to Kotlin's SuspendLambda: the decompiled files override create(Continuation, Object) and
 * invokeSuspend(Object); the real class calls create(Object, Continuation).
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    protected SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation create(Continuation completion, Object value);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return create(completion, value);
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
