package unnamed;

/**
 * Stand-in for Compose's MutableState: a value that can be read and written from any thread; a write
 * schedules a recomposition of every ComposeView on the main thread.
 */
public final class MutableValue implements ValueHolder {
    private volatile Object value;

    public MutableValue(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
        ComposeView.scheduleRecomposition();
    }
}
