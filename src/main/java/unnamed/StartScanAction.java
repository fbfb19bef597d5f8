package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The SCAN button's action: starts from empty lists and counters, then probes the Wi-Fi network on a
 * background dispatcher (ScreenTask kind 0), adding each TV that answers and clearing the scanning
 * flag at the end.
 */
public final class StartScanAction implements Function0<Object> {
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
        devices.clear();
        deviceEntries.clear();
        totalHosts.setValue(0);
        checkedHosts.setValue(0);
        scanning.setValue(true);
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ScreenTask(this, null, 0));
        return Unit.INSTANCE;
    }
}
