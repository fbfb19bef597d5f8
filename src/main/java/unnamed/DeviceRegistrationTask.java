/*
 * Runs a coroutine body that sends one of two signed JSON POST requests to the device service,
 * chosen by the variant field, and turns each outcome into a result object. Both paths read the
 * stored company code from the host's preferences, then trim and uppercase it. Each builds a body,
 * lets the host sign the request, writes the bytes, and maps the status code or any exception to a
 * message. The enrollment path records SECURITY_ENROLLED on a 2xx reply. The status path saves or
 * clears the license store, and may reset the registration or clear the enrolled flag.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;

import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * Runs one of two device requests chosen by variant. 0 refreshes the device and license status;
 * any other value enrolls the device identity key. Both give up without opening a connection when
 * the company code is blank.
 */
public final class DeviceRegistrationTask extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Selects the path in invokeSuspend and is carried into create, so a task built with 0 always
    * stays a status refresh.
    */
   public final int variant;
   /**
    * Supplies the preferences, both key stores, the device uid, the app version and the signing
    * and response helpers used by both paths.
    */
   public final ApiClient host;
   public DeviceRegistrationTask(ApiClient host, Continuation cont, int variant) {
      super(2, cont);
      this.variant = variant;

      this.host = host;
   }

   @Override
   public final Object invokeSuspend(Object o) {
      switch(this.variant) {
         case 0:
            return this.refreshDeviceStatus(o);
         default:
            // Rethrows if the coroutine was resumed with a failure, so no request is built after a
            // failed resume.
            ResultKt.throwOnFailure(o);
            SharedPreferences prefs = this.host.prefs;
            String storedCode = prefs.getString("COMPANY_CODE", "");
            // A null stored value becomes empty, and " ab12 " becomes "AB12", so the server always
            // receives a trimmed, uppercase code.
            String companyCode = StringsKt.trim((CharSequence) storedCode != null ? storedCode : "").toString().toUpperCase(Locale.ROOT);
            EnrollmentResult enrollment;
            if (StringsKt.isBlank(companyCode)) {
               // A blank code ends the enrollment here without opening a connection, and the
               // result reports failure.
               enrollment = new EnrollmentResult("Липсва фирмен код.", false, "");
            } else {
               // Only disconnected once the request has been fully set up.
               HttpURLConnection connection = null;
               try {
                  JSONObject body = new JSONObject();
                  body.put("company_code", companyCode);
                  body.put("device_uid", this.host.deviceUid());
                  LicenseStore identityStore = this.host.identityStore;
                  // Must run before the certificate lookup below, which reads the identity alias
                  // from the key store.
                  identityStore.ensureIdentityKey();
                  // Flag 2 is Base64.NO_WRAP, so the encoded public key carries no line breaks
                  // inside the JSON string.
                  String encodeToString = Base64.encodeToString(((KeyStore) identityStore.keyStore)
                        .getCertificate("tvlink_device_identity_v2").getPublicKey().getEncoded(), 2);
                  body.put("public_key", encodeToString);
                  body.put("app_version", this.host.appVersion());
                  body.put("security_version", 2);
                  byte[] bytes = body.toString().getBytes(Charsets.UTF_8);
                  HttpURLConnection request = (HttpURLConnection) new URL("https://service.orbivo.example/devices/security/enroll").openConnection();
                  request.setRequestMethod("POST");
                  request.setConnectTimeout(6000);
                  request.setReadTimeout(6000);
                  request.setDoOutput(true);
                  request.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                  request.setRequestProperty("Accept", "application/json");
                  // Signing receives the same path and byte array that are written to the stream a
                  // few lines later.
                  ApiClient.signAndWrite(this.host, request, "/devices/security/enroll", bytes);
                  connection = request;
                  OutputStream outputStream = connection.getOutputStream();
                  try {
                     outputStream.write(bytes);
                  } catch (Throwable e) {
                     // closeFinally closes the stream while keeping the write error as the primary
                     // exception, which is then rethrown to the catch blocks below.
                     CloseableKt.closeFinally(outputStream, e);
                     throw e;
                  }
                  outputStream.close();

                  // Reading the code completes the exchange, waiting up to the 6000 ms read
                  // timeout before a SocketTimeoutException.
                  int responseCode = connection.getResponseCode();
                  String responseBody = ApiClient.readResponseBody(this.host, connection, responseCode);
                  if (200 <= responseCode && responseCode < 300) {
                     prefs.edit().putBoolean("SECURITY_ENROLLED", true).apply();
                     enrollment = new EnrollmentResult("Защитената регистрация е активна.", true, "");
                  } else if (responseCode == 404) {
                     // A 404 is reported as a success (true) but does not set SECURITY_ENROLLED.
                     enrollment = new EnrollmentResult("Сървърът още не изисква Security v2.", true, "");
                  } else {
                     String message = ApiClient.parseErrorMessage(this.host, responseBody);
                     // The server's parsed message wins. If it is blank, a generic text carrying
                     // the code is used, for example one ending "(403).".
                     enrollment = new EnrollmentResult(StringsKt.isBlank(message) ? "Защитената регистрация не е завършена (" + responseCode + ")." : message, false, "");
                  }
               } catch (SocketTimeoutException e) {
                  enrollment = new EnrollmentResult("Orbivo Server не отговаря.", false, "");
               } catch (ConnectException e) {
                  enrollment = new EnrollmentResult("Няма връзка с Orbivo Server.", false, "");
               } catch (Exception e) {
                  String message = e.getMessage();
                  if (message == null) {
                     message = "неизвестна грешка";
                  }

                  enrollment = new EnrollmentResult("Грешка в защитената регистрация: " + message, false, "");
               } finally {
                  if (connection != null) {
                     connection.disconnect();
                  }

               }
            }

            return enrollment;
      }
   }

   /**
    * Status path: a 2xx reply yields a StatusResult whose last argument is 96, while the other
    * results built here pass 120. errorResult builds its own result.
    */
   private final Object refreshDeviceStatus(Object result) {
      ResultKt.throwOnFailure(result);
      LicenseStore licenseStore = this.host.licenseStore;
      SharedPreferences prefs = this.host.prefs;
      String storedCode = prefs.getString("COMPANY_CODE", "");
      String companyCode = StringsKt.trim((CharSequence) storedCode != null ? storedCode : "").toString().toUpperCase(Locale.ROOT);
      if (StringsKt.isBlank(companyCode)) {
         return new StatusResult(false, "error", "Липсва фирмен код.", null, 0, 120);
      } else {
         // Only disconnected once the request has been fully set up.
         HttpURLConnection connection = null;
         try {
            JSONObject body = new JSONObject();
            body.put("company_code", companyCode);
            body.put("device_uid", this.host.deviceUid());
            body.put("app_version", this.host.appVersion());
            byte[] bytes = body.toString().getBytes(Charsets.UTF_8);
            HttpURLConnection request = (HttpURLConnection) new URL("https://service.orbivo.example/devices/status").openConnection();
            request.setRequestMethod("POST");
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            request.setDoOutput(true);
            request.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            request.setRequestProperty("Accept", "application/json");
            ApiClient.signAndWrite(this.host, request, "/devices/status", bytes);
            connection = request;
            OutputStream outputStream = connection.getOutputStream();
            try {
               outputStream.write(bytes);
            } catch (Throwable e) {
               CloseableKt.closeFinally(outputStream, e);
               throw e;
            }
            // Closes the stream with no pending error once the whole body has been written.
            CloseableKt.closeFinally(outputStream, null);

            int responseCode = connection.getResponseCode();
            String responseBody = ApiClient.readResponseBody(this.host, connection, responseCode);
            if (200 <= responseCode && responseCode < 300) {
               // A 2xx body that is not valid JSON throws JSONException, which falls into the
               // generic Exception handler below.
               JSONObject root = new JSONObject(responseBody);
               JSONObject device = root.optJSONObject("device");
               JSONObject license = root.optJSONObject("license");
               // A missing device object gives "pending", and so does a device object with no
               // status, through the optString default.
               String statusValue = device != null ? device.optString("status", "pending") : null;
               if (statusValue == null) {
                  statusValue = "pending";
               }

               String expiresAt = license != null ? license.optString("expires_at", "") : null;
               if (expiresAt == null) {
                  expiresAt = "";
               }

               // A missing license object gives 0 days, and an absent days_left also gives 0.
               int daysLeft = license != null ? license.optInt("days_left", 0) : 0;
               // The license is saved only for an "active" device with a license object, an
               // expires_at that is not blank, and days_left of 0 or more. Any other 2xx reply
               // clears it.
               if (statusValue.equals("active") && license != null && !StringsKt.isBlank(expiresAt) && daysLeft >= 0) {
                  licenseStore.saveLicense(expiresAt, daysLeft);
               } else {
                  licenseStore.clear();
               }

               return new StatusResult(true, statusValue, "Статусът е обновен.", expiresAt, daysLeft, 96);
            }

            // A 428 clears both the license and SECURITY_ENROLLED, so the stored state no longer
            // shows the device as enrolled.
            if (responseCode == 428) {
               licenseStore.clear();
               prefs.edit().putBoolean("SECURITY_ENROLLED", false).apply();
               return new StatusResult(false, "security_error", "Обновяване на защитената регистрация...", null, 0, 120);
            }

            // A 426 drops the license but leaves the enrolled flag as it was.
            if (responseCode == 426) {
               licenseStore.clear();
               return new StatusResult(false, "security_error", "Тази версия на Orbivo трябва да бъде обновена.", null, 0, 120);
            }

            if (responseCode == 404) {
               licenseStore.clear();
               // A 404 clears the license and has the host drop its stored registration before
               // "unregistered" is returned.
               this.host.resetRegistration();
               return new StatusResult(false, "unregistered", "Устройството не е регистрирано.", null, 0, 120);
            }

            // Unlike the other non-2xx codes, a 5xx goes to errorResult and does not clear the
            // saved license.
            if (500 <= responseCode && responseCode < 600) {
               return ApiClient.errorResult(this.host, "Orbivo Server временно не е достъпна.");
            }

            // Any remaining code, such as 403, clears the license and reports the server's
            // message, or the code when that message is blank.
            licenseStore.clear();
            String message = ApiClient.parseErrorMessage(this.host, responseBody);
            return new StatusResult(false, "error", StringsKt.isBlank(message) ? "Грешка при проверка на лиценза (" + responseCode + ")." : message, null, 0, 120);
         } catch (SocketTimeoutException e) {
            // Timeouts, refused connections and unknown hosts all go through errorResult and leave
            // the saved license untouched.
            return ApiClient.errorResult(this.host, "Orbivo Server не отговаря.");
         } catch (ConnectException e) {
            return ApiClient.errorResult(this.host, "Няма връзка с Orbivo Server.");
         } catch (UnknownHostException e) {
            return ApiClient.errorResult(this.host, "Няма мрежова връзка с Orbivo Server.");
         } catch (Exception e) {
            String message = e.getMessage();
            if (message == null) {
               message = "неизвестна грешка";
            }

            // Other exceptions, JSON errors included, report their message with "unknown error" as
            // the fallback and do not clear the license.
            return new StatusResult(false, "error", "Грешка при проверка: " + message, null, 0, 120);
         } finally {
            if (connection != null) {
               connection.disconnect();
            }

         }
      }
   }

   @Override
   public final Continuation create(Object p1, Continuation cont) {
      switch(this.variant) {
         case 0:
            return new DeviceRegistrationTask(this.host, cont, 0);
         default:
            return new DeviceRegistrationTask(this.host, cont, 1);
      }
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch(this.variant) {
         case 0:
            return ((DeviceRegistrationTask)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
         default:
            return ((DeviceRegistrationTask)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      }
   }
}
