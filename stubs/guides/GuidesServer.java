// Stand-in for pulik's guides config server, which can't be had here. On the JDK's HTTP server, on
// 127.0.0.1, it answers the app's POSTs: {"app":"v1.0"} gets 200, {"app":"v1.1"} gets 200 with
// {"code":…,"dom":…,"msg":…} from what it was started with, anything else gets 400.
// By itself: java -cp target/classes guides.GuidesServer PORT CODE DOM MSG
package guides;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GuidesServer implements HttpHandler {
    private static final Pattern APP = Pattern.compile("\"app\"\\s*:\\s*\"([^\"]*)\"");

    private final HttpServer server;
    private final String config;
    /** the "app" value of each POST received, in order */
    public final List<String> posts = new CopyOnWriteArrayList<>();

    public GuidesServer(int port, int code, String dom, String msg) throws IOException {
        config = "{\"code\":" + code + ",\"dom\":" + quote(dom) + ",\"msg\":" + quote(msg) + "}";
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher app = APP.matcher(body);
        String version = "POST".equals(exchange.getRequestMethod()) && app.find() ? app.group(1) : "";
        posts.add(version);
        byte[] answer = "v1.1".equals(version) ? config.getBytes(StandardCharsets.UTF_8) : new byte[0];
        exchange.sendResponseHeaders("v1.0".equals(version) || "v1.1".equals(version) ? 200 : 400,
                answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        new GuidesServer(port, Integer.parseInt(args[1]), args[2], args[3]);
        System.out.println("guides config stand-in on http://127.0.0.1:" + port + "/");
    }
}
