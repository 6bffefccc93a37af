package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the two outside servers that the app calls: the update server
 * (http://m.update.example/update.apk, pointed at this machine by stubs/hosts) and the ad server
 * of the ad library (AppConfig's address). It serves the files under stubs/server/files on port
 * 80 of the loopback address, and logs every report (a request under /report) with its query.
 */
public final class StandInServer {
    /** Every report received, as "path?query", in order. */
    public static final List<String> reports = new ArrayList<>();

    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        Path root = Paths.get(System.getProperty("standin.root", "stubs/server/files")).toAbsolutePath();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Integer.getInteger("standin.port", 80)), 0);
        server.createContext("/", exchange -> serve(root, exchange));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void serve(Path root, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        if (path.startsWith("/report")) {
            String report = path + "?" + exchange.getRequestURI().getRawQuery();
            synchronized (reports) {
                reports.add(report);
            }
            System.out.println("stand-in server: report " + report);
            body = "ok".getBytes();
        } else {
            Path file = root.resolve(path.substring(1)).normalize();
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            } else {
                status = 404;
                body = new byte[0];
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stand-in server on port " + Integer.getInteger("standin.port", 80));
    }
}
