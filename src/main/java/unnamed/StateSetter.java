package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Writes a screen state, chosen by kind: as a click, 0 sets the mode to "scan" and 1 to the IP mode;
 * as a value callback, 2 stores the value it is given (the IP field's text).
 */
public final class StateSetter implements Function1<Object, Object>, Function0<Object> {
    public final MutableValue target;
    public final int kind;

    public StateSetter(MutableValue target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        target.setValue(kind == 0 ? "scan" : "ip");
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object value) {
        target.setValue(value);
        return Unit.INSTANCE;
    }
}
