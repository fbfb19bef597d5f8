package unnamed;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

/** The SCAN button's action. */
public final class StartScanAction implements Action {
    public final DeviceList devices;
    public final CoroutineScope scope;
    public final MutableValue checkedHosts;
    public final MutableValue totalHosts;
    public final MutableValue scanning;
    public final Context context;
    public final DeviceList deviceEntries;

    public StartScanAction(DeviceList devices, CoroutineScope scope, MutableValue checkedHosts, MutableValue totalHosts, MutableValue scanning, Context context, DeviceList deviceEntries) {
        this.devices = devices;
        this.scope = scope;
        this.checkedHosts = checkedHosts;
        this.totalHosts = totalHosts;
        this.scanning = scanning;
        this.context = context;
        this.deviceEntries = deviceEntries;
    }

    @Override
    public Object invoke() {
        return UnitValue.INSTANCE;
    }
}
