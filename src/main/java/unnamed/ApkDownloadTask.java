package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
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
    public final int caseIndex;
    public final Object helper;
    public final Object callback;
    public Object subject;

    public ApkDownloadTask(Object obj, Object obj2, Object obj3, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.subject = obj;
        this.helper = obj2;
        this.callback = obj3;
    }

    public ApkDownloadTask(DownloadSource downloadSource, DownloadProgress downloadProgress, Continuation continuation) {
        super(2, continuation);
        this.caseIndex = 1;
        this.helper = downloadSource;
        this.callback = downloadProgress;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        Unit resumeValue = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                return ((ApkDownloadTask) create(coroutineScope, continuation)).invokeSuspend(resumeValue);
            case 1:
                return ((ApkDownloadTask) create(coroutineScope, continuation)).invokeSuspend(resumeValue);
            default:
                return ((ApkDownloadTask) create(coroutineScope, continuation)).invokeSuspend(resumeValue);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.caseIndex;
        Object obj2 = this.callback;
        Object obj3 = this.helper;
        Object obj4 = this.subject;
        switch (i) {
            case 0:
                return new ApkDownloadTask((RequiredUpdate) obj4, (AppUpdateManager) obj3, (Function1) obj2, continuation, 0);
            case 1:
                ApkDownloadTask apkDownloadTask = new ApkDownloadTask((DownloadSource) obj3, (DownloadProgress) obj2, continuation);
                apkDownloadTask.subject = obj;
                return apkDownloadTask;
            default:
                return new ApkDownloadTask((ApkInstaller) obj4, (MutableValue) obj3, (MutableValue) obj2, continuation, 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.caseIndex) {
            case 0:
                Function1 progressSink = (Function1) this.callback;
                AppUpdateManager appUpdateManager = (AppUpdateManager) this.helper;
                ResultKt.throwOnFailure(obj);
                RequiredUpdate requiredUpdate = (RequiredUpdate) this.subject;
                long j = requiredUpdate.versionCode;
                String str = requiredUpdate.sha256;
                String str2 = requiredUpdate.apkUrl;
                if (!StringsKt.isBlank(str2)) {
                    if (AppUpdateManager.isTrustedUrl(str2) && Pattern.compile("^[0-9a-f]{64}$").matcher(str).matches()) {
                        File file = new File(appUpdateManager.context.getCacheDir(), "updates");
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        File file2 = new File(file, "Mediabox-" + j + ".apk");
                        HttpURLConnection httpURLConnection = null;
                        try {
                            URLConnection openConnection = new URL(str2).openConnection();
                            httpURLConnection = (HttpURLConnection) openConnection;
                            httpURLConnection.setRequestMethod("GET");
                            httpURLConnection.setConnectTimeout(12000);
                            httpURLConnection.setReadTimeout(30000);
                            httpURLConnection.setRequestProperty("Accept", "application/vnd.android.package-archive, application/octet-stream");
                            int responseCode = httpURLConnection.getResponseCode();
                            if (200 <= responseCode && responseCode < 300) {
                                long contentLengthLong = httpURLConnection.getContentLengthLong();
                                InputStream inputStream = httpURLConnection.getInputStream();
                                try {
                                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                                    try {
                                        byte[] bArr = new byte[65536];
                                        long j2 = 0;
                                        while (true) {
                                            int read = inputStream.read(bArr);
                                            if (read <= 0) {
                                                break;
                                            }
                                            fileOutputStream.write(bArr, 0, read);
                                            j2 += read;
                                            if (contentLengthLong > 0) {
                                                int n = RangesKt.coerceIn((int) ((100 * j2) / contentLengthLong), 0, 100);
                                                progressSink.invoke(new Integer(n));
                                            }
                                        }
                                    } catch (Throwable th) {
                                        CloseableKt.closeFinally(fileOutputStream, th);
                                        throw th;
                                    }
                                    fileOutputStream.close();
                                } catch (Throwable th2) {
                                    CloseableKt.closeFinally(inputStream, th2);
                                    throw th2;
                                }
                                inputStream.close();
                                progressSink.invoke(new Integer(100));
                                if (!AppUpdateManager.computeFileSha256(appUpdateManager, file2).equalsIgnoreCase(str)) {
                                    file2.delete();
                                    return new UpdateError("Проверката SHA-256 е неуспешна. Файлът няма да бъде инсталиран.");
                                }
                                ApkVerification verification = AppUpdateManager.verifyApk(appUpdateManager, file2, j);
                                if (verification.valid) {
                                    return new UpdateReady(file2);
                                }
                                file2.delete();
                                return new UpdateError(verification.message);
                            } else {
                                return new UpdateError("Сървърът върна грешка при сваляне (" + responseCode + ").");
                            }
                        } catch (SocketTimeoutException e) {
                            return new UpdateError("Mediabox Portal не отговаря при сваляне на актуализацията.");
                        } catch (UnknownHostException e2) {
                            return new UpdateError("Няма интернет връзка за задължителната актуализация.");
                        } catch (Exception e3) {
                            String message = e3.getMessage();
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
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.subject;
                DownloadSource downloadSource = (DownloadSource) this.helper;
                DownloadProgress downloadProgress = (DownloadProgress) this.callback;
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressFlow(downloadSource, downloadProgress, null, 1));
                return BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressFlow(downloadSource, downloadProgress, null, 2));
            default:
                ResultKt.throwOnFailure(obj);
                ApkInstaller apkInstaller = (ApkInstaller) this.subject;
                MutableValue progressListener = (MutableValue) this.helper;
                MutableValue progressListener2 = (MutableValue) this.callback;
                ProgressReporter progressReporter = new ProgressReporter(8, progressListener, progressListener2);
                Context context = apkInstaller.context;
                File file3 = new File(context.getCacheDir(), "harborview_download.apk");
                String result;
                try {
                    progressReporter.report(1, "Свързване със сървъра...");
                    URLConnection openConnection2 = new URL("https://mediabox.example/apps/Harborview_1.1.1.apk").openConnection();
                    HttpURLConnection httpURLConnection2 = (HttpURLConnection) openConnection2;
                    httpURLConnection2.setRequestMethod("GET");
                    httpURLConnection2.setConnectTimeout(15000);
                    httpURLConnection2.setReadTimeout(60000);
                    httpURLConnection2.setInstanceFollowRedirects(true);
                    httpURLConnection2.connect();
                    int responseCode2 = httpURLConnection2.getResponseCode();
                    if (200 <= responseCode2 && responseCode2 < 300) {
                        long contentLengthLong2 = httpURLConnection2.getContentLengthLong();
                        InputStream inputStream2 = httpURLConnection2.getInputStream();
                        try {
                            FileOutputStream fileOutputStream2 = new FileOutputStream(file3);
                            try {
                                byte[] bArr2 = new byte[16384];
                                long j3 = 0;
                                while (true) {
                                    int read2 = inputStream2.read(bArr2);
                                    if (read2 <= 0) {
                                        fileOutputStream2.flush();
                                        break;
                                    }
                                    fileOutputStream2.write(bArr2, 0, read2);
                                    j3 += read2;
                                    if (contentLengthLong2 > 0) {
                                        int n2 = RangesKt.coerceIn((int) ((j3 * 60) / contentLengthLong2), 1, 60);
                                        progressReporter.report(n2, "Сваляне... " + n2 + "%");
                                    }
                                }
                            } catch (Throwable th3) {
                                CloseableKt.closeFinally(fileOutputStream2, th3);
                                throw th3;
                            }
                            fileOutputStream2.close();
                        } catch (Throwable th4) {
                            CloseableKt.closeFinally(inputStream2, th4);
                            throw th4;
                        }
                        inputStream2.close();
                        httpURLConnection2.disconnect();
                        if (file3.exists() && file3.length() > 0) {
                            progressReporter.report(65, "APK файлът е свален");
                            result = apkInstaller.install(context, Uri.fromFile(file3), new CallbackWrapper(17, progressReporter));
                        } else {
                            result = "Грешка: сваленият APK файл е празен";
                        }
                    } else {
                        result = "Грешка при сваляне: HTTP " + httpURLConnection2.getResponseCode();
                        httpURLConnection2.disconnect();
                    }
                } catch (Exception e4) {
                    String message2 = e4.getMessage();
                    result = "Грешка при сваляне: " + e4.getClass().getSimpleName() + ": " + String.valueOf(message2 != null ? message2 : e4);
                } finally {
                    file3.delete();
                }
                return result;
        }
    }
}
