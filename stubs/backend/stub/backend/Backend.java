/*
 * Stand-in backend: the app's servers can't be had here, so this one small HTTPS server answers every
 * host the app names (stubs/backend/hosts points them at 127.0.0.1). It keeps its state in memory
 * (State), computes each reply from the request and that state, and answers in the shape the app's
 * beans read. Handlers live in the per-area *Methods classes.
 */
package stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One HTTPS server on 127.0.0.1 (port: -Dbackend.port, default 443; key store: -Dbackend.keystore,
 * password "changeit"): a TLS front that passes each request on to the JDK's HTTP server behind it with
 * the leading slashes of its path collapsed (that server reads the app's "https://host//Page.aspx" as the
 * host name "Page.aspx" and answers 404 before any handler runs). Every request is parsed into a
 * {@link Req} and dispatched first on its MethodName, then on the longest registered path prefix; an
 * unknown one answers {"statuscode":"ERR","status":"Unknown method X","data":[]} and is logged to stderr.
 */
public final class Backend {

    /** What every area registers: computes the reply (JSON text) from the request. */
    public interface Handler {
        String handle(Req r) throws Exception;
    }

    private static final Map<String, Handler> METHODS = new ConcurrentHashMap<>();
    private static final Map<String, Handler> PATHS = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static final Pattern CONTENT_LENGTH = Pattern.compile("(?im)^content-length:\\s*(\\d+)");
    private static final Pattern CHUNKED = Pattern.compile("(?im)^transfer-encoding:.*chunked");

    private Backend() {
    }

    /** Handles MethodName on every host. */
    public static void method(String methodName, Handler h) {
        put(METHODS, methodName, h);
    }

    /** Handles MethodName on one host only; it wins over the same name registered for every host. */
    public static void method(String host, String methodName, Handler h) {
        put(METHODS, host + " " + methodName, h);
    }

    /**
     * Handles every request whose path starts with pathPrefix ("/api/..." for every host, or
     * "host/api/..." for one host) and that no MethodName handler took; the longest prefix wins.
     */
    public static void path(String pathPrefix, Handler h) {
        put(PATHS, pathPrefix, h);
    }

    private static void put(Map<String, Handler> map, String key, Handler h) {
        if (map.put(key, h) != null) {
            System.err.println("[backend] handler registered twice, the last one wins: " + key);
        }
    }

    /** Starts the server once per class loader; later calls do nothing. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        CoreMethods.register();
        RechargeMethods.register();
        WalletMethods.register();
        DmtMethods.register();
        AepsUpiMethods.register();
        BusMethods.register();
        CabMethods.register();
        FlightMethods.register();
        HotelMethods.register();
        VoucherOfflineMethods.register();
        ShopMethods.register();
        DashboardMethods.register();
        int port = Integer.getInteger("backend.port", 443);
        String keystore = System.getProperty("backend.keystore", "target/backend/keystore.jks");
        try {
            char[] pass = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            ServerSocket front = ssl.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 50);
            s.createContext("/", Backend::serve);
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            daemon(() -> {
                while (true) {
                    Socket client = front.accept();
                    daemon(() -> relay(client, s.getAddress().getPort()));
                }
            });
            server = s;
        } catch (BindException e) {
            throw new IllegalStateException("stand-in backend: port " + port + " is taken (another JVM, or this"
                    + " class loaded a second time by another class loader)", e);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in backend: cannot start with key store " + keystore, e);
        }
    }

    private interface Io {
        void run() throws IOException;
    }

    /** Runs body on a daemon thread of the front; an I/O error ends it (a connection closed). */
    private static void daemon(Io body) {
        Thread t = new Thread(() -> {
            try {
                body.run();
            } catch (IOException e) {
                // the connection is closed
            }
        }, "backend-front");
        t.setDaemon(true);
        t.start();
    }

    /** Passes one client connection on to the server behind the front, request by request; replies go back as they come. */
    private static void relay(Socket client, int inner) throws IOException {
        try (client; Socket behind = new Socket("127.0.0.1", inner)) {
            daemon(() -> {
                try (client) {
                    behind.getInputStream().transferTo(client.getOutputStream());
                }
            });
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = behind.getOutputStream();
            for (String head = head(in); head != null; head = head(in)) {
                out.write(head.replaceFirst("^(\\S+) /+", "$1 /").getBytes(StandardCharsets.ISO_8859_1));
                Matcher length = CONTENT_LENGTH.matcher(head);
                if (CHUNKED.matcher(head).find()) {
                    in.transferTo(out);
                } else {
                    out.write(in.readNBytes(length.find() ? Integer.parseInt(length.group(1)) : 0));
                }
                out.flush();
            }
        }
    }

    /** The request line and headers up to the blank line, or null at the end of the connection. */
    private static String head(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        for (int c = in.read(); c >= 0; c = in.read()) {
            head.append((char) c);
            if (c == '\n' && head.toString().endsWith("\r\n\r\n")) {
                return head.toString();
            }
        }
        return null;
    }

    /** Restores the initial state (members, balances, transactions, and each area's own state). */
    public static void reset() {
        State.reset();
    }

    /** Runs the server alone until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start();
        System.err.println("[backend] listening on 127.0.0.1:" + Integer.getInteger("backend.port", 443));
        Thread.currentThread().join();
    }

    /** Requests being answered now, and when the last one was answered: tests wait for quiet between them. */
    private static final AtomicInteger BUSY = new AtomicInteger();
    private static volatile long lastAnswered;

    /** True when no request is being answered and none was for the given time. */
    public static boolean quietFor(long millis) {
        return BUSY.get() == 0 && System.currentTimeMillis() - lastAnswered >= millis;
    }

    private static void serve(HttpExchange ex) {
        BUSY.incrementAndGet();
        String reply;
        int code = 200;
        Req r = null;
        try {
            r = new Req(ex);
            Handler h = find(r);
            if (h == null) {
                String what = r.methodName() != null ? r.methodName() : r.path;
                System.err.println("[backend] unknown method " + what + " on " + r.host + r.path + " " + r.json);
                reply = Reply.err("Unknown method " + what, null);
            } else {
                reply = h.handle(r);
            }
        } catch (Exception e) {
            System.err.println("[backend] handler failed on " + (r == null ? ex.getRequestURI() : r.host + r.path));
            e.printStackTrace();
            code = 500;
            reply = Reply.err(String.valueOf(e), null);
        }
        try {
            byte[] out = (reply == null ? "" : reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            if (r != null) {
                r.replyHeaders.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            }
            ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
            lastAnswered = System.currentTimeMillis();
            BUSY.decrementAndGet();
        }
    }

    private static Handler find(Req r) {
        String m = r.methodName();
        if (m != null) {
            Handler h = METHODS.get(r.host + " " + m);
            if (h == null) {
                h = METHODS.get(m);
            }
            if (h != null) {
                return h;
            }
        }
        Handler best = null;
        int bestLen = -1;
        String hostPath = r.host + r.path;
        for (Map.Entry<String, Handler> e : PATHS.entrySet()) {
            String p = e.getKey();
            if ((r.path.startsWith(p) || hostPath.startsWith(p)) && p.length() > bestLen) {
                best = e.getValue();
                bestLen = p.length();
            }
        }
        return best;
    }
}
