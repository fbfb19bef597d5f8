package unnamed;

/** Reports a step's progress: the percent to one state and the text to the other (kind 8). */
public final class ProgressReporter {
    public final int kind;
    public final MutableValue percent;
    public final MutableValue text;

    public ProgressReporter(int kind, MutableValue percent, MutableValue text) {
        this.kind = kind;
        this.percent = percent;
        this.text = text;
    }

    public void report(int value, String message) {
        percent.setValue(value);
        text.setValue(message);
    }
}
