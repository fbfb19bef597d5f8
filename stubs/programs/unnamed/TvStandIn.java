package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for an Android TV (a device, not rebuilt): listens on a loopback address, port 5555, where
 * the app's scan finds it. Several run at once, each on its own loopback address.
 * Run alone: java -cp ... unnamed.TvStandIn 127.0.0.2 127.0.0.3
 */
public final class TvStandIn implements AutoCloseable {
    public final String address;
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
                socket.close();
            } catch (IOException e) {
                // closed
            }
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
