// Stand-in for the speed test's download server (the maker's server can't be had here): serves a file of
// bytes over HTTP on 127.0.0.1 for local runs and tests. Not part of the app; see the README.
package speedtest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Stand-in for the speed test's download server (downloads.example), for local runs and tests;
 * not part of the app. It listens on 127.0.0.1 only and answers every GET (any path) with
 * {@code bytes} bytes of data and a Content-Length header.
 *
 * <p>Point the app at it through the system property {@code wifitong.speedtest.url}
 * (SpeedTestTask.URL_PROPERTY), which both the delay probe and the download read:
 * <pre>
 *   java -cp target/classes speedtest.StubSpeedServer [port] [bytes]   (prints the URL)
 *   System.setProperty("wifitong.speedtest.url", server.url());        (in a test)
 * </pre>
 * From a test: {@code StubSpeedServer s = StubSpeedServer.start(0, 2_000_000); ... s.stop();}
 */
public final class StubSpeedServer {
    /** Path of the test file, as in the app's default URL. */
    public static final String PATH = "/wifi_full/cesu.zip";

    private final HttpServer server;
    private final long bytes;

    private StubSpeedServer(HttpServer server, long bytes) {
        this.server = server;
        this.bytes = bytes;
    }

    /** Starts a server on 127.0.0.1:{@code port} (0 = any free port) serving {@code bytes} bytes. */
    public static StubSpeedServer start(int port, long bytes) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubSpeedServer stub = new StubSpeedServer(http, bytes);
        http.createContext("/", stub::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return stub;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (OutputStream out = exchange.getResponseBody()) {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, bytes);
            byte[] chunk = new byte[8192];
            long left = bytes;
            while (left > 0) {
                int n = (int) Math.min(chunk.length, left);
                out.write(chunk, 0, n);
                left -= n;
            }
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The URL to give the app: http://127.0.0.1:PORT/wifi_full/cesu.zip */
    public String url() {
        return "http://127.0.0.1:" + port() + PATH;
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** Usage: StubSpeedServer [port (default 8765)] [bytes (default 10485760)]; runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        long bytes = args.length > 1 ? Long.parseLong(args[1]) : 10L * 1024 * 1024;
        StubSpeedServer stub = start(port, bytes);
        System.out.println("StubSpeedServer serving " + bytes + " bytes at " + stub.url());
        System.out.println("Run the app with -Dwifitong.speedtest.url=" + stub.url());
    }
}
