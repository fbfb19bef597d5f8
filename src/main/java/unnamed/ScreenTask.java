package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/** The screen's background work, chosen by kind: 0 scans the Wi-Fi /24 for ADB on port 5555. */
public final class ScreenTask extends SuspendLambda implements ComposeContent {
    public final Object target;
    public final int kind;

    public ScreenTask(Object target, Continuation continuation, int kind) {
        super(2, continuation);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((ScreenTask) create((Continuation) continuation, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation continuation, Object value) {
        return new ScreenTask(target, continuation, kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        StartScanAction scan = (StartScanAction) target;
        WifiManager wifi = (WifiManager) scan.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The address is little-endian: the lowest byte is the first part of the dotted form.
        int ip = wifi.getConnectionInfo().getIpAddress();
        String prefix = (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + ".";
        scan.totalHosts.setValue(254);
        AtomicInteger checked = new AtomicInteger();
        ExecutorService probes = Executors.newFixedThreadPool(32);
        for (int host = 1; host <= 254; host++) {
            String address = prefix + host;
            probes.execute(() -> {
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(address, 5555), 400);
                    scan.devices.add(new TvDevice(address));
                    scan.deviceEntries.add(address);
                } catch (Exception e) {
                    // nothing answers ADB there
                }
                scan.checkedHosts.setValue(checked.incrementAndGet());
            });
        }
        probes.shutdown();
        try {
            probes.awaitTermination(2, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            probes.shutdownNow();
        }
        scan.scanning.setValue(false);
        return Unit.INSTANCE;
    }
}
