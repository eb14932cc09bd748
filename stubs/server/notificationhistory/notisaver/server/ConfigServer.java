/*
 * Stand-in for the app's backend (the remote config and registration server), which can't be had.
 * A plain JDK HTTP server on 127.0.0.1 with its own data file, stubs/server/config.json (another
 * path through the system property "configserver.data"):
 *   GET  <splashUrl()>/<app id>/<package>  the app's stored config JSON ({"app_data": {...},
 *                                          "app_list": [...]}) as written in the data file, or 404
 *   POST <gcmUrl()> with form app_id, device_token  records the pair and answers {"status": true}
 *                                          for a known app id, else {"status": false}
 * A run points the app here with the system properties securekeys.api_splash = splashUrl() and
 * securekeys.api_gcm = gcmUrl(), and gives the plain key names and app id the data file uses:
 * securekeys.app_id=101 and securekeys.<k>=<k> for k in privacy, account, approve, fb_banner,
 * fb_inter, fb_native, admob_inter, admob_native, admob_banner, admob_video.
 */
package notificationhistory.notisaver.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigServer {

    public static final String SPLASH_PATH = "/api/splash";
    public static final String GCM_PATH = "/api/gcm";

    private final HttpServer server;
    // "<app id>/<package>" -> that app's config JSON text
    private final Map<String, String> apps;
    private final Set<String> appIds = new HashSet<>();
    private final List<String[]> registrations = new ArrayList<>();

    private ConfigServer(HttpServer server, Map<String, String> apps) {
        this.server = server;
        this.apps = apps;
        for (String key : apps.keySet()) {
            appIds.add(key.substring(0, key.indexOf('/')));
        }
    }

    public static ConfigServer start(int port) {
        try {
            String text = new String(Files.readAllBytes(Paths.get(
                    System.getProperty("configserver.data", "stubs/server/config.json"))),
                    StandardCharsets.UTF_8);
            Map<String, String> apps = members(members(text, 0).get("apps"), 0);
            HttpServer http = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            final ConfigServer configServer = new ConfigServer(http, apps);
            http.createContext(SPLASH_PATH + "/", configServer::handleSplash);
            http.createContext(GCM_PATH, configServer::handleGcm);
            http.start();
            return configServer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Value for securekeys.api_splash; the app appends "/" + app id + "/" + package. */
    public String splashUrl() {
        return "http://127.0.0.1:" + port() + SPLASH_PATH;
    }

    /** Value for securekeys.api_gcm; the app posts to it as it stands. */
    public String gcmUrl() {
        return "http://127.0.0.1:" + port() + GCM_PATH;
    }

    /** Every registration posted so far, in order, each {app_id, device_token}. */
    public List<String[]> registrations() {
        synchronized (registrations) {
            return new ArrayList<>(registrations);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handleSplash(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(SPLASH_PATH.length() + 1);
        String json = apps.get(key);
        if (!"GET".equals(exchange.getRequestMethod()) || json == null) {
            send(exchange, 404, "{}");
        } else {
            send(exchange, 200, json);
        }
    }

    private void handleGcm(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 404, "{}");
            return;
        }
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : readBody(exchange.getRequestBody()).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String appId = form.get("app_id");
        synchronized (registrations) {
            registrations.add(new String[]{appId, form.get("device_token")});
        }
        send(exchange, 200, "{\"status\": " + appIds.contains(appId) + "}");
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // A tiny reader for the data file: the members of the JSON object starting at i, each value
    // kept as its raw text. Keys are taken as written (no escapes in them).
    private static Map<String, String> members(String s, int i) {
        Map<String, String> map = new LinkedHashMap<>();
        i = skipSpace(s, i) + 1;
        while (true) {
            i = skipSpace(s, i);
            if (s.charAt(i) == '}') {
                return map;
            }
            int keyEnd = skipString(s, i);
            String key = s.substring(i + 1, keyEnd - 1);
            int start = skipSpace(s, skipSpace(s, keyEnd) + 1);
            int end = skipValue(s, start);
            map.put(key, s.substring(start, end));
            i = skipSpace(s, end);
            if (s.charAt(i) == ',') {
                i++;
            }
        }
    }

    private static int skipValue(String s, int i) {
        char c = s.charAt(i);
        if (c == '"') {
            return skipString(s, i);
        }
        if (c == '{' || c == '[') {
            int depth = 0;
            while (true) {
                c = s.charAt(i);
                if (c == '"') {
                    i = skipString(s, i);
                    continue;
                }
                if (c == '{' || c == '[') {
                    depth++;
                } else if (c == '}' || c == ']') {
                    depth--;
                    if (depth == 0) {
                        return i + 1;
                    }
                }
                i++;
            }
        }
        while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
            i++;
        }
        return i;
    }

    private static int skipString(String s, int i) {
        i++;
        while (s.charAt(i) != '"') {
            if (s.charAt(i) == '\\') {
                i++;
            }
            i++;
        }
        return i + 1;
    }

    private static int skipSpace(String s, int i) {
        while (Character.isWhitespace(s.charAt(i))) {
            i++;
        }
        return i;
    }

    /** Starts the server (optional argument: port, default a free one) and prints the two URLs. */
    public static void main(String[] args) {
        ConfigServer configServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("securekeys.api_splash=" + configServer.splashUrl());
        System.out.println("securekeys.api_gcm=" + configServer.gcmUrl());
    }
}
