/*
 * Unlike a real device's adbd, it never checks the magic or checksum of incoming messages, and it
 * serves only sync pushes and pm install.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for an Android TV (a device, not rebuilt): listens on a loopback address, port 5555, and
 * speaks enough ADB for the app's client. An unknown RSA key is "confirmed by the user" after a moment
 * and then remembered; it accepts pushed files (sync SEND) and "pm install" of a pushed placeholder APK
 * (a text file with a package= line), and records the installed packages.
 * Run alone: java -cp ... unnamed.TvStandIn 127.0.0.2 127.0.0.3
 */
public final class TvStandIn implements AutoCloseable {
    private static final int AUTH = 0x48545541, CNXN = 0x4e584e43, OPEN = 0x4e45504f, OKAY = 0x59414b4f, CLSE = 0x45534c43, WRTE = 0x45545257;

    public final String address;
    public final List<String> installed = new CopyOnWriteArrayList<>();
    public final AtomicInteger prompts = new AtomicInteger();
    public final AtomicInteger openConnections = new AtomicInteger();
    private final List<BigInteger[]> knownKeys = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final ServerSocket server;

    public TvStandIn(String address) throws IOException {
        this.address = address;
        this.server = new ServerSocket(5555, 50, InetAddress.getByName(address));
        Thread accept = new Thread(this::acceptLoop, "tv " + address);
        accept.setDaemon(true);
        accept.start();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread serve = new Thread(() -> serve(socket), "tv " + address + " connection");
                serve.setDaemon(true);
                serve.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private final class Stream {
        final int clientId;
        final String destination;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();

        Stream(int clientId, String destination) {
            this.clientId = clientId;
            this.destination = destination;
        }
    }

    private void serve(Socket socket) {
        openConnections.incrementAndGet();
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            byte[] token = new byte[20];
            new SecureRandom().nextBytes(token);
            Map<Integer, Stream> streams = new HashMap<>();
            int nextId = 1;
            while (true) {
                ByteBuffer header = ByteBuffer.wrap(in.readNBytes(24)).order(ByteOrder.LITTLE_ENDIAN);
                if (header.remaining() < 24) {
                    return;
                }
                int command = header.getInt(), arg0 = header.getInt(), arg1 = header.getInt(), length = header.getInt();
                byte[] payload = in.readNBytes(length);
                if (command == CNXN) {
                    send(out, AUTH, 1, 0, token);
                } else if (command == AUTH && arg0 == 2) {
                    if (knownKeys.stream().anyMatch(key -> signs(key, payload, token))) {
                        online(out);
                    } else {
                        send(out, AUTH, 1, 0, token);
                    }
                } else if (command == AUTH && arg0 == 3) {
                    prompts.incrementAndGet();
                    // Waits a fixed 1.5 s and then accepts the key, whereas a real TV waits for
                    // the user, who may refuse it.
                    Thread.sleep(1500);
                    knownKeys.add(parseKey(payload));
                    online(out);
                } else if (command == OPEN) {
                    int id = nextId++;
                    String destination = new String(payload, 0, Math.max(0, length - 1), StandardCharsets.UTF_8);
                    streams.put(id, new Stream(arg0, destination));
                    send(out, OKAY, id, arg0, null);
                    // Any destination starting with shell gets shell_v2 framing here, while adbd
                    // sends raw output for a plain shell: service.
                    if (destination.startsWith("shell")) {
                        shell(out, id, arg0, destination.substring(destination.indexOf(':') + 1));
                    }
                } else if (command == WRTE) {
                    send(out, OKAY, arg1, arg0, null);
                    Stream stream = streams.get(arg1);
                    if (stream != null && stream.destination.startsWith("sync:")) {
                        stream.data.write(payload);
                        sync(out, arg1, stream);
                    }
                } else if (command == CLSE) {
                    streams.remove(arg1);
                }
            }
        } catch (Exception e) {
            // the phone went away
        } finally {
            openConnections.decrementAndGet();
        }
    }

    private static void online(OutputStream out) throws IOException {
        send(out, CNXN, 0x01000000, 1024 * 1024, "device::ro.product.model=TV stand-in;features=shell_v2".getBytes(StandardCharsets.UTF_8));
    }

