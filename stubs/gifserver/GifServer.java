// Stand-in for the GIF server, which can't be had here: a small working server on loopback that
// answers the app's two service calls from a data folder and serves the GIF files in it. The
// category list and the ad settings come from categories.json; each category's GIFs are the .gif
// files in the folder named by its id.
package gifserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class GifServer {

    static final String SERVICE = "/live-app/gif_app/service/";
    static final String IMAGES = "/live-app/gif_app/images/";

    private final File data;
    private final HttpServer server;

    /** Starts serving the given data folder on a free loopback port. */
    public GifServer(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The server root, the base URL that the app's paths are relative to. */
    public String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json";
        File image = new File(data, path.startsWith(IMAGES) ? path.substring(IMAGES.length()) : "");
        if (path.equals(SERVICE + "catagory_list.php")) {
            body = Files.readAllBytes(new File(data, "categories.json").toPath());
        } else if (path.equals(SERVICE + "image_list.php")
                && exchange.getRequestMethod().equals("POST")) {
            body = imageList(formField(exchange.getRequestBody(), "category_id"))
                    .getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith(IMAGES) && image.isFile()) {
            body = Files.readAllBytes(image.toPath());
            type = "image/gif";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The .gif files of the category's folder by name, numbered from 1, with absolute URLs. */
    private String imageList(String categoryId) {
        StringBuilder json = new StringBuilder("{\"data\":[");
        File[] files = categoryId == null ? null : new File(data, categoryId).listFiles();
        if (files != null) {
            Arrays.sort(files);
            int id = 0;
            for (File file : files) {
                if (!file.getName().endsWith(".gif"))
                    continue;
                json.append(id == 0 ? "" : ",").append("{\"id\":\"").append(++id)
                        .append("\",\"image\":\"").append(root()).append(IMAGES.substring(1))
                        .append(categoryId).append('/').append(file.getName()).append("\"}");
            }
        }
        return json.append("]}").toString();
    }

    private static String formField(InputStream in, String name) throws IOException {
        ByteArrayOutputStream form = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            form.write(buffer, 0, read);
        }
        for (String pair : form.toString("UTF-8").split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], "UTF-8").equals(name))
                return URLDecoder.decode(parts[1], "UTF-8");
        }
        return null;
    }
}
