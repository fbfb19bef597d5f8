/*
 * Wraps an optional ResultHandle and forwards state, readiness, duration, flush and consume to it,
 * using ResultUtils.global whenever the delegate is null. Its own context is fixed at construction
 * by merging the given context with the delegate's, or the global handle's, through
 * ResultUtils.mergeContexts under the inheritContext flag; withContext builds on that merged
 * context. Closing marks this wrapper disposed and closes the delegate only when closeDelegate is
 * set.
 */
package unnamed;

public final class DelegatingSession extends ResultHandle {
    public final ResultHandle delegate;
    public final boolean inheritContext;
    public final boolean closeDelegate;
    public ExecutionContext context;
    public final long createdAt;

    public DelegatingSession(ResultHandle pipeline, ExecutionContext context, boolean inheritContext, boolean closeDelegate) {
        // The base fields start at 0 and EMPTY; the state, readiness and duration getters below
        // read through to the delegate instead.
        super(0L, ResultState.EMPTY);
        this.delegate = pipeline;
        this.inheritContext = inheritContext;
        this.closeDelegate = closeDelegate;
        ExecutionContext parentContext;
        // A missing delegate, or one without a context, falls back to the global handle's context.
        if (pipeline == null || (parentContext = pipeline.getContext()) == null) {
            parentContext = ResultUtils.global.context;
        }
        this.context = ResultUtils.mergeContexts(context, parentContext, inheritContext);
        // Timestamp of construction from TimeSource.now.
        this.createdAt = TimeSource.now();
    }

    @Override
    public final void close() {
        // A delegate shared with other owners stays open unless closeDelegate is true.
        this.disposed = true;
        if (this.closeDelegate) {
            ResultHandle resultHandle = this.delegate;
            if (resultHandle != null) {
                resultHandle.close();
            }
        }
    }

    @Override
    public final ResultState getState() {
        return resolveDelegate().getState();
    }

    @Override
    public final ExecutionContext getContext() {
        return this.context;
    }

    @Override
    public final boolean isReady() {
        return resolveDelegate().isReady();
    }

    @Override
    public final long getDuration() {
        return resolveDelegate().getDuration();
    }

    @Override
    public final ExecutionContext getParentContext() {
        return null;
    }

    @Override
    public final void discardInput() {
        Failures.fail();
        throw null;
    }

    @Override
    public final void discardOutput() {
        Failures.fail();
        throw null;
    }

    @Override
    public final void flush() {
        resolveDelegate().flush();
    }

    @Override
    public final void consume(ResultConsumer resultConsumer) {
        resolveDelegate().consume(resultConsumer);
    }

    @Override
    public final ResultHandle withContext(ExecutionContext context) {
        // The new context is merged over this wrapper's context with inheritance on. Without
        // inheritContext the delegate's context-free handle is wrapped with the merged context;
        // otherwise the merged context goes to the delegate directly.
        ExecutionContext merged = ResultUtils.mergeContexts(context, this.context, true);
        if (!this.inheritContext) {
            return ResultUtils.wrapHandle(resolveDelegate().withContext(null), merged, true);
        }
        return resolveDelegate().withContext(merged);
    }

    public final ResultHandle resolveDelegate() {
        ResultHandle resultHandle = this.delegate;
        // A null delegate resolves to the global handle, so forwarding calls never see null.
        return resultHandle == null ? ResultUtils.global : resultHandle;
    }
}