    /** Handles the sync packets received so far: SEND path,mode, then DATA chunks, then DONE; QUIT ends. */
    private void sync(OutputStream out, int id, Stream stream) throws IOException {
        // The mode after the comma and the DONE timestamp are dropped, and other sync requests
        // such as STAT, LIST or RECV get no answer.
        ByteBuffer buffer = ByteBuffer.wrap(stream.data.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        if (buffer.remaining() < 8) {
            return;
        }
        String packet = new String(buffer.array(), 0, 4, StandardCharsets.US_ASCII);
        if (packet.equals("QUIT")) {
            send(out, CLSE, id, stream.clientId, null);
            return;
        }
        int position = 8 + buffer.getInt(4);
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        while (position + 8 <= buffer.limit()) {
            String id4 = new String(buffer.array(), position, 4, StandardCharsets.US_ASCII);
            int arg = buffer.getInt(position + 4);
            if (id4.equals("DONE")) {
                String remote = new String(buffer.array(), 8, buffer.getInt(4), StandardCharsets.UTF_8);
                synchronized (files) {
                    files.put(remote.substring(0, remote.lastIndexOf(',')), content.toByteArray());
                }
                stream.data.reset();
                stream.data.write(buffer.array(), position + 8, buffer.limit() - position - 8);
                send(out, WRTE, id, stream.clientId, new byte[] {'O', 'K', 'A', 'Y', 0, 0, 0, 0});
                return;
            }
            if (position + 8 + arg > buffer.limit()) {
                return;
            }
            content.write(buffer.array(), position + 8, arg);
            position += 8 + arg;
        }
    }

    private void shell(OutputStream out, int id, int clientId, String command) throws IOException {
        String output;
        int exit = 1;
        String[] words = command.replace("\"", "").trim().split("\\s+");
        if (words.length >= 3 && words[0].equals("pm") && words[1].equals("install")) {
            byte[] apk;
            synchronized (files) {
                apk = files.get(words[words.length - 1]);
            }
            String text = apk == null ? "" : new String(apk, StandardCharsets.UTF_8);
            int at = text.indexOf("package=");
            if (apk == null) {
                output = "Failure [INSTALL_FAILED_INVALID_URI]\n";
            } else if (at < 0) {
                output = "Failure [INSTALL_PARSE_FAILED_NOT_APK]\n";
            } else {
                installed.add(text.substring(at + 8).split("\\s")[0]);
                output = "Success\n";
                exit = 0;
            }
        } else {
            // Every command other than pm install answers as not found with exit code 127, since
            // no real shell runs behind it.
            output = "/system/bin/sh: " + words[0] + ": not found\n";
            exit = 127;
        }
        byte[] text = output.getBytes(StandardCharsets.UTF_8);
        ByteBuffer packets = ByteBuffer.allocate(5 + text.length + 6).order(ByteOrder.LITTLE_ENDIAN);
        packets.put((byte) (exit == 0 ? 1 : 2)).putInt(text.length).put(text).put((byte) 3).putInt(1).put((byte) exit);
        send(out, WRTE, id, clientId, packets.array());
        send(out, CLSE, id, clientId, null);
    }

    /** Reads the key that the phone sends in ADB's format: base64 of {len, n0inv, n[len], rr[len], e}. */
    private static BigInteger[] parseKey(byte[] payload) {
        String text = new String(payload, StandardCharsets.UTF_8).trim().split("\\s")[0].replace("\0", "");
        ByteBuffer key = ByteBuffer.wrap(Base64.getDecoder().decode(text)).order(ByteOrder.LITTLE_ENDIAN);
        int words = key.getInt();
        key.getInt();
        byte[] modulus = new byte[words * 4];
        for (int i = 0; i < modulus.length; i++) {
            modulus[modulus.length - 1 - i] = key.get();
        }
        key.position(key.position() + words * 4);
        return new BigInteger[] {new BigInteger(1, modulus), BigInteger.valueOf(key.getInt())};
    }

    /** Whether the signature, opened with the key, ends in the token (PKCS#1 padding before it). */
    private static boolean signs(BigInteger[] key, byte[] signature, byte[] token) {
        // Accepts any signature whose opened value ends in the token, whereas adbd verifies the
        // whole PKCS#1 block, including the SHA-1 digest prefix.
        byte[] opened = new BigInteger(1, signature).modPow(key[1], key[0]).toByteArray();
        return opened.length >= token.length && Arrays.equals(Arrays.copyOfRange(opened, opened.length - token.length, opened.length), token);
    }

    private static void send(OutputStream out, int command, int arg0, int arg1, byte[] payload) throws IOException {
        int length = payload == null ? 0 : payload.length;
        int checksum = 0;
        for (int i = 0; i < length; i++) {
            checksum += payload[i] & 0xff;
        }
        ByteBuffer message = ByteBuffer.allocate(24 + length).order(ByteOrder.LITTLE_ENDIAN);
        message.putInt(command).putInt(arg0).putInt(arg1).putInt(length).putInt(checksum).putInt(~command);
        if (payload != null) {
            message.put(payload);
        }
        synchronized (out) {
            out.write(message.array());
            out.flush();
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws Exception {
        for (String address : args) {
            new TvStandIn(address);
            System.out.println("TV stand-in on " + address + ":5555");
        }
        Thread.currentThread().join();
    }
}
