// Replacement for the guide server (not reachable here), run in-process on a free local port by the
// tests and the start command. It answers POST .../splash and POST .../guide as the app reads them,
// refuses a request whose ODEN-KEY header differs from its key, and serves /images/guide/<name>;
// its category, ad settings and guides come from guide-data.json and images/ beside this file.
package guideserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class GuideServer {
    private final String key;
    private final JSONObject data;
    private final HttpServer server;

    public GuideServer(String key) throws IOException, JSONException {
        this.key = key;
        data = new JSONObject(new String(read("guide-data.json"), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to put in front of the server's paths, such as "http://127.0.0.1:40123". */
    public String getUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            if (path.startsWith("/images/guide/")) {
                body = read("images/" + path.substring("/images/guide/".length()));
                type = "image/png";
            } else if (!key.equals(exchange.getRequestHeaders().getFirst("ODEN-KEY"))) {
                body = answer(new JSONObject().put("pesan", "invalid ODEN-KEY"));
            } else if (path.endsWith("/splash")) {
                body = answer(new JSONObject().put("pesan", "sukses")
                        .put("id_cat", data.getString("id_cat")).put("ads", data.getJSONObject("ads")));
            } else if (path.endsWith("/guide")) {
                body = answer(new JSONObject().put("pesan", "sukses").put("guide", guides(exchange)));
            } else {
                throw new IOException("no such path: " + path);
            }
        } catch (IOException | JSONException e) {
            status = 404;
            type = "text/plain; charset=utf-8";
            body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The guides whose id_cat is the form field id_cat of the request. */
    private JSONArray guides(HttpExchange exchange) throws IOException, JSONException {
        String idCat = null;
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : form.split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2 && URLDecoder.decode(pair[0], "UTF-8").equals("id_cat")) {
                idCat = URLDecoder.decode(pair[1], "UTF-8");
            }
        }
        JSONArray all = data.getJSONArray("guide");
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("id_cat").equals(idCat)) {
                found.put(all.getJSONObject(i));
            }
        }
        return found;
    }

    private static byte[] answer(JSONObject object) {
        return object.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] read(String name) throws IOException {
        InputStream in = GuideServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("no such file: " + name);
        }
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
