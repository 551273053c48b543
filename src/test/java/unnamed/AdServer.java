/*
 * Serves fixed bodies over HTTP on the loopback address at a free port, for tests and examples
 * that need a real server. serve registers a body for an exact path, url builds the address a
 * client should request, and handle answers 200 with that body or 404, counting each request per
 * path either way. close stops the server, so callers use it in try-with-resources.
 */
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The host's server on this machine's loopback (the ad server, and the bridge's pages' server): serves
 * the bodies it is given, counts hits, 404 for the rest.
 */
public final class AdServer implements AutoCloseable {

    private final HttpServer server;
    /**
     * Concurrent maps, because handle runs on the server's threads while the test registers bodies
     * and reads counts.
     */
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();

    public AdServer() throws IOException {
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the system default;
        // the one context at "/" sends every path to handle.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public AdServer serve(String path, String body) {
        bodies.put(path, body.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    public String url(String path) {
        InetSocketAddress address = server.getAddress();
        // The port is read from the running server, so the URL stays right although it is chosen
        // at start.
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + path;
    }

    /**
     * A path never requested counts 0.
     */
    int hits(String path) {
        AtomicInteger count = hits.get(path);
        return count == null ? 0 : count.get();
    }

    /** An address on this machine where nothing listens. */
    public static String unreachable(String path) throws IOException {
        // The port is free while this socket holds it and nothing listens there once it closes on
        // return, so requests to the URL are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://" + socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort() + path;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // Counting comes before the lookup, so requests for unserved paths are counted as well.
        hits.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
        byte[] body = bodies.get(path);
        // A length of -1 sends no body for the 404; a 200 declares the exact byte count.
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        // Closing the response stream ends the exchange, and is needed for the empty 404 too.
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    @Override
    public void close() {
        // A delay of 0 stops without waiting for open exchanges.
        server.stop(0);
    }
}
