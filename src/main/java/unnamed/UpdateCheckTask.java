/*
 * Runs one of three coroutine bodies chosen by kind: an update check over HTTP for an
 * AppUpdateManager, closing an AdbSession, or creating a text classification session for a
 * TextClassifierHolder. invoke makes a fresh instance through create, which keeps kind and target,
 * and starts it with invokeSuspend. No body suspends, so each returns its result directly: an
 * update status, a message string, or the created classifier.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class UpdateCheckTask extends SuspendLambda implements Function2<Object, Object, Object>
{
	public final Object target;
	public final int kind;
	
	public UpdateCheckTask(Object owner, Continuation continuation, int taskKind)
	{
		super(2, continuation);
		kind = taskKind;
		target = owner;
	}
	
	@Override
	public final Object invoke(Object value, Object completion)
	{
		Unit unit = Unit.INSTANCE;
		CoroutineScope scope = (CoroutineScope) value;
		Continuation cont = (Continuation) completion;
		switch (kind) { default:
		return ((UpdateCheckTask) create(scope, cont)).invokeSuspend(unit); }
	}
	
	@Override
	public final Continuation create(Object value, Continuation continuation)
	{
		switch (kind) {
			case 0:
				return new UpdateCheckTask((AppUpdateManager) target, continuation, 0);
			case 1:
				return new UpdateCheckTask((AdbSession) target, continuation, 1);
			default:
				return new UpdateCheckTask((TextClassifierHolder) target, continuation, 2);
		}
	}
	
	@Override
	public final Object invokeSuspend(Object result)
	{
		TextClassifier classifier = null;
		switch (kind) {
			case 0:
			{
				AppUpdateManager checker = (AppUpdateManager) target;
				// Every failure path below ends in AppUpdateManager.failure, including any exception,
				// and the connection is always disconnected.
				ResultKt.throwOnFailure(result);
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL("https://updates.example/updates/latest")
							.openConnection();
					try {
						connection.setRequestMethod("GET");
						connection.setConnectTimeout(6000);
						connection.setReadTimeout(6000);
						connection.setRequestProperty("Accept", "application/json");
						connection.setRequestProperty("Cache-Control", "no-cache");
						// Any status outside 200..299 counts as failure.
						int responseCode = connection.getResponseCode();
						if (200 > responseCode || responseCode >= 300) {
							return AppUpdateManager.failure(checker);
						}
						// On a read error the reader is closed through closeFinally and the error
						// is rethrown; otherwise it is closed right after the whole body has been
						// read as UTF-8.
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(connection.getInputStream(), Charsets.UTF_8), 8192);
						String body;
						try {
							body = TextStreamsKt.readText(reader);
						} catch (Throwable readError) {
							CloseableKt.closeFinally(reader, readError);
							throw readError;
						}
						reader.close();
						JSONObject object = new JSONObject(body);
						// Missing fields fall back to -1 and empty strings, which the checks below
						// treat as failure.
						long latestCode = object.optLong("latest_version_code", -1L);
						String latestName = object.optString("latest_version_name", "");
						String apkUrl = object.optString("apk_url", "");
						String rawHash = object.optString("sha256", "");
						// The hash is trimmed and lowercased before matching, so surrounding
						// whitespace and uppercase hex still pass.
						String sha256 = StringsKt.trim((CharSequence) rawHash).toString().toLowerCase(Locale.ROOT);
						if (latestCode <= 0L) {
							return AppUpdateManager.failure(checker);
						}
						Context context = checker.context;
						PackageInfo packageInfo = context.getPackageManager()
								.getPackageInfo(context.getPackageName(), 0);
						// On Android P and later the long version code is compared; older versions
						// use the int versionCode.
						if (latestCode <= (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode()
								: packageInfo.versionCode)) {
							// When the installed version is the same or newer, the stored
							// preferences are cleared and the result is UpToDate.
							checker.preferences.edit().clear().apply();
							return UpToDate.INSTANCE;
						}
						// An update is reported only with a non-blank name, a non-blank URL that
						// passes the AppUpdateManager URL check, and a 64-character lowercase hex
						// hash; the update is stored before UpdateRequired is returned.
						if (!StringsKt.isBlank(latestName)) {
							if (!StringsKt.isBlank(apkUrl) && AppUpdateManager.isTrustedUrl(apkUrl)) {
								Pattern pattern = Pattern.compile("^[0-9a-f]{64}$");
								if (pattern.matcher(sha256).matches()) {
									RequiredUpdate info = new RequiredUpdate(latestCode, latestName, apkUrl, sha256);
									AppUpdateManager.storeRequiredUpdate(checker, info);
									return new UpdateRequired(info);
								}
							}
						}
						return AppUpdateManager.failure(checker);
					} finally {
						connection.disconnect();
					}
				} catch (Exception e) {
					return AppUpdateManager.failure(checker);
				}
			}
			case 1:
			{
				ResultKt.throwOnFailure(result);
				AdbSession session = (AdbSession) target;
				Object message;
				// closed is set before disconnecting, so it stays true even when disconnect
				// throws; connection is cleared on both paths.
				session.closed = true;
				try {
					session.disconnect();
					session.connection = null;
					message = "ADB \u0432\u0440\u044a\u0437\u043a\u0430\u0442\u0430 \u0435 \u043f\u0440\u0435\u043a\u044a\u0441\u043d\u0430\u0442\u0430";
				} catch (Exception e) {
					session.connection = null;
					// The error message is a fixed prefix followed by the exception message or,
					// when that is null, the exception's toString.
					String error = e.getMessage();
					message = Intrinsics.stringPlus("\u0413\u0440\u0435\u0448\u043a\u0430 \u043f\u0440\u0438 \u043f\u0440\u0435\u043a\u044a\u0441\u0432\u0430\u043d\u0435: ",
							error == null ? e.toString() : error);
				}
				return message;
			}
			default:
			{
				ResultKt.throwOnFailure(result);
				TextClassifierHolder holder = (TextClassifierHolder) target;
				Context context = holder.context;
				WidgetKind widgetKind = holder.widgetKind;
				TextClassificationManager manager = context.getSystemService(TextClassificationManager.class);
				// Ordinal 0 maps to widget type edittext and 1 to textview; any other ordinal
				// throws NoWhenBranchMatchedException.
				int type = widgetKind.ordinal();
				String widgetType;
				if (type != 0) {
					if (type != 1) {
						throw new kotlin.NoWhenBranchMatchedException();
					}
					widgetType = "textview";
				} else {
					widgetType = "edittext";
				}
				ClassificationContexts.prepare();
				classifier = manager.createTextClassificationSession(
						ClassificationContexts.newBuilder(context.getPackageName(), widgetType).build());
				// The new session is kept on the holder and also returned.
				holder.classifier = classifier;
				return classifier;
			}
		}
	}
}
