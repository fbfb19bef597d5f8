/*
 * Runs as a coroutine body whose target is the action that launched it: a StartScanAction for kind
 * 0 or a ConnectDeviceAction for kind 1. Results go back only through that action's states. Kind 0
 * spreads 254 socket probes over 32 threads and waits for them for at most two minutes. Kind 1
 * connects, then calls ApkDownloadTask variant 2 and UpdateCheckTask kind 1 one after the other on
 * this thread, and finally writes the error or the result and clears busy.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import dadb.Dadb;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The screen's background work, chosen by kind: 0 scans the Wi-Fi /24 for ADB on port 5555; 1 connects
 * to a TV (showing the waiting card until it confirms the phone's key), downloads the APK, installs it
 * on the TV and ends the session.
 */
public final class ScreenTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object target;
    public final int kind;

    public ScreenTask(Object target, Continuation continuation, int kind) {
        super(2, continuation);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // A fresh instance is created for the given continuation, and its body is started at once.
        return ((ScreenTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        // The copy keeps the target and kind, so every start does the same work.
        return new ScreenTask(target, continuation, kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows a failure handed in on resumption before any work starts.
        ResultKt.throwOnFailure(result);
        if (kind == 1) {
            return connectAndInstall((ConnectDeviceAction) target);
        }
        StartScanAction scan = (StartScanAction) target;
        WifiManager wifi = (WifiManager) scan.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The address is little-endian: the lowest byte is the first part of the dotted form.
        int ip = wifi.getConnectionInfo().getIpAddress();
        // For example, 0x6401A8C0 gives the prefix "192.168.1.". The last part is always replaced
        // by 1 to 254, whatever the real netmask is.
        String prefix = (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + ".";
        // The total is fixed at 254, because host parts 0 and 255 are skipped.
        scan.totalHosts.setValue(254);
        AtomicInteger checked = new AtomicInteger();
        // With 32 probes at once and a 400 ms timeout, a network where nothing answers takes about
        // 8 rounds × 0.4 s ≈ 3.2 s.
        ExecutorService probes = Executors.newFixedThreadPool(32);
        for (int host = 1; host <= 254; host++) {
            String address = prefix + host;
            probes.execute(() -> {
                try (Socket socket = new Socket()) {
                    // A host counts as a TV as soon as it accepts a TCP connection on 5555; no ADB
                    // handshake takes place here.
                    socket.connect(new InetSocketAddress(address, 5555), 400);
                    scan.devices.add(new TvDevice(address));
                    scan.deviceEntries.add(address);
                } catch (Exception e) {
                    // nothing answers ADB there
                }
                // The count rises for every host, answered or not, so it reaches 254 when every
                // probe is done; the atomic counter keeps increments from different pool threads
                // from being lost.
                scan.checkedHosts.setValue(checked.incrementAndGet());
            });
        }
        // Shutdown stops new tasks but lets the queued ones run, and the wait below blocks until
        // they end or the time runs out.
        probes.shutdown();
        try {
            probes.awaitTermination(2, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            // An interrupt stops the running probes, and scanning is still cleared below.
            probes.shutdownNow();
        }
        scan.scanning.setValue(false);
        return Unit.INSTANCE;
    }

    private static Object connectAndInstall(ConnectDeviceAction job) {
        String address = job.device.address;
        AdbSession session;
        try {
            // The waiting card is shown before connecting, so it stays up while the TV asks the
            // user to confirm.
            job.message.setValue("\u0422\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440\u044a\u0442 " + address + " \u043f\u0438\u0442\u0430 \u0434\u0430\u043b\u0438 \u0434\u0430 \u0434\u043e\u0432\u0435\u0440\u0438 \u043d\u0430 \u0442\u043e\u0437\u0438 \u0442\u0435\u043b\u0435\u0444\u043e\u043d.");
            job.awaitingAuth.setValue(true);
            // The last two arguments are timeouts in milliseconds; the two-minute one leaves time
            // to answer the TV's prompt.
            Dadb dadb = Dadb.create(address, 5555, AdbSession.phoneKey(job.context), 5000, 120000);
            // The first request opens the connection; it returns once the TV has accepted the key.
            dadb.supportsFeature("shell_v2");
            session = new AdbSession(address, dadb);
        } catch (Exception e) {
            job.awaitingAuth.setValue(false);
            job.error.setValue("\u041d\u044f\u043c\u0430 ADB \u0432\u0440\u044a\u0437\u043a\u0430 \u0441 " + address + ": " + (e.getMessage() != null ? e.getMessage() : e.toString()));
            job.status.setValue("");
            job.busy.setValue(false);
            return Unit.INSTANCE;
        }
        job.awaitingAuth.setValue(false);
        // Download and install run on this thread and report progress through code and status.
        String outcome = (String) new ApkDownloadTask(new ApkInstaller(job.context, session), job.code, job.status, null, 2).invokeSuspend(Unit.INSTANCE);
        // The session is ended whatever the install's outcome, and the text it returns becomes the
        // final status.
        String ended = (String) new UpdateCheckTask(session, null, 1).invokeSuspend(Unit.INSTANCE);
        // A failure is recognised by the prefix that ApkInstaller's failure messages share.
        if (outcome.startsWith("\u0413\u0440\u0435\u0448\u043a\u0430")) {
            job.error.setValue(outcome);
        } else {
            job.code.setValue(100);
            job.result.setValue(outcome);
        }
        job.status.setValue(ended);
        job.busy.setValue(false);
        return Unit.INSTANCE;
    }
}
