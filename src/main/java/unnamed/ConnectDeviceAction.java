package unnamed;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

/** A device card's CONNECT action. */
public final class ConnectDeviceAction implements Action {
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
        return UnitValue.INSTANCE;
    }
}
