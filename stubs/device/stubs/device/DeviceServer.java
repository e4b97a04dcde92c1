/*
 * Stands in for the collector's WiFi/BLE module, which cannot be had: a plain device on this machine that answers
 * the app's own local protocol from a JSON data file and records what it is sent.
 *  - TCP (port 53970, the module's AP socket of DeviceConnector/TcpManager): the text and JSON commands of
 *    WifiLocalSession ("wifilocalMonitor:get dev basice infor", "... real infor", "... set infor", "... test infor",
 *    "wifilocalMonitor:get Date", "wifiGet mode", "wifiGet debug", {"commandId":18|19,...}), the key-exchange reply
 *    (type 1001 with the count that keys TEA), and the TEA-encrypted commands that follow it ("WifiNetwork config
 *    AP:ssid##password##...", "wifilocalMonitor:set cmd=...", upper commands).
 *    A set command's values go into the parameter packs of its DevSN (read back by "... set infor"); a command the
 *    module does not know gets no answer.
 *  - HTTP (the module's web page of RouterClient): GET /, GET /status.html (the module's mode), POST /do_cmd.html
 *    (sta_setting_ssid, sta_setting_wpakey, wifi_mode: the mode the module then shows).
 *  - UDP (port 48899, AbstractUdpClient.DeviceConfig): the scan message and the connected-mode datagrams, answered
 *    with the module's "ip,mac,id" line of the data ("udp"; with none the module is not on UDP).
 * Point the app here with -Dsolar.device.host=host() and -Dsolar.device.http=httpUrl(). answer(command) gives the
 * same replies to a BLE stand-in.
 * Data file (every key optional): {"basic":{..}, "real":{..}, "params":[{..},..], "date":{..}, "mode":{..},
 * "test":{..}, "udp":"ip,mac,id", "hotspot":"name"}; "mode" of "mode" is the module's WiFi mode (AP or STA),
 * "hotspot" the name of its WiFi hotspot (for a phone on it).
 * Firmware (BleUpperActivity): the upper command {"upgrade":useType,"version":v,"size":n} is taken with a type 202
 * reply; the next n bytes are the image, answered with {"state":"1","percent":..} as they come and {"state":"2"} at
 * the end, after which the component reports version v ("v" of mode for CO, M1SwVer for Master/BP, M2SwVer for
 * Slave, DSwVer for GD).
 */
