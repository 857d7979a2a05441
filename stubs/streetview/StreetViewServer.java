// Stand-in for the street-view point service (qt=qsdata): a local server, reached as the JVM's HTTP proxy, answering from the panorama data of the PanoramaRequest stand-in.
package streetview;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StreetViewServer {
    /**
     * A panorama point counts as near within this many metres on the ground.
     */
    private static final double NEAR_METRES = 200;
    private static final String DATA = "/com/baidu/lbsapi/panoramaview/panoramas.csv";
    private static int port;
    private static String host;

    private StreetViewServer() {
    }

    /**
     * Starts the server on the loopback address once, and points the JVM's HTTP proxy at it.
     *
     * @return the server's port
     */
    public static synchronized int start() {
        if (port == 0) {
            try {
                List<String[]> points = load();
                ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
                Thread thread = new Thread(() -> serve(server, points), "street-view-server");
                thread.setDaemon(true);
                thread.start();
                port = server.getLocalPort();
                host = server.getInetAddress().getHostAddress();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Unlike the real network service, these properties send every plain-HTTP URLConnection
        // request of the JVM here, whatever its host, and anything that is not a qsdata query gets
        // 404.
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    /**
     * Rows of the data: pid,latitude,longitude (BD09LL),x,y (Mercator metres),place.
     */
    private static List<String[]> load() throws IOException {
        List<String[]> points = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                StreetViewServer.class.getResourceAsStream(DATA), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    points.add(line.split(","));
                }
            }
        }
        return points;
    }

    private static void serve(ServerSocket server, List<String[]> points) {
        while (true) {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                // through a proxy the request line holds the whole URL: GET http://host/?qt=qsdata&x=..&y=.. HTTP/1.1
                String[] request = in.readLine().split(" ");
                for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
                    // headers are not needed
                }
                String body = answer(new URI(request[1]), points);
                byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
                OutputStream out = socket.getOutputStream();
                out.write(((body == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK")
                        + "\r\nContent-Type: application/json;charset=utf-8\r\nContent-Length: " + bytes.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(bytes);
                out.flush();
            } catch (Exception e) {
                // a broken request only loses its own connection
            }
        }
    }

    /**
     * @return {"content":[{"ID":pid}]} of the nearest point, {"content":[]} when none is near, or
     * null for a request that is not a qsdata query
     */
    private static String answer(URI uri, List<String[]> points) {
        Map<String, String> query = new HashMap<>();
        if (uri.getQuery() != null) {
            for (String pair : uri.getQuery().split("&")) {
                int eq = pair.indexOf('=');
                query.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
        }
        if (!"qsdata".equals(query.get("qt"))) {
            return null;
        }
        double x = Double.parseDouble(query.get("x"));
        double y = Double.parseDouble(query.get("y"));
        String nearest = null;
        double best = NEAR_METRES;
        for (String[] point : points) {
            // Mercator metres stretch by 1 / cos(latitude) against the ground
            double ground = Math.hypot(Double.parseDouble(point[3]) - x, Double.parseDouble(point[4]) - y)
                    * Math.cos(Math.toRadians(Double.parseDouble(point[1])));
            if (ground <= best) {
                best = ground;
                nearest = point[0];
            }
        }
        return nearest == null ? "{\"content\":[]}" : "{\"content\":[{\"ID\":\"" + nearest + "\"}]}";
    }
}
