package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * Stand-in for the servers that the app's URLs name (the company server, the update feed and the APK
 * hosts): one HTTPS server on 127.0.0.1:443. Runs and tests point those names at this machine with
 * -Djdk.net.hosts.file=stubs/programs/hosts and trust its certificate (made by the build with keytool)
 * with -Djavax.net.ssl.trustStore=target/standin-trust.p12.
 */
public final class StandInServer {
    /** Served files by host and path; a missing entry answers 404. */
    public static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    /** The TV stand-in's placeholder APK: a text file with a package= line. */
    public static final byte[] HARBORVIEW_APK = "TV stand-in placeholder APK\npackage=com.harborview.tv\nversion=1.1.1\n".getBytes(StandardCharsets.UTF_8);
    private static HttpsServer server;

    private StandInServer() {
    }

    public static synchronized void start() throws Exception {
        resetFiles();
        if (server != null) {
            return;
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/standin-server.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", StandInServer::handle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
    }

    /**
     * Serves the placeholder APK for the TVs, the update APK that the build made (this app at version 2,
     * unsigned) and the update feed of stubs/programs/update-feed.json, whose
     * empty sha256 is filled with the hash of the APK it names.
     */
    public static void resetFiles() throws Exception {
        FILES.clear();
        FILES.put("mediabox.example/apps/Harborview_1.1.1.apk", HARBORVIEW_APK);
        FILES.put("api-demo.demoapp.example/apps/tvlink-2.apk", Files.readAllBytes(Paths.get("target/tvlink-2.apk")));
        JSONObject feed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/programs/update-feed.json")), StandardCharsets.UTF_8));
        if (feed.getString("sha256").isEmpty()) {
            feed.put("sha256", sha256(FILES.get(feed.getString("apk_url").substring("https://".length()))));
        }
        FILES.put("updates.example/updates/latest", feed.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static String sha256(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        if (host.equals("service.orbivo.example")) {
            CompanyStandIn.handle(exchange);
            return;
        }
        byte[] body = FILES.get(host + exchange.getRequestURI().getPath());
        if (body == null) {
            reply(exchange, 404, "{\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            reply(exchange, 200, body);
        }
    }

    static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("HTTPS stand-in on 127.0.0.1:443");
        Thread.currentThread().join();
    }
}
