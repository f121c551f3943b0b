// Stand-in for the channel server at Common.IP_URL, which can't be reached from here. Run with the
// JDK alone, from the project root: java stubs/server/ChannelServer.java [port] [data file]
// It answers GET / with every channel of the data file (tab-separated, one channel a line) and
// GET /api.php/country?country=X with the channels of X, as a JSON array under ChanelModel's names.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class ChannelServer {
    private static final String[] NAMES = {"name", "number", "url", "img", "category", "country", "language"};

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 3002;
        List<String[]> channels = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(args.length > 1 ? args[1] : "stubs/server/channels.tsv"))) {
            if (!line.isEmpty() && !line.startsWith("#")) channels.add(line.split("\t", -1));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, channels));
        server.start();
        System.out.println("Channel server on http://127.0.0.1:" + port + "/ with " + channels.size() + " channels");
    }

    private static void answer(HttpExchange exchange, List<String[]> channels) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String country = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("country=")) country = URLDecoder.decode(pair.substring(8), "UTF-8");
            }
        }
        boolean all = path.equals("/");
        if (!exchange.getRequestMethod().equals("GET") || !(all || path.equals("/api.php/country") && country != null)) {
            send(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        StringBuilder json = new StringBuilder("[");
        for (String[] channel : channels) {
            if (!all && !channel[5].equalsIgnoreCase(country)) continue;
            json.append(json.length() > 1 ? ",{" : "{");
            for (int i = 0; i < NAMES.length; i++) {
                json.append(i > 0 ? "," : "").append('"').append(NAMES[i]).append("\":");
                json.append(i == 1 ? channel[i] : '"' + channel[i].replace("\\", "\\\\").replace("\"", "\\\"") + '"');
            }
            json.append('}');
        }
        send(exchange, 200, json.append(']').toString());
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
