/*
 * Stands in for the vendor's HTTP API (the server behind ApiBase's api-*.vendor.example hosts and the download host
 * of UserSession), which cannot be had: a plain JDK HTTP server on localhost that answers the paths of
 * endpoint.ApiEndpoints with the envelope ResponseMol / HttpResultFunc read ({"code":200,"message":..,"data":..}),
 * from a JSON data file the user gives, keeps every request the app sends (in memory) and serves files from a folder.
 * Start the app against it with -Dsolar.host=<url()>.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

/**
 * Data file (JSON object):
 * <pre>
 * {
 *   "accounts": [ {"userName": "demo", "password": "secret", "data": { ...UserEntity... }} ],
 *   "/api/user/userInfo": {"data": { ... }},                    answer of one path (code 200, message "success" unless given)
 *   "/api/ai/aiHome/*": {"data": { ... }},                       any path below /api/ai/aiHome/
 *   "/api/device/devicePage": {"code": 998, "message": "..."},  the login-error code (session expired)
 *   "/api/message/messageList": {"code": 1017, "data": {"startTimeStamp": 1765800000000, "endTimeStamp": 1765807200000,
 *                                 "createTimeStamp": 1765790000000}}   the maintenance code (the notice's times, ms)
 * }
 * </pre>
 * "{{host}}" anywhere in the file is replaced by this server's URL. A path below /api/ with no entry answers code 200
 * with no data; a GET or HEAD of another path with no entry is a download: the file below the files folder, sent
 * as it is (or the part a Range header asks for), or 404 when there is none. /api/user/login checks userName and
 * the RSA-encrypted password against "accounts" and answers the account's data (with a token); a login entry with
 * a code other than 200 answers that instead.
 */
public class VendorServer {

    /** The private key that matches the app's RSAUtils.PUBLIC_KEY (PKCS#8, Base64). */
    static final String PRIVATE_KEY = "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQDRjUjqQj0MCDScnbzORhAVSx8ZxnD+ShO7GSx1RW+9c4Zky4+1YPCTvBGHJi7cHdLL0j4rT1Zf7HyNOi4kMzMvckRp5vl64jHI+rjvUGvp/ylpi0Vqg6SPBRSECwpeAGGYIQ22dw+8lnWS7IiSywCGY+efui53B6B0wIZPrMcuRvS3lS0m8NQblaYxYtHjv7Ah8mdAIeVecT7jPryR6Rif9bqSZPMNg/oraiIh4n9w08DPypHpt1qD7RjRHOMAxnes9XyidCulxng4J5ci63zoH9rrfTzAeGUIE3l98JYweuBmBW65DDx6kBwqXHZmwnuUEsgYQQ+Eyns05dJuzcG1AgMBAAECggEAUNieA4cnr08xISV4NOryBI0VhCe761egEiStstblu+VoudWRbaxnVNAPwSEZniHBdJJ6GtKCpAKEsSX7rEq2mj0PKP6MTP0csQoONIJGCCLCEu7BCs2cPPN8TU9HIioqfPtvo3B++UbhOJyaOmwomTDNKaI2kAS4wqKOjwm9VNwm/RxzkjpiKdNWlA8GFai/uIefNMk6IvU29JyeYhQOCsa6GZKB8vUQMEfxCqRpsnyjgnZcfG2PH3PBLVKGX8LTwTGpDaPs2XknBBt+8WBWv975s4lwT2gkHgAc4vavQLfZAVrvWxUQDNP6ZkN/C3rtoH64/WsJMvZwGzWhov8Y5wKBgQD6/3Y+IaHTXZcObJi2QbHRLMrdJSPxNmJGZFdzUcZEu644VGicSvo4BZmZts6vsEmQQecLTPPn69Xc3ZP8n+WZDG6yCUqPfeotwNFDdYgaEIYuYrFBeOECA118W5YYwVr4boVt8xfIBvhk/o4r56h69PNik6wBZ8HK9zfdnqQaCwKBgQDVul/L1dbK4E/7W2owe7AhwhOXXWGAWO1fWui76WM3C58aw4uvcXa8zawHoApjEZSIO9vuydF65XSX7dkACB9ep5l7+zyHOpN+azkJDcxwhhF27bgc/JKBo62AFQ8VX2EsWkH5+rdI4XI7NLd4wHURlNPHoCbZzHbxCHDmftKrPwKBgQCmDDLRT7aa+iNgq38rs7JLS3K5ckSg4vWI1AD2jXa5KeBL66t5GjEGts2y3zlFCT7hbHfJBhOlrmNBRmUMj0t5QLxKk9L7srUlp5XJJwvvEldygF/7jFhu2IMULhLSNbhU+ejToCpvbg0N40lyykKvdTU+VatJErcl6v7OYpD1mQKBgQCNa85ZjTycb4Lc+qcwP5fTLp1SCgsrJyyibQAU3yC0Wq9DwWKbi4Oa+Ki9PuvAk/BpmNo1jjtbi5rzsQFmoPlI47OOszZg8KSKAR7zW7sMNdo2jKPIImQ6/fgfCVA6vysIcwy3AWvoAK1aec5xSz/ri0P7EoDCmyWU5hX2nrJ9dwKBgC7J2DSG6QknZYt/5OAOkchcD33nTF+CyLbfXkCOkmMesgtDuaeco/2mwV77nOieHM3HWv7cle+JT1fv4PKRQWgg2UbRFvnsDLqkl1TzkqEEnmVX/d7c2EDZkFXECD2mtMsjullP/hn7kzLgv4lIlmYHh9oHT/e+Mj3JOOSoRx0L";

