/*
 * A suspended-call frame for owner.run: resumeWith stores the resumed value in input, sets the top
 * bit of flags, and calls owner.run(null, this) so the run continues from the fields saved on this
 * frame.
 */
package unnamed;

public final class ResumableContinuation extends SuspendFrame {
    public ProducerHandle pendingState;
    public Object[] frames;
    public int index;
    public int depth;
    public Object input;
    public int flags;
    public final SuspendSource owner;

    public ResumableContinuation(SuspendSource owner, SuspendFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resumeWith(Object data) {
        this.input = data;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
