package films;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the films site: a server on loopback, at a port chosen at start, that answers the
 * app's queries from films.json beside this file, where "SITE/" stands for its own address.
 */
public class FilmsSite {
    private final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    private final JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/films/films.json")), "UTF-8").replace("SITE/", url()));

    public FilmsSite() throws Exception {
        server.createContext("/", this::answer);
        server.start();
    }

    /** The address to store as the app's "domain". */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        String body = "";
        try {
            // json=<query>, then, but for the config, one parameter: count, slug or search.
            String[] query = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8").split("[=&]", 4);
            if (query[1].equals("get_config")) {
                body = data.getJSONObject("config").toString();
            } else {
                JSONArray all = data.getJSONArray("posts");
                JSONArray posts = new JSONArray();
                for (int i = 0; i < all.length(); i++) {
                    JSONObject post = all.getJSONObject(i);
                    if (query[1].equals("get_recent_posts") ? i < Integer.parseInt(query[3])
                            : query[1].equals("get_category_posts") ? post.getJSONArray("categories").toString().contains("\"" + query[3] + "\"")
                            : post.getString("title").toLowerCase().contains(query[3].toLowerCase())) {
                        posts.put(post);
                    }
                }
                body = "{\"status\":\"ok\",\"posts\":" + posts + "}";
            }
        } catch (Exception ex) {
            status = 404;
        }
        exchange.sendResponseHeaders(status, 0);
        exchange.getResponseBody().write(body.getBytes("UTF-8"));
        exchange.close();
    }
}
