package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, the HTTP API that api/ApiService declares (the real server
 * can't be had). A JDK HttpServer on 127.0.0.1 with in-memory state; each endpoint a job calls
 * does its work on that state and answers in the envelope the beans read:
 * {"code": 1 on success else 0, "msg", "time", "data"}.
 */
public class Backend {

    /** One endpoint: reads the call, works on the state, returns the data or throws Refused. */
    public interface Handler {
        Object handle(Call call);
    }

    /** A refusal, answered as code 0 with this message. */
    public static class Refused extends RuntimeException {
        public Refused(String msg) {
            super(msg);
        }
    }

    /** The parameters of one request: form fields, query parameters, headers and uploaded files. */
    public static class Call {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    private static Backend instance;

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new Gson();

    public final CloudConfig cloud = new CloudConfig();
    public final Accounts accounts = new Accounts();
    public final Plans plans = new Plans(accounts);
    public final MainScreen mainScreen = new MainScreen(accounts);
    public final Rooms rooms = new Rooms();
    public final Profiles profiles = new Profiles(accounts);
    /** Files kept by uploads, served as they are at their path. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    public final Terminals terminals = new Terminals(accounts);
    public final Payments payments = new Payments(accounts, plans, terminals, profiles);
    public final Docs docs = new Docs();
    public final Files files = new Files(accounts);

    /** The one backend of this JVM, started on first use. */
    public static synchronized Backend get() {
        if (instance == null) {
            instance = new Backend();
        }
        return instance;
    }

    private Backend() {
        try {
            // Binds to loopback on a port the OS picks, so the backend is reachable only from this
            // machine and its address must come from url(), not from a fixed server setting.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::serve);
        server.start();
        cloud.register(this);
        accounts.register(this);
        plans.register(this);
        mainScreen.register(this);
        rooms.register(this);
        profiles.register(this);
        terminals.register(this);
        payments.register(this);
        docs.register(this);
        files.register(this);
    }

    /** The address the app's server setting points at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Back to the state the backend starts with. */
    public synchronized void reset() {
        cloud.reset();
        accounts.reset();
        plans.reset();
        mainScreen.reset();
        rooms.reset();
        profiles.reset();
        uploads.clear();
        terminals.reset();
        payments.reset();
        docs.reset();
        files.reset();
    }

    public void route(String path, Handler handler) {
        routes.put(path.toLowerCase(), handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        // A stored upload answers at its path for any method before routing is tried, with no
        // Content-Type and no JSON envelope.
        byte[] upload = uploads.get(exchange.getRequestURI().getPath());
        if (upload != null) {
            exchange.sendResponseHeaders(200, upload.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(upload);
            }
            return;
        }
        Call call = new Call();
        exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
        parse(exchange.getRequestURI().getRawQuery(), call.params);
        String type = call.header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8), call.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parts(read(exchange.getRequestBody()), type.substring(type.indexOf("boundary=") + 9), call);
        }
        Handler handler = routes.get(exchange.getRequestURI().getPath().toLowerCase());
        Map<String, Object> answer = new LinkedHashMap<>();
        if (handler == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        try {
            Object data;
            // Every handler runs under this lock, so the in-memory state shared by all parts
            // changes for one request at a time, and reset() cannot interleave with a handler.
            synchronized (this) {
                data = handler.handle(call);
            }
            answer.put("code", 1);
            answer.put("msg", "ok");
            answer.put("data", data);
        } catch (Refused refused) {
            answer.put("code", 0);
            answer.put("msg", refused.getMessage());
            answer.put("data", null);
        }
        answer.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The parts of a multipart form: files into call.files, other fields into call.params. */
    private static void parts(byte[] body, String boundary, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
            if (!name.find()) {
                continue;
            }
            byte[] value = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, end).contains("filename=")) {
                call.files.put(name.group(1), value);
            } else {
                call.params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