    public static final String LOGIN_PATH = "/api/user/login";

    /** One request the app sent. */
    public static class Request {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, String query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** The body as JSON (a JSON post), or null. */
        public JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                return e.isJsonObject() ? e.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                return null;
            }
        }

        /** The fields of a form post or of the query. */
        public Map<String, String> form() {
            Map<String, String> map = new LinkedHashMap<>();
            String text = "GET".equals(method) ? query : body;
            if (text == null || text.isEmpty() || text.startsWith("{") || text.startsWith("[")) return map;
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
            return map;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + body;
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final File filesDir;
    private final Map<String, JsonObject> answers = new ConcurrentHashMap<>();
    private final List<JsonObject> accounts = new ArrayList<>();
    private final List<Request> requests = new ArrayList<>();

    private VendorServer(int port, File dataFile, File filesDir) throws IOException {
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.filesDir = filesDir;
        server.createContext("/", this::handle);
        if (dataFile != null) {
            String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)
                    .replace("{{host}}", "http://127.0.0.1:" + server.getAddress().getPort());
            JsonObject data = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                if ("accounts".equals(e.getKey())) {
                    for (JsonElement a : e.getValue().getAsJsonArray()) accounts.add(a.getAsJsonObject());
                } else if (e.getKey().startsWith("/")) {
                    answers.put(e.getKey(), e.getValue().getAsJsonObject());
                }
            }
        }
    }

    /**
     * Starts the server on 127.0.0.1.
     *
     * @param port     0 for any free port
     * @param dataFile the JSON data file (null: no data)
     * @param filesDir the folder files are served from (null: none)
     */
    public static VendorServer start(int port, File dataFile, File filesDir) throws IOException {
        VendorServer s = new VendorServer(port, dataFile, filesDir);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for -Dsolar.host. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** Sets the answer of a path (an envelope as in the data file), replacing the one the file gave. */
    public void answer(String path, String envelopeJson) {
        answers.put(path, JsonParser.parseString(envelopeJson).getAsJsonObject());
    }

    /** Every request received so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The requests received for one path, oldest first. */
    public List<Request> requests(String path) {
        List<Request> list = new ArrayList<>();
        for (Request r : requests()) if (r.path.equals(path)) list.add(r);
        return list;
    }

    /** Decrypts what the app's RSAUtils.encrypt made (Base64 text). */
    public static String decrypt(String base64) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k, String.join(",", v)));
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            Request request = new Request(ex.getRequestMethod(), path, query, headers, body);
            synchronized (requests) {
                requests.add(request);
            }
            JsonObject answer = find(path);
            if (LOGIN_PATH.equals(path) && (answer == null || code(answer) == 200)) {
                answer = login(request);
            }
            if (answer == null && !path.startsWith("/api/") && ("GET".equals(request.method) || "HEAD".equals(request.method))) {
                sendFile(ex, path);
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", envelope(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The entry of the path, else of the nearest "/prefix/*" entry. */
    private JsonObject find(String path) {
        JsonObject a = answers.get(path);
        for (String p = path; a == null && p.lastIndexOf('/') > 0; ) {
            p = p.substring(0, p.lastIndexOf('/'));
            a = answers.get(p + "/*");
        }
        return a;
    }

    private static int code(JsonObject answer) {
        return answer.has("code") ? answer.get("code").getAsInt() : 200;
    }

    private String envelope(JsonObject answer) {
        JsonObject out = new JsonObject();
        out.addProperty("code", answer == null ? 200 : code(answer));
        out.addProperty("message", answer != null && answer.has("message") ? answer.get("message").getAsString() : "success");
        out.add("data", answer != null && answer.has("data") ? answer.get("data") : JsonNull.INSTANCE);
        return gson.toJson(out);
    }

    private JsonObject login(Request request) throws Exception {
        JsonObject body = request.json();
        String userName = body != null && body.has("userName") ? body.get("userName").getAsString() : null;
        String password = body != null && body.has("password") ? decrypt(body.get("password").getAsString()) : null;
        String token = request.headers.get("Authorization");
        for (JsonObject account : accounts) {
            String name = account.get("userName").getAsString();
            boolean same = userName != null ? name.equals(userName) : token != null && token.equals(tokenOf(account));
            if (same && account.get("password").getAsString().equals(password)) {
                JsonObject data = account.has("data") ? account.getAsJsonObject("data").deepCopy() : new JsonObject();
                if (!data.has("token")) data.addProperty("token", tokenOf(account));
                if (!data.has("userName")) data.addProperty("userName", name);
                JsonObject answer = new JsonObject();
                answer.add("data", data);
                return answer;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 400);
        answer.addProperty("message", "Incorrect account or password");
        return answer;
    }

    private static String tokenOf(JsonObject account) {
        if (account.has("data") && account.getAsJsonObject("data").has("token")) {
            return account.getAsJsonObject("data").get("token").getAsString();
        }
        return "token-" + account.get("userName").getAsString();
    }

    /** A file below the files folder, as a download host sends it; 404 when there is none. */
    private void sendFile(HttpExchange ex, String path) throws IOException {
        File file = filesDir == null ? null : new File(filesDir, path).getCanonicalFile();
        if (file == null || !file.getPath().startsWith(filesDir.getCanonicalPath()) || !file.isFile()) {
            send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (type == null) type = "application/octet-stream";
        byte[] bytes = Files.readAllBytes(file.toPath());
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && bytes.length > 0) {
            // a part of the file, as a download host answers a ranged request
            String[] r = range.substring(6).split("-", 2);
            int from = Integer.parseInt(r[0].trim());
            int to = r[1].trim().isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(r[1].trim()), bytes.length - 1);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            send(ex, 206, type, java.util.Arrays.copyOfRange(bytes, from, to + 1));
            return;
        }
        send(ex, 200, type, bytes);
    }

    /** The answer; to a HEAD request its headers alone, with the length the body would have. */
    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** java stubs.server.VendorServer PORT [DATA.json [FILES_DIR]] */
    public static void main(String[] args) throws Exception {
        VendorServer s = start(Integer.parseInt(args[0]), args.length > 1 ? new File(args[1]) : null,
                args.length > 2 ? new File(args[2]) : null);
        System.out.println("vendor API stand-in at " + s.url());
    }
}
