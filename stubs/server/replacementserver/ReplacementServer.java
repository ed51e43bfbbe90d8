// Stands in for the app's own backend (the REST API of api/services under /yimai, /app or /medical,
// its image URLs) and for the chat service's token call, which can't be had here: a plain JDK
// HTTP server with its data in memory (Store), reached through the JVM's HTTP proxy setting.
package replacementserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class ReplacementServer {

    /** One handler answers one route; a byte[] answer is sent as an image, anything else as JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** Holds the running HttpServer across class loaders (Robolectric sandboxes), so one port has one owner. */
    private static final String RUNNING = "replacementserver.running";

    static final Gson GSON = new Gson();

    public Store store;
    private HttpServer mServer;
    private final List<String[]> mPatterns = new ArrayList<>();
    private final List<Handler> mHandlers = new ArrayList<>();

    public ReplacementServer() {
        reset();
        post("/user/getToken.json", r -> map("code", 200, "userId", r.param("userId"),
                "token", Store.token(r.intParam("userId"))));
        post("/imageController/img/upload", r -> {
            int id = store.nextId();
            store.images.put(id, r.part("uploadfilekey"));
            return map("recode", 200, "imgId", id);
        });
        AccountApi.register(this);
        DoctorApi.register(this);
        OrderApi.register(this);
        MallApi.register(this);
        WalletApi.register(this);
        FriendApi.register(this);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        new ReplacementServer().start(port);
        System.out.println("replacement server listening on port " + port);
    }

    /** Starts serving on the port, taking it over from a server another class loader started. */
    public synchronized void start(int port) throws IOException {
        Object other = System.getProperties().get(RUNNING);
        if (other instanceof HttpServer) {
            ((HttpServer) other).stop(0);
        }
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::exchange);
        mServer.start();
        System.getProperties().put(RUNNING, mServer);
    }

    public synchronized void stop() {
        if (mServer != null) {
            mServer.stop(0);
            System.getProperties().remove(RUNNING, mServer);
            mServer = null;
        }
    }

    /** While set, every request is answered 503, as a server that is down for maintenance. */
    public volatile boolean unavailable;

    public int port() {
        return mServer.getAddress().getPort();
    }

    /** True while this instance owns the port. */
    public boolean isServing() {
        return mServer != null && System.getProperties().get(RUNNING) == mServer;
    }

    /** Puts the data back to the seed, and serves again. */
    public synchronized void reset() {
        store = Store.load();
        unavailable = false;
    }

    public void get(String path, Handler handler) {
        route("GET", path, handler);
    }

    public void post(String path, Handler handler) {
        route("POST", path, handler);
    }

    private void route(String method, String path, Handler handler) {
        mPatterns.add((method + path.trim()).split("/"));
        mHandlers.add(handler);
    }

    private synchronized void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        try {
            Request r = new Request(ex);
            answer = unavailable ? null : dispatch(r);
            if (unavailable) {
                status = 503;
                answer = map("recode", 503, "message", "服务暂不可用");
            }
            if (answer == null) {
                status = 404;
                answer = map("recode", 404, "message", "没有这个接口: " + ex.getRequestMethod() + " " + r.path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = map("recode", 500, "message", String.valueOf(e));
        }
        byte[] body;
        if (answer instanceof byte[]) {
            body = (byte[]) answer;
            ex.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        }
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Object dispatch(Request r) throws Exception {
        if (r.path.endsWith("imageController/img/getById")) {
            return image(r.intParam("id"));
        }
        int goods = r.path.indexOf("image/goods/byId/");
        if (goods >= 0) {
            return image(Integer.parseInt(r.path.substring(goods + "image/goods/byId/".length())));
        }
        String[] segments = (r.method + r.path).split("/");
        for (int i = 0; i < mPatterns.size(); i++) {
            if (r.match(mPatterns.get(i), segments)) {
                return mHandlers.get(i).handle(r);
            }
        }
        return null;
    }

    /** The uploaded bytes of that id, or a plain square whose colour follows the id. */
    private byte[] image(int id) throws IOException {
        byte[] uploaded = store.images.get(id);
        if (uploaded != null) {
            return uploaded;
        }
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((id % 12) / 12f, 0.4f, 0.9f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- answers ----

    /** A JSON object from key, value pairs; values become JSON through Gson. */
    public static JsonObject map(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        }
        return o;
    }

    /** An object's fields as a JSON object, to add to. */
    public static JsonObject json(Object row) {
        return GSON.toJsonTree(row).getAsJsonObject();
    }

    /** Entity success: {"recode":200}, no message (MyOutpatientActivity takes a message as failure). */
    public static JsonObject ok() {
        return map("recode", 200);
    }

    /** Response<T> success: {"recode":200,"data":...}. */
    public static JsonObject ok(Object data) {
        JsonObject o = ok();
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject fail(int code, String message) {
        return map("recode", code, "message", message);
    }

    /** One request: method, path without the context, query and form parameters, multipart parts, path variables. */
    public static class Request {
        public final String method;
        public final String path;
        private final Map<String, String> mParams = new HashMap<>();
        private final Map<String, byte[]> mParts = new HashMap<>();
        private final Map<String, String> mPathVars = new HashMap<>();

        Request(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String p = ex.getRequestURI().getPath().trim();
            String[] s = p.split("/");
            if (s.length > 1 && (s[1].equals("yimai") || s[1].equals("app") || s[1].equals("medical"))) {
                p = p.substring(s[1].length() + 1);
            }
            path = p;
            decode(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                decode(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9));
            }
        }

        public String param(String name) {
            String v = mParams.get(name);
            return v != null ? v : mPathVars.get(name);
        }

        public int intParam(String name) {
            return Integer.parseInt(param(name));
        }

        public byte[] part(String name) {
            return mParts.get(name);
        }

        boolean match(String[] pattern, String[] segments) {
            if (pattern.length != segments.length) {
                return false;
            }
            for (int i = 0; i < pattern.length; i++) {
                if (!pattern[i].startsWith("{") && !pattern[i].equals(segments[i])) {
                    return false;
                }
            }
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].startsWith("{")) {
                    mPathVars.put(pattern[i].substring(1, pattern[i].length() - 1), segments[i]);
                }
            }
            return true;
        }

        private void decode(String query) throws UnsupportedEncodingException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                mParams.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        /** Splits the body at "--boundary"; each part is headers, a blank line, then its bytes. */
        private void multipart(byte[] body, String boundary) {
            byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, marker, 0);
            while (at >= 0) {
                int start = at + marker.length + 2;
                int next = indexOf(body, marker, start);
                if (next < 0) {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                int nameAt = headers.indexOf("name=\"") + 6;
                String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
                byte[] data = new byte[next - 2 - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, data, 0, data.length);
                mParts.put(name, data);
                at = next;
            }
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = from; i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) {
                    if (data[i + j] != what[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
