/*
 * Routes each request by path. Enrolment keeps the posted EC public key under device_uid after
 * verifying the request with that same key, and a status request is verified against the kept key.
 * A body that is not JSON, a missing public_key or an undecodable key all end in a 400 with the
 * invalid-request message.
 */
package unnamed;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Stand-in for the company server (https://service.orbivo.example), part of StandInServer. Enrolment
 * stores the device's public key; a request must carry a valid signature of "METHOD\npath\ntimestamp\n
 * base64(SHA-256 of the body)" by that key (401 when not). /devices/status answers 428 for a device not
 * enrolled under Security v2, and otherwise, being a licence server, always refuses (403).
 */
final class CompanyStandIn {
    /** Enrolled devices' public keys by device id. */
    static final Map<String, PublicKey> DEVICES = new ConcurrentHashMap<>();

    private CompanyStandIn() {
    }

    static void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        try {
            JSONObject request = new JSONObject(new String(body, StandardCharsets.UTF_8));
            String uid = request.optString("device_uid");
            if (path.equals("/devices/security/enroll")) {
                if (request.optString("company_code").isEmpty()) {
                    answer(exchange, 400, "Липсва фирмен код.");
                    return;
                }
                PublicKey key = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(request.getString("public_key"))));
                if (!signed(exchange, path, body, key)) {
                    answer(exchange, 401, "Невалиден подпис на заявката.");
                    return;
                }
                DEVICES.put(uid, key);
                StandInServer.reply(exchange, 200, "{\"status\":\"enrolled\"}".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/devices/status")) {
                PublicKey key = DEVICES.get(uid);
                if (key == null) {
                    answer(exchange, 428, "Устройството не е регистрирано по Security v2.");
                } else if (!signed(exchange, path, body, key)) {
                    answer(exchange, 401, "Невалиден подпис на заявката.");
                } else {
                    answer(exchange, 403, "Лицензът за това устройство е отказан.");
                }
            } else {
                answer(exchange, 404, "Not found");
            }
        } catch (Exception e) {
            answer(exchange, 400, "Невалидна заявка.");
        }
    }

    private static boolean signed(HttpExchange exchange, String path, byte[] body, PublicKey key) {
        try {
            String timestamp = exchange.getRequestHeaders().getFirst("X-Timestamp");
            String bodyHash = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(body));
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initVerify(key);
            signature.update((exchange.getRequestMethod() + "\n" + path + "\n" + timestamp + "\n" + bodyHash).getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode(exchange.getRequestHeaders().getFirst("X-Signature")));
        } catch (Exception e) {
            return false;
        }
    }

    private static void answer(HttpExchange exchange, int code, String message) throws IOException {
        StandInServer.reply(exchange, code, ("{\"message\":" + JSONObject.quote(message) + "}").getBytes(StandardCharsets.UTF_8));
    }
}