package stubs.device;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceServer {
    public static final int TCP_PORT = 53970;
    public static final int UDP_PORT = 48899;
    public static final String UDP_SCAN = "HF-A11ASSISTHREAD";

    private final String host;
    private final JsonObject data;
    private final ServerSocket tcp;
    private final HttpServer http;
    private final DatagramSocket udp;
    private final List<String> commands = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> forms = Collections.synchronizedList(new ArrayList<>());
    private volatile String ssid;
    private volatile String password;
    private volatile boolean running = true;
    private JsonObject upgrade;
    private int received;

    private DeviceServer(String host, int httpPort, JsonObject data) throws IOException {
        this.host = host;
        this.data = data;
        InetAddress address = InetAddress.getByName(host);
        tcp = new ServerSocket();
        tcp.setReuseAddress(true);
        udp = new DatagramSocket(null);
        udp.setReuseAddress(true);
        try {
            tcp.bind(new InetSocketAddress(address, TCP_PORT));
            udp.bind(new InetSocketAddress(address, UDP_PORT));
            http = HttpServer.create(new InetSocketAddress(address, httpPort), 0);
        } catch (IOException e) {
            udp.close();
            tcp.close();
            throw e;
        }
        http.createContext("/", this::page);
        http.start();
        thread(this::acceptTcp);
        thread(this::serveUdp);
    }

    /** Starts the device on host (e.g. 127.0.0.1) with its web page on httpPort (0 picks a free one). */
    public static DeviceServer start(String host, int httpPort, File dataFile) throws IOException {
        JsonObject data = dataFile == null ? new JsonObject()
                : JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        // The app's ports lie in the range the system gives outgoing connections: on a busy machine another socket (a
        // closed connection lingering a minute, another run's device) may hold one for a while, so wait for it.
        for (int i = 0; ; i++) {
            try {
                return new DeviceServer(host, httpPort, data);
            } catch (BindException taken) {
                if (i == 1200) throw taken;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    throw taken;
                }
            }
        }
    }

    public void stop() {
        running = false;
        http.stop(0);
        udp.close();
        try {
            tcp.close();
        } catch (IOException ignored) {
        }
    }

    /** The value for -Dsolar.device.host. */
    public String host() {
        return host;
    }

    /** The value for -Dsolar.device.http. */
    public String httpUrl() {
        return "http://" + host + ":" + http.getAddress().getPort();
    }

    /** Every command received (decrypted where the app encrypted it), in order. */
    public List<String> commands() {
        synchronized (commands) {
            return new ArrayList<>(commands);
        }
    }

    /** The forms posted to the web page. */
    public List<Map<String, String>> forms() {
        synchronized (forms) {
            return new ArrayList<>(forms);
        }
    }

    /** The router name of the last provisioning received (TCP, BLE or web page), or null. */
    public String ssid() {
        return ssid;
    }

    public String password() {
        return password;
    }

    /** The name of the module's WiFi hotspot ("hotspot" of the data), or null. */
    public String hotspot() {
        return data.has("hotspot") ? data.get("hotspot").getAsString() : null;
    }

    private int count() {
        JsonObject mode = object("mode");
        return mode.has("count") ? mode.get("count").getAsInt() : 7;
    }

    private JsonObject object(String key) {
        return data.has(key) && data.get(key).isJsonObject() ? data.getAsJsonObject(key).deepCopy() : new JsonObject();
    }

    /** The replies the module gives to one command (plain text), each one JSON object. */
    public List<String> answer(String command) {
        commands.add(command);
        List<String> replies = new ArrayList<>();
        String text = command.trim();
        if (text.startsWith("{")) {
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            int id = json.has("commandId") ? json.get("commandId").getAsInt() : 0;
            if (json.has("upgrade")) {
                upgrade = json;
                received = 0;
                replies.add("{\"type\":202,\"result\":\"ok\"}");
            } else if (id == 19) {
                replies.add(mode(false));
            } else if (id == 18) {
                JsonArray params = json.has("param18Obj") ? json.getAsJsonArray("param18Obj") : new JsonArray();
                String newSsid = null, newPassword = null;
                for (JsonElement param : params) {
                    int paramId = param.getAsJsonObject().get("paramId").getAsInt();
                    String value = param.getAsJsonObject().get("param").getAsString();
                    if (paramId == 54) replies.add(mode(true));
                    if (paramId == 56) newSsid = value;
                    if (paramId == 57) newPassword = value;
                }
                if (newSsid != null) {
                    provisioned(newSsid, newPassword);
                    replies.add("{\"type\":100,\"result\":\"recv ok\"}");
                }
            }
        } else if (text.equals("wifiGet mode")) {
            replies.add(mode(false));
        } else if (text.equals("wifiGet debug")) {
            replies.add(mode(true));
        } else if (text.equals("wifilocalMonitor:get dev basice infor")) {
            replies.add(object("basic").toString());
        } else if (text.equals("wifilocalMonitor:get dev real infor")) {
            replies.add(object("real").toString());
        } else if (text.equals("wifilocalMonitor:get Date")) {
            replies.add(object("date").toString());
        } else if (text.equals("wifilocalMonitor:get dev test infor")) {
            replies.add(object("test").toString());
        } else if (text.equals("wifilocalMonitor:get dev set infor")) {
            JsonArray packs = data.has("params") ? data.getAsJsonArray("params") : new JsonArray();
            for (int i = 0; i < packs.size(); i++) {
                JsonObject pack = packs.get(i).getAsJsonObject().deepCopy();
                pack.addProperty("ttlPack", packs.size());
                pack.addProperty("index", i + 1);
                replies.add(pack.toString());
            }
        } else if (text.startsWith("WifiNetwork config AP:")) {
            String[] parts = text.substring("WifiNetwork config AP:".length()).split("##", -1);
            provisioned(parts[0], parts.length > 1 ? parts[1] : "");
            replies.add("{\"type\":100,\"result\":\"recv ok\"}");
        } else if (text.startsWith("wifilocalMonitor:set cmd=")) {
            boolean set = set(JsonParser.parseString(text.substring("wifilocalMonitor:set cmd=".length())).getAsJsonObject());
            replies.add("{\"type\":1,\"result\":\"" + (set ? "ok" : "fail") + "\"}");
        }
        return replies;
    }

    /** What the app wrote (one whole message): a piece of a firmware image while one is announced, else a command. */
    public synchronized List<String> receive(byte[] bytes, int length) {
        if (upgrade == null) {
            return answer(decode(bytes, length));
        }
        int size = upgrade.get("size").getAsInt();
        received += length;
        List<String> replies = new ArrayList<>();
        replies.add("{\"state\":\"1\",\"percent\":\"" + Math.min(100, received * 100 / Math.max(1, size)) + "\"}");
        if (received >= size) {
            String type = upgrade.get("upgrade").getAsString();
            String key = "CO".equals(type) ? "v" : "Slave".equals(type) ? "M2SwVer" : "GD".equals(type) ? "DSwVer" : "M1SwVer";
            String target = "CO".equals(type) ? "mode" : "basic";
            if (!data.has(target)) data.add(target, new JsonObject());
            data.getAsJsonObject(target).addProperty(key, upgrade.get("version").getAsString());
            commands.add("image " + type + " " + received);
            upgrade = null;
            replies.add("{\"state\":\"2\",\"percent\":\"100\"}");
        }
        return replies;
    }

    /** Writes the values of a set command into the parameter packs of its DevSN (each into the pack that holds it,
     * else the first); false when no pack has that DevSN. */
    private synchronized boolean set(JsonObject sent) {
        List<JsonObject> packs = new ArrayList<>();
        for (JsonElement pack : data.has("params") ? data.getAsJsonArray("params") : new JsonArray()) {
            JsonElement sn = pack.getAsJsonObject().get("DevSN");
            if (sn != null && sn.equals(sent.get("DevSN"))) packs.add(pack.getAsJsonObject());
        }
        if (packs.isEmpty()) return false;
        for (Map.Entry<String, JsonElement> value : sent.entrySet()) {
            if (value.getKey().equals("CommVer") || value.getKey().equals("DevSN")) continue;
            JsonObject target = packs.get(0);
            for (JsonObject pack : packs) if (pack.has(value.getKey())) target = pack;
            target.add(value.getKey(), value.getValue());
        }
        return true;
    }

    /** The module's WiFi mode: "mode" of the data's mode entry (AP, as a module starts, when it has none). */
    private String modeName() {
        JsonObject mode = object("mode");
        return mode.has("mode") ? mode.get("mode").getAsString() : "AP";
    }

    private String mode(boolean key) {
        JsonObject mode = object("mode");
        mode.addProperty("count", count());
        mode.addProperty("mode", modeName());
        if (key) {
            mode.addProperty("type", 1001);
        }
        return mode.toString();
    }

    private void provisioned(String newSsid, String newPassword) {
        ssid = newSsid;
        password = newPassword;
    }

    /** Reads what the app sent: plain text, or TEA-encrypted with the count of the key reply. */
    String decode(byte[] bytes, int length) {
        String text = new String(bytes, 0, length, StandardCharsets.UTF_8);
        if (text.startsWith("{") || text.startsWith("wifi") || text.startsWith("WifiNetwork") || text.equals("0xFF")) {
            return text;
        }
        byte[] plain = Tea.decrypt(java.util.Arrays.copyOf(bytes, length), count());
        return new String(plain, StandardCharsets.UTF_8).replaceAll("[\\r\\u0000]+$", "");
    }

    private void acceptTcp() {
        while (running) {
            try {
                Socket socket = tcp.accept();
                thread(() -> serveTcp(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serveTcp(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while (running && (length = in.read(buffer)) > 0) {
                for (String reply : receive(buffer, length)) {
                    out.write(reply.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            }
        } catch (IOException ignored) {
        }
    }

    private void serveUdp() {
        byte[] buffer = new byte[1024];
        while (running) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udp.receive(packet);
                String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                commands.add(text);
                if (!data.has("udp")) continue;
                String line = data.get("udp").getAsString();
                byte[] reply = line.getBytes(StandardCharsets.UTF_8);
                udp.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }

    private void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String page;
        if (path.endsWith("/do_cmd.html")) {
            Map<String, String> form = new LinkedHashMap<>();
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            forms.add(form);
            commands.add("POST " + path + " " + new Gson().toJson(form));
            provisioned(form.get("sta_setting_ssid"), form.get("sta_setting_wpakey"));
            if (form.containsKey("wifi_mode")) {
                if (!data.has("mode")) data.add("mode", new JsonObject());
                data.getAsJsonObject("mode").addProperty("mode", form.get("wifi_mode"));
            }
            page = "<html><body>Please wait for the device to restart</body></html>";
        } else if (path.endsWith("/status.html")) {
            commands.add("GET " + path);
            page = "<html><body>Mode: " + modeName() + "</body></html>";
        } else {
            commands.add("GET " + path);
            page = "<html><body><a href=\"status.html\">status</a></body></html>";
        }
        byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/html");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void thread(Runnable runnable) {
        Thread thread = new Thread(runnable, "device-stand-in");
        thread.setDaemon(true);
        thread.start();
    }
}
