/*
 * Uses the busy state to refuse a second job, clears the last error, result and progress, records
 * the target address and the status text, then launches ScreenTask kind 1 with itself as the
 * target. That task reads the device and every state from these fields, and it clears busy both
 * when the connection fails and when the install ends.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * A device card's CONNECT action: unless a job is running, connects to the TV, installs the APK on it
 * and disconnects, on a background dispatcher (ScreenTask kind 1).
 */
public final class ConnectDeviceAction implements Function0<Object> {
    public final TvDevice device;
    public final CoroutineScope scope;
    public final DeviceList deviceEntries;
    public final MutableValue status;
    public final MutableValue awaitingAuth;
    public final MutableValue message;
    public final MutableValue error;
    public final Context context;
    public final MutableValue busy;
    public final MutableValue ipInput;
    public final MutableValue code;
    public final MutableValue result;
    public final MutableValue target;

    public ConnectDeviceAction(TvDevice device, CoroutineScope scope, DeviceList deviceEntries, MutableValue status, MutableValue awaitingAuth, MutableValue message, MutableValue error, Context context, MutableValue busy, MutableValue ipInput, MutableValue code, MutableValue result, MutableValue target) {
        this.device = device;
        this.scope = scope;
        this.deviceEntries = deviceEntries;
        this.status = status;
        this.awaitingAuth = awaitingAuth;
        this.message = message;
        this.error = error;
        this.context = context;
        this.busy = busy;
        this.ipInput = ipInput;
        this.code = code;
        this.result = result;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // A click that arrives while a job is running does nothing at all.
        if (Defaults.isActive(busy)) {
            return Unit.INSTANCE;
        }
        // Busy is set on the calling thread before the launch, so a second click that comes before
        // the background job starts is still refused.
        busy.setValue(true);
        error.setValue("");
        result.setValue("");
        // Progress starts again at 0; ScreenTask sets it to 100 only on a successful install.
        code.setValue(0);
        target.setValue(device.address);
        status.setValue("\u0421\u0432\u044a\u0440\u0437\u0432\u0430\u043d\u0435 \u0441 " + device.address + "...");
        // The IO dispatcher is used because the ADB connection, download and install all block
        // their thread.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ScreenTask(this, null, 1));
        return Unit.INSTANCE;
    }
}
