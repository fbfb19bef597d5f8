/*
 * Runs one of three coroutine bodies chosen by caseIndex: a checked download of a required update
 * into the cache, a launcher that starts two ProgressFlow coroutines in the caller's scope, and a
 * download-then-install of a fixed APK with staged progress. invoke builds a fresh copy through
 * create and runs its invokeSuspend with Unit, so each invocation gets its own state. The three
 * generic fields are cast differently in each case, so their meaning depends entirely on
 * caseIndex.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ApkDownloadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the body in invoke, create and invokeSuspend: 0 is the verified update download, 1
     * the ProgressFlow launcher, and any other value the fixed-APK download and install.
     */
    public final int caseIndex;
    /**
     * helper and callback hold, per case, an AppUpdateManager and a Function1 progress sink, a
     * DownloadSource and a DownloadProgress, or two MutableValue holders for percent and text.
     */
    public final Object helper;
    public final Object callback;
    /**
     * Not final because case 1 only receives its CoroutineScope in create; in cases 0 and 2 it
     * holds the RequiredUpdate or the ApkInstaller.
     */
    public Object subject;

    public ApkDownloadTask(Object subject, Object helper, Object callback, Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.subject = subject;
        this.helper = helper;
        this.callback = callback;
    }

    /**
     * Case-1 constructor; subject stays null until create stores the launching scope in it.
     */
    public ApkDownloadTask(DownloadSource downloadSource, DownloadProgress downloadProgress, Continuation continuation) {
        super(2, continuation);
        this.caseIndex = 1;
        this.helper = downloadSource;
        this.callback = downloadProgress;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Unit resumeValue = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        // Every branch does the same thing: copy this task for the given scope and completion,
        // then start the copy with Unit as the resume value.
        switch (this.caseIndex) {
            case 0:
                return ((ApkDownloadTask) create(coroutineScope, continuation)).invokeSuspend(resumeValue);
            case 1:
                return ((ApkDownloadTask) create(coroutineScope, continuation)).invokeSuspend(resumeValue);
            default:
                return ((ApkDownloadTask) create(coroutineScope, continuation)).invokeSuspend(resumeValue);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Cases 0 and 2 copy their three captured arguments, while case 1 also keeps value, the
        // receiver scope, in subject because its body launches into that scope.
        switch (this.caseIndex) {
            case 0:
                return new ApkDownloadTask((RequiredUpdate) this.subject, (AppUpdateManager) this.helper, (Function1) this.callback, continuation, 0);
            case 1:
                ApkDownloadTask apkDownloadTask = new ApkDownloadTask((DownloadSource) this.helper, (DownloadProgress) this.callback, continuation);
                apkDownloadTask.subject = value;
                return apkDownloadTask;
            default:
                return new ApkDownloadTask((ApkInstaller) this.subject, (MutableValue) this.helper, (MutableValue) this.callback, continuation, 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        switch (this.caseIndex) {
            case 0:
                Function1 progressSink = (Function1) this.callback;
                AppUpdateManager appUpdateManager = (AppUpdateManager) this.helper;
                // Rethrows if the coroutine was resumed with a failure result, before any work
                // starts.
                ResultKt.throwOnFailure(resumeValue);
                RequiredUpdate requiredUpdate = (RequiredUpdate) this.subject;
                long versionCode = requiredUpdate.versionCode;
                String sha256 = requiredUpdate.sha256;
                String apkUrl = requiredUpdate.apkUrl;
                // A blank URL, an untrusted URL, or a checksum that is not exactly 64 lowercase
                // hex digits falls through to the missing-data error below without touching the
                // network.
                if (!StringsKt.isBlank(apkUrl)) {
                    if (AppUpdateManager.isTrustedUrl(apkUrl) && Pattern.compile("^[0-9a-f]{64}$").matcher(sha256).matches()) {
                        File updatesDir = new File(appUpdateManager.context.getCacheDir(), "updates");
                        if (!updatesDir.exists()) {
                            updatesDir.mkdirs();
                        }
                        // The file name is built from versionCode, so downloading the same version
                        // again overwrites the earlier file; versionCode 42 gives a name ending in
                        // -42.apk.
                        File apkFile = new File(updatesDir, "Mediabox-" + versionCode + ".apk");
                        HttpURLConnection httpURLConnection = null;
                        try {
                            httpURLConnection = (HttpURLConnection) new URL(apkUrl).openConnection();
                            httpURLConnection.setRequestMethod("GET");
                            // Waits up to 12 seconds to connect and 30 seconds per read; a timeout
                            // surfaces as SocketTimeoutException, which is handled below.
                            httpURLConnection.setConnectTimeout(12000);
                            httpURLConnection.setReadTimeout(30000);
                            httpURLConnection.setRequestProperty("Accept", "application/vnd.android.package-archive, application/octet-stream");
                            int responseCode = httpURLConnection.getResponseCode();
                            // Only 2xx responses are read; any other code returns an error that
                            // includes the code.
                            if (200 <= responseCode && responseCode < 300) {
                                long contentLengthLong = httpURLConnection.getContentLengthLong();
                                InputStream inputStream = httpURLConnection.getInputStream();
                                try {
                                    FileOutputStream fileOutputStream = new FileOutputStream(apkFile);
                                    try {
                                        byte[] buffer = new byte[65536];
                                        long downloaded = 0;
                                        while (true) {
                                            int read = inputStream.read(buffer);
                                            if (read <= 0) {
                                                break;
                                            }
                                            fileOutputStream.write(buffer, 0, read);
                                            downloaded += read;
                                            // Progress is sent only when the server gave a
                                            // positive Content-Length. 100*downloaded is computed
                                            // as a long before the int cast, so 65536 bytes of a
                                            // 262144-byte file give 25, and coerceIn caps the
                                            // value at 100 if more bytes arrive than announced.
                                            if (contentLengthLong > 0) {
                                                int percent = RangesKt.coerceIn((int) ((100 * downloaded) / contentLengthLong), 0, 100);
                                                progressSink.invoke(percent);
                                            }
                                        }
                                    } catch (Throwable error) {
                                        // Closes the stream, keeping any failure from close
                                        // suppressed under the original error, then rethrows so
                                        // the outer handlers still see it.
                                        CloseableKt.closeFinally(fileOutputStream, error);
                                        throw error;
                                    }
                                    fileOutputStream.close();
                                } catch (Throwable error) {
                                    CloseableKt.closeFinally(inputStream, error);
                                    throw error;
                                }
                                inputStream.close();
                                // Sent unconditionally, so listeners reach 100 even when
                                // Content-Length was unknown and no per-chunk progress was
                                // reported.
                                progressSink.invoke(100);
                                // The file is hashed only after both streams are closed, so the
                                // digest covers every written byte; the comparison ignores case,
                                // and a mismatch deletes the file before returning.
                                if (!AppUpdateManager.computeFileSha256(appUpdateManager, apkFile).equalsIgnoreCase(sha256)) {
                                    apkFile.delete();
                                    return new UpdateError("Проверката SHA-256 е неуспешна. Файлът няма да бъде инсталиран.");
                                }
                                // A file that matches the hash still goes through verifyApk
                                // against the expected versionCode; only a valid result hands the
                                // file to UpdateReady, otherwise the file is deleted and the
                                // verifier's message is returned.
                                ApkVerification verification = AppUpdateManager.verifyApk(appUpdateManager, apkFile, versionCode);
                                if (verification.valid) {
                                    return new UpdateReady(apkFile);
                                }
                                apkFile.delete();
                                return new UpdateError(verification.message);
                            } else {
                                return new UpdateError("Сървърът върна грешка при сваляне (" + responseCode + ").");
                            }
                        } catch (SocketTimeoutException e) {
                            return new UpdateError("Mediabox Portal не отговаря при сваляне на актуализацията.");
                        } catch (UnknownHostException e) {
                            return new UpdateError("Няма интернет връзка за задължителната актуализация.");
                        } catch (Exception e) {
                            String message = e.getMessage();
                            return new UpdateError("Грешка при актуализация: " + (message == null ? "неизвестна грешка" : message));
                        } finally {
                            if (httpURLConnection != null) {
                                httpURLConnection.disconnect();
                            }
                        }
                    }
                }
                return new UpdateError("Липсват валидни данни за актуализацията.");
            case 1:
                ResultKt.throwOnFailure(resumeValue);
                CoroutineScope coroutineScope = (CoroutineScope) this.subject;
                DownloadSource downloadSource = (DownloadSource) this.helper;
                DownloadProgress downloadProgress = (DownloadProgress) this.callback;
                // Starts two ProgressFlow coroutines, in modes 1 and 2, that share the same source
                // and progress object in the receiver scope; only the second Job is returned to
                // the caller.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressFlow(downloadSource, downloadProgress, null, 1));
                return BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressFlow(downloadSource, downloadProgress, null, 2));
            default:
                ResultKt.throwOnFailure(resumeValue);
                ApkInstaller apkInstaller = (ApkInstaller) this.subject;
                MutableValue progressPercent = (MutableValue) this.helper;
                MutableValue progressText = (MutableValue) this.callback;
                // Writes progress into the two MutableValue holders that were passed as helper and
                // callback.
                ProgressReporter progressReporter = new ProgressReporter(8, progressPercent, progressText);
                Context context = apkInstaller.context;
                // Every run reuses one fixed cache file, and the finally block deletes it, so the
                // install call has to be done with the file before it returns.
                File apkFile = new File(context.getCacheDir(), "harborview_download.apk");
                String result;
                try {
                    progressReporter.report(1, "Свързване със сървъра...");
                    HttpURLConnection connection = (HttpURLConnection) new URL("https://mediabox.example/apps/Harborview_1.1.1.apk").openConnection();
                    connection.setRequestMethod("GET");
                    // Allows 15 seconds to connect and 60 seconds per read, and follows redirects.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(60000);
                    connection.setInstanceFollowRedirects(true);
                    connection.connect();
                    int responseCode = connection.getResponseCode();
                    if (200 <= responseCode && responseCode < 300) {
                        long contentLength = connection.getContentLengthLong();
                        InputStream inputStream = connection.getInputStream();
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(apkFile);
                            try {
                                byte[] buffer = new byte[16384];
                                long downloaded = 0;
                                while (true) {
                                    int read = inputStream.read(buffer);
                                    if (read <= 0) {
                                        fileOutputStream.flush();
                                        break;
                                    }
                                    fileOutputStream.write(buffer, 0, read);
                                    downloaded += read;
                                    if (contentLength > 0) {
                                        // The download fills the first 60 points of the overall
                                        // scale, so 5 MB of 10 MB gives 5*60/10 = 30; the lower
                                        // bound of 1 keeps early chunks from reporting 0.
                                        int percent = RangesKt.coerceIn((int) ((downloaded * 60) / contentLength), 1, 60);
                                        progressReporter.report(percent, "Сваляне... " + percent + "%");
                                    }
                                }
                            } catch (Throwable error) {
                                CloseableKt.closeFinally(fileOutputStream, error);
                                throw error;
                            }
                            fileOutputStream.close();
                        } catch (Throwable error) {
                            CloseableKt.closeFinally(inputStream, error);
                            throw error;
                        }
                        inputStream.close();
                        connection.disconnect();
                        // A missing or empty file is reported as an error instead of being passed
                        // to the installer.
                        if (apkFile.exists() && apkFile.length() > 0) {
                            // Reports 65, just past the 60-point download range, before
                            // installation starts; the string that install returns becomes this
                            // body's result.
                            progressReporter.report(65, "APK файлът е свален");
                            result = apkInstaller.install(context, Uri.fromFile(apkFile), new CallbackWrapper(17, progressReporter));
                        } else {
                            result = "Грешка: сваленият APK файл е празен";
                        }
                    } else {
                        // The response code is read again here for the message, before
                        // disconnecting.
                        result = "Грешка при сваляне: HTTP " + connection.getResponseCode();
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    String message = e.getMessage();
                    // The error string names the exception class, followed by its message, or by
                    // the exception's own text when the message is null.
                    result = "Грешка при сваляне: " + e.getClass().getSimpleName() + ": " + String.valueOf(message != null ? message : e);
                } finally {
                    // Deletes the download on success, on failure and on exception alike.
                    apkFile.delete();
                }
                return result;
        }
    }
}
