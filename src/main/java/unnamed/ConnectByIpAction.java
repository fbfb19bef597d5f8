package unnamed;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

/** The CONNECT button of the IP mode. */
public final class ConnectByIpAction implements Action {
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
        return UnitValue.INSTANCE;
    }
}
