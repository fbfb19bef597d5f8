/*
 * Checks the IP field's text before it reaches ConnectDeviceAction, wrapped as a new TvDevice and
 * sharing all of the screen's state. A rejected entry changes only the error state; the busy
 * check, the status texts and the background work are left to ConnectDeviceAction.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * The CONNECT button of the IP mode: refuses an empty or malformed address with an error text, and
 * otherwise connects to that address as a device card's CONNECT does.
 */
public final class ConnectByIpAction implements Function0<Object> {
    public final MutableValue message;
    public final CoroutineScope scope;
    public final DeviceList deviceEntries;
    public final MutableValue status;
    public final MutableValue awaitingAuth;
    public final MutableValue error;
    public final MutableValue busy;
    public final Context context;
    public final MutableValue ipInput;
    public final MutableValue code;
    public final MutableValue result;
    public final MutableValue target;

    public ConnectByIpAction(MutableValue message, CoroutineScope scope, DeviceList deviceEntries, MutableValue status, MutableValue awaitingAuth, MutableValue error, MutableValue busy, Context context, MutableValue ipInput, MutableValue code, MutableValue result, MutableValue target) {
        this.message = message;
        this.scope = scope;
        this.deviceEntries = deviceEntries;
        this.status = status;
        this.awaitingAuth = awaitingAuth;
        this.error = error;
        this.busy = busy;
        this.context = context;
        this.ipInput = ipInput;
        this.code = code;
        this.result = result;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Trimming lets an address pasted with spaces around it pass the check.
        String address = ((String) ipInput.getValue()).trim();
        if (!address.matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)")) {
            // Text that is empty after trimming gets its own message, and the other form names the
            // rejected address.
            error.setValue(address.isEmpty() ? "\u0412\u044a\u0432\u0435\u0434\u0438 IP \u0430\u0434\u0440\u0435\u0441 \u043d\u0430 \u0442\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440\u0430." : "\u041d\u0435\u0432\u0430\u043b\u0438\u0434\u0435\u043d IP \u0430\u0434\u0440\u0435\u0441: " + address);
            return Unit.INSTANCE;
        }
        // A new device object is built on each click; its result is whatever the connect action
        // returns.
        return new ConnectDeviceAction(new TvDevice(address), scope, deviceEntries, status, awaitingAuth, message, error, context, busy, ipInput, code, result, target).invoke();
    }
}
