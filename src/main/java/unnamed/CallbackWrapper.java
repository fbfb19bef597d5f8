package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 17: turns the percent of the APK pushed to the TV into the install step's progress (65 to 95). */
public final class CallbackWrapper implements Function1<Object, Object> {
    public final int kind;
    public final ProgressReporter reporter;

    public CallbackWrapper(int kind, ProgressReporter reporter) {
        this.kind = kind;
        this.reporter = reporter;
    }

    @Override
    public Object invoke(Object pushed) {
        int percent = (Integer) pushed;
        reporter.report(65 + percent * 30 / 100, "\u0418\u043d\u0441\u0442\u0430\u043b\u0438\u0440\u0430\u043d\u0435 \u043d\u0430 \u0442\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440\u0430... " + percent + "%");
        return Unit.INSTANCE;
    }
}
