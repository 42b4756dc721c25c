// Stand-in for the developer's web service (app list, latest version), which can't be had: a
// small HTTP server that serves the JSON files of one folder. Not part of the app; it runs on
// the machine, with the JDK's own server.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class ServiceStandIn implements HttpHandler {
    public final File dataDir;

    public ServiceStandIn(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts serving dataDir on the loopback port (0: any free one); see getAddress(). */
    public static HttpServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new ServiceStandIn(dataDir));
        server.start();
        return server;
    }

    /** GET /name.json answers the file dataDir/name.json; anything else is 404. */
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        File file = new File(dataDir, name);
        byte[] body = name.endsWith(".json") && !name.contains("/") && file.isFile()
                ? Files.readAllBytes(file.toPath()) : null;
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    /** Usage: ServiceStandIn PORT DATA_DIR (e.g. 8080 stubs/data). */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Serving " + args[1] + " at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
