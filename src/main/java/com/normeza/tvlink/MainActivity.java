/*
 * Sets up the app's one screen. It locks the screen to portrait. In a non-debuggable build it
 * closes the activity unless the SHA-256 of the first signing certificate matches a fixed value
 * and no debugger is present. It then picks a system-bar styler by API level and caches it in
 * EdgeToEdgeDefaults, puts a hidden view on the decor that carries the bar update task, and
 * applies the bar styles and window layout. Last, it hosts ComposeDefaults.mainContent in a
 * ComposeView. Both checks return early, so no window or UI work happens when they fail.
 */
package com.normeza.tvlink;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;

import kotlin.text.StringsKt;

import unnamed.ActivityBase;
import unnamed.BarStyle;
import unnamed.BarsUpdateTask;
import unnamed.ComposableContent;
import unnamed.ComposeDefaults;
import unnamed.ComposeView;
import unnamed.DarkModeDetector;
import unnamed.EdgeToEdgeDefaults;
import unnamed.HostView;
import unnamed.LayoutDefaults;
import unnamed.LifecycleOwners;
import unnamed.SavedStateOwners;
import unnamed.SystemBarsStyler;
import unnamed.ViewModelOwners;
import unnamed.WindowDecorator28;
import unnamed.WindowDecorator29;
import unnamed.WindowDecorator30;
import unnamed.WindowDecorator35;

public final class MainActivity extends ActivityBase {

    public static final int $stable = 8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is set before the checks, so it applies even when the activity finishes
        // right away.
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Debuggable builds skip both the signature check and the debugger check.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
            // Release builds must be signed with the expected certificate and run without a debugger
            String signatureHashExpected = "39:F9:64:ED:3F:2B:0F:59:22:B8:B4:11:AC:01:4C:8C:03:62:86:0F:55:37:BE:BE:19:C1:01:89:D7:2A:1D:36";
            // Removes the colons and uppercases the text so it compares directly with the
            // colon-free hex digest below, e.g. "39:F9" becomes "39F9".
            signatureHashExpected = StringsKt.replace(signatureHashExpected, ":", "", false).toUpperCase(Locale.ROOT);
            // This sentinel stays in place if the lookup throws or finds no signer, and it can
            // never match the 64-character expected hash, so the activity then finishes.
            String signatureHash = "ERROR";
            try {
                PackageInfo packageInfo;
                // API 28 and later read signers through SigningInfo, and older versions use the
                // deprecated signatures field; the flag passed must match the field read below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                } else {
                    packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
                }
                Signature[] signatures;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    final SigningInfo signingInfo = packageInfo.signingInfo;
                    // A null signingInfo leaves signatures null, which keeps the sentinel hash.
                    signatures = signingInfo != null ? signingInfo.getApkContentsSigners() : null;
                } else {
                    signatures = packageInfo.signatures;
                }
                if (signatures != null && signatures.length != 0) {
                    // Only the first signer is hashed; any further signers are not checked.
                    Signature signature = signatures[0];
                    if (signature != null) {
                        byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                        StringBuilder sb = new StringBuilder();
                        for (byte b : digest) {
                            // Formats each byte as two uppercase hex digits, with negative bytes
                            // shown unsigned (e.g. -1 gives "FF"), so 32 digest bytes give 64
                            // characters.
                            sb.append(String.format("%02X", Arrays.copyOf(new Object[]{b}, 1)));
                        }
                        signatureHash = sb.toString();
                    }
                }
            } catch (Exception ignored) {
            }
            // The computed hash is normalized the same way as the expected one; any mismatch,
            // including the sentinel, finishes the activity before the bars or content are built.
            if (!StringsKt.replace(signatureHash, ":", "", false).toUpperCase(Locale.ROOT).equals(signatureHashExpected)) {
                finish();
                return;
            }

            if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
                finish();
                return;
            }
        }

        // The status bar gets zero scrims, and the navigation bar gets the shared light and dark
        // scrims.
        BarStyle statusBarStyle = new BarStyle(0, 0, new DarkModeDetector(9));
        BarStyle navigationBarStyle = new BarStyle(EdgeToEdgeDefaults.lightScrim, EdgeToEdgeDefaults.darkScrim, new DarkModeDetector(9));
        View decorView = getWindow().getDecorView();
        SystemBarsStyler styler = EdgeToEdgeDefaults.styler;
        // The styler is kept in a static field, so only the first creation chooses one by SDK
        // level and later creations reuse it.
        if (styler == null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 35) {
                styler = new WindowDecorator35();
            } else if (sdk >= 30) {
                styler = new WindowDecorator30();
            } else if (sdk >= 29) {
                styler = new WindowDecorator29();
            } else if (sdk >= 28) {
                styler = new WindowDecorator28();
            } else {
                styler = new SystemBarsStyler();
            }
            EdgeToEdgeDefaults.styler = styler;
        }
        BarsUpdateTask updateTask = new BarsUpdateTask(styler, statusBarStyle, navigationBarStyle, this, decorView, 1);
        ViewGroup decorGroup = (ViewGroup) decorView;
        // Scans the decor's children for one tagged with a SystemBarsStyler, so a recreated
        // activity does not add a second listener view.
        int i = 0;
        while (true) {
            if (i >= decorGroup.getChildCount()) {
                // No listener view attached yet: add a hidden one tagged with the styler
                Context context = decorGroup.getContext();
                View listenerView = new HostView(updateTask, context);
                // This tag is what the scan above looks for.
                listenerView.setTag(styler);
                listenerView.setVisibility(View.GONE);
                listenerView.setWillNotDraw(true);
                decorGroup.addView(listenerView);
                break;
            }
            View child = decorGroup.getChildAt(i);
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            if (child.getTag() instanceof SystemBarsStyler) {
                break;
            }
            i++;
        }
        // Applies the bar styles at once, then lets the styler adjust the window layout.
        updateTask.run();
        Window window = getWindow();
        styler.adjustLayout(window);

        ComposableContent content = ComposeDefaults.mainContent;
        // Reuses a ComposeView already at the front of the content frame by swapping its content,
        // instead of setting a new content view.
        View firstChild = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingView = firstChild instanceof ComposeView ? (ComposeView) firstChild : null;
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(content);
        } else {
            ComposeView composeView = new ComposeView(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            View decor = getWindow().getDecorView();
            // Registers the activity as the view-tree owner only where none is found, so existing
            // owners are kept; this is done before setContentView attaches the view.
            if (LifecycleOwners.find(decor) == null) {
                decor.setTag(R.id.view_tree_lifecycle_owner, this);
            }
            if (ViewModelOwners.find(decor) == null) {
                decor.setTag(R.id.view_tree_view_model_store_owner, this);
            }
            if (SavedStateOwners.find(decor) == null) {
                decor.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }
            setContentView(composeView, LayoutDefaults.contentLayoutParams);
        }
    }
}
