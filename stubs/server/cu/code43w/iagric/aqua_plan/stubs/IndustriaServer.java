// Stand-in for the app's REST server, which can't be had here. Not the real server: a small
// loopback-only fake for the tests (Robolectric, same JVM) and the start command. It checks
// logins, tokens and bodies for real, keeps records in memory only, and forgets them on exit.
package cu.code43w.iagric.aqua_plan.stubs;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class IndustriaServer {
    private static final String LOGIN = "/api/v1/login";
    private static final String REGISTRO = "/api/v1/registroindustria";
    private static final String REQUIRED = "This field is required.";

    private final JsonAdapter<Map<String, Object>> json = new Moshi.Builder().build()
            .<Map<String, Object>>adapter(Types.newParameterizedType(Map.class, String.class, Object.class))
            .serializeNulls();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> users;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final List<Map<String, Object>> records = new ArrayList<>(); // guarded by itself
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpServer server;
    private volatile boolean accepting = true;

    /** Binds 127.0.0.1 on {@code port} (0 = any free port); call {@link #start()} to serve. */
    public IndustriaServer(int port, Map<String, String> users) {
        this.users = Map.copyOf(users);
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot bind 127.0.0.1:" + port, e);
        }
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public void start() { server.start(); }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    public int port() { return server.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    /** When false, registroindustria answers 503 and stores nothing. Default true. */
    public void setAccepting(boolean accepting) { this.accepting = accepting; }

    /** A copy of the stored records, in the order they were stored. */
    public List<Map<String, Object>> records() {
        synchronized (records) {
            List<Map<String, Object>> copy = new ArrayList<>();
            for (Map<String, Object> r : records) copy.add(new LinkedHashMap<>(r));
            return copy;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.endsWith("/") && path.length() > 1) path = path.substring(0, path.length() - 1);
            if (!path.equals(LOGIN) && !path.equals(REGISTRO)) {
                send(ex, 404, Map.of("detail", "Not found."));
            } else if (!ex.getRequestMethod().equals("POST")) {
                ex.getResponseHeaders().set("Allow", "POST");
                send(ex, 405, Map.of("detail", "Method \"" + ex.getRequestMethod() + "\" not allowed."));
            } else if (path.equals(LOGIN)) {
                login(ex);
            } else {
                registro(ex);
            }
        } catch (RuntimeException e) {
            send(ex, 500, Map.of("detail", "Stand-in server error: " + e));
        } finally {
            ex.close();
        }
    }

    private void login(HttpExchange ex) throws IOException {
        Map<String, Object> body = readBody(ex);
        if (body == null) return;
        Map<String, Object> errors = new LinkedHashMap<>();
        for (String field : List.of("username", "password")) {
            Object v = body.get(field);
            if (!(v instanceof String) || ((String) v).isEmpty()) errors.put(field, List.of(REQUIRED));
        }
        if (!errors.isEmpty()) {
            send(ex, 400, errors);
            return;
        }
        if (!body.get("password").equals(users.get((String) body.get("username")))) {
            send(ex, 400, Map.of("non_field_errors", List.of("Unable to log in with provided credentials.")));
            return;
        }
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        tokens.add(token);
        send(ex, 200, Map.of("token", token));
    }

    private void registro(HttpExchange ex) throws IOException {
        if (!accepting) {
            send(ex, 503, Map.of("detail", "Service unavailable (stand-in set to refuse)."));
            return;
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String[] parts = auth == null ? new String[0] : auth.trim().split("\\s+");
        if (parts.length != 2 || !parts[0].equalsIgnoreCase("Token") || !tokens.contains(parts[1])) {
            ex.getResponseHeaders().set("WWW-Authenticate", "Token");
            send(ex, 401, Map.of("detail", auth == null
                    ? "Authentication credentials were not provided." : "Invalid token."));
            return;
        }
        Map<String, Object> body = readBody(ex);
        if (body == null) return;
        Map<String, Object> errors = new LinkedHashMap<>();
        Object reup = body.get("reup_code");
        if (reup == null) {
            errors.put("reup_code", List.of(REQUIRED));
        } else if (!(reup instanceof Number) || !isWhole(((Number) reup).doubleValue())) {
            errors.put("reup_code", List.of("A valid integer is required."));
        }
        for (String field : List.of("nombre_industria", "municipio_code")) {
            Object v = body.get(field);
            if (v == null) errors.put(field, List.of(REQUIRED));
            else if (!(v instanceof String) || ((String) v).isBlank()) errors.put(field, List.of("Must be a non-empty string."));
        }
        Object activa = body.get("activa");
        if (activa != null && !(activa instanceof Boolean)) errors.put("activa", List.of("Must be a valid boolean."));
        for (String field : List.of("latitud", "longitud")) {
            Object v = body.get(field);
            if (v != null && !(v instanceof String)) errors.put(field, List.of("Not a valid string."));
        }
        if (!errors.isEmpty()) {
            send(ex, 400, errors);
            return;
        }
        Map<String, Object> record = new LinkedHashMap<>();
        synchronized (records) {
            record.put("id", (long) records.size() + 1);
            record.put("reup_code", ((Number) reup).longValue());
            record.put("nombre_industria", body.get("nombre_industria"));
            record.put("municipio_code", body.get("municipio_code"));
            record.put("activa", activa == null ? Boolean.TRUE : activa);
            record.put("latitud", body.get("latitud"));
            record.put("longitud", body.get("longitud"));
            records.add(record);
            record = new LinkedHashMap<>(record);
        }
        send(ex, 201, record);
    }

    private static boolean isWhole(double d) {
        return !Double.isInfinite(d) && d == Math.rint(d);
    }

    /** Reads the whole body as a JSON object; on failure answers 400 itself and returns null. */
    private Map<String, Object> readBody(HttpExchange ex) throws IOException {
        String text;
        try (InputStream in = ex.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        try {
            Map<String, Object> body = json.fromJson(text);
            if (body != null) return body;
            send(ex, 400, Map.of("detail", "JSON parse error - body must be a JSON object."));
        } catch (IOException | JsonDataException e) {
            send(ex, 400, Map.of("detail", "JSON parse error - " + e.getMessage()));
        }
        return null;
    }

    private void send(HttpExchange ex, int status, Map<String, Object> payload) throws IOException {
        byte[] bytes = json.toJson(payload).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Usage: IndustriaServer PORT [user:password ...]. Prints the URL, runs until killed. */
    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("usage: IndustriaServer PORT [user:password ...]");
            System.exit(2);
        }
        Map<String, String> users = new LinkedHashMap<>();
        for (int i = 1; i < args.length; i++) {
            int colon = args[i].indexOf(':');
            if (colon < 1) {
                System.err.println("not user:password: " + args[i]);
                System.exit(2);
            }
            users.put(args[i].substring(0, colon), args[i].substring(colon + 1));
        }
        IndustriaServer server = new IndustriaServer(Integer.parseInt(args[0]), users);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.url());
    }
}
