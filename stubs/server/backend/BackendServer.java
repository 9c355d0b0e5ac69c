// Replacement of the app's backend, which can't be had here: the HTTP side (POST Go with the
// DES/MD5-protected form or multipart body, JSON envelope answers, and GET /files/<name> with byte
// ranges). Routes and state live in Backend.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class BackendServer {

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final String key;
    private final HttpServer server;
    private final Backend backend;
    private final Gson gson = new Gson();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger uploadCount = new AtomicInteger();

    /** key: the shared DES/MD5 key (HttpRequests.KEY); DESKeySpec takes its first 8 bytes. */
    public BackendServer(String key) throws IOException {
        this.key = key;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Interface/Go", this::handleGo);
        server.createContext("/Go", this::handleGo);
        server.createContext("/files/", this::handleFile);
        backend = new Backend(this);
    }

    /** Starts serving and returns the base URL, "http://127.0.0.1:<port>/Interface/". */
    public String start() {
        server.start();
        return baseUrl();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/Interface/";
    }

    public Backend backend() {
        return backend;
    }

    /** Serves bytes under GET /files/<name> (replacing any file of that name); returns its absolute URL. */
    public String registerFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return fileUrl(name);
    }

    public String fileUrl(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name;
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    private void handleGo(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", new byte[0]);
            return;
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = new HashMap<>();
        List<Backend.Upload> uploads = new ArrayList<>();
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, boundary(type), fields, uploads);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        JsonObject answer;
        String parameter = fields.get("parameter");
        String token = fields.get("accesstoken");
        if (parameter == null || token == null || !md5(key + parameter + key).equalsIgnoreCase(token)) {
            answer = envelope(false, "accesstoken 校验失败", JsonNull.INSTANCE);
        } else {
            JsonObject params;
            try {
                params = new JsonParser().parse(desDecrypt(parameter)).getAsJsonObject();
            } catch (Exception e) {
                params = null;
            }
            if (params == null) {
                answer = envelope(false, "参数解密失败", JsonNull.INSTANCE);
            } else {
                answer = backend.dispatch(fields.get("url"), params, uploads);
            }
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject envelope(boolean status, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private void handleFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes = files.get(name);
        if (bytes == null || !"GET".equals(ex.getRequestMethod())) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        if (name.endsWith(".apk")) {
            type = "application/vnd.android.package-archive";
        }
        if (type == null) {
            type = "application/octet-stream";
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m == null || !m.matches()) {
            send(ex, 200, type, bytes);
            return;
        }
        long from = Long.parseLong(m.group(1));
        long to = m.group(2).isEmpty() ? bytes.length - 1 : Math.min(Long.parseLong(m.group(2)), bytes.length - 1);
        if (from >= bytes.length || from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
            send(ex, 416, type, new byte[0]);
            return;
        }
        byte[] part = new byte[(int) (to - from + 1)];
        System.arraycopy(bytes, (int) from, part, 0, part.length);
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        send(ex, 206, type, part);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String boundary(String contentType) {
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        return "";
    }

    /** Text parts go to fields; parts with a file name (all named "filename") are stored and served. */
    private void parseMultipart(byte[] body, String boundary, Map<String, String> fields, List<Backend.Upload> uploads) {
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
        if (pos < 0) {
            return;
        }
        pos += delim.length - 2;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            int end = indexOf(body, delim, headEnd + 4);
            if (headEnd < 0 || end < 0) {
                return;
            }
            String head = new String(body, pos, headEnd - pos, StandardCharsets.UTF_8);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            byte[] content = new byte[end - headEnd - 4];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            if (fileName != null) {
                Matcher ct = Pattern.compile("(?im)^content-type:\\s*(.+?)\\s*$").matcher(head);
                int dot = fileName.lastIndexOf('.');
                String stored = "up" + uploadCount.incrementAndGet() + (dot >= 0 ? fileName.substring(dot) : "");
                uploads.add(new Backend.Upload(name, fileName, ct.find() ? ct.group(1) : null, content, registerFile(stored, content)));
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = end + delim.length;
        }
    }

    private static String attribute(String head, String attr) {
        Matcher m = Pattern.compile("(?i)[; ]" + attr + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private String desDecrypt(String text) throws Exception {
        SecretKey secret = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8")));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secret);
        return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
