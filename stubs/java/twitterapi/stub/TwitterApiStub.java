package twitterapi.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Twitter REST API (v1.1), which this machine cannot reach: a small HTTP server on
 * 127.0.0.1 answering the one call twitter4j 4.0.7 makes for Twitter.showStatus(id),
 * GET {restBaseURL}statuses/show/{id}.json, from tweet JSON files in a folder ({id}.json, served
 * as they are), and serving the media files of that folder under /media/{file name}.
 * An unknown id gets the API's 404 error JSON, which twitter4j turns into a TwitterException.
 * The text {{BASE_URL}} in a tweet file is replaced by this server's root URL
 * (http://127.0.0.1:{port}, no trailing slash), so media URLs can point back here.
 *
 * Start: TwitterApiStub.start(folder), then pointTwitter4jHere() (sets the system properties
 * twitter4j reads when a configuration is built), or from a shell:
 * java -cp target/classes twitterapi.stub.TwitterApiStub {folder} [port]
 */
public class TwitterApiStub {
    public static final String PLACEHOLDER = "{{BASE_URL}}";

    private static final Pattern SHOW_STATUS = Pattern.compile("/1\\.1/statuses/show/(\\d+)\\.json");
    private static final Pattern MEDIA = Pattern.compile("/media/([A-Za-z0-9_.-]+)");
    private static final String NOT_FOUND =
            "{\"errors\":[{\"code\":144,\"message\":\"No status found with that ID.\"}]}";
    private static final String NO_PAGE =
            "{\"errors\":[{\"code\":34,\"message\":\"Sorry, that page does not exist.\"}]}";

    private final File folder;
    private final HttpServer server;

    private TwitterApiStub(File folder, int port) throws IOException {
        this.folder = folder;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/", this::handle);
        this.server.start();
    }

    /** Serves the tweets and media of folder on a free port of 127.0.0.1. */
    public static TwitterApiStub start(File folder) throws IOException {
        return new TwitterApiStub(folder, 0);
    }

    /** The server's root, e.g. http://127.0.0.1:40123 (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** What twitter4j's restBaseURL must be set to. */
    public String restBaseUrl() {
        return baseUrl() + "/1.1/";
    }

    /**
     * Sets twitter4j.restBaseURL to this server and, where none are set, placeholder OAuth keys
     * (twitter4j refuses to call without credentials; this server does not check them).
     * Configurations built afterwards (new ConfigurationBuilder().build()) read them.
     */
    public void pointTwitter4jHere() {
        System.setProperty("twitter4j.restBaseURL", restBaseUrl());
        for (String key : new String[]{"consumerKey", "consumerSecret", "accessToken", "accessTokenSecret"}) {
            if (System.getProperty("twitter4j.oauth." + key) == null) {
                System.setProperty("twitter4j.oauth." + key, "stand-in");
            }
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher status = SHOW_STATUS.matcher(path);
        Matcher media = MEDIA.matcher(path);
        if (status.matches()) {
            File file = new File(folder, status.group(1) + ".json");
            if (file.isFile()) {
                String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                send(exchange, 200, "application/json;charset=utf-8",
                        json.replace(PLACEHOLDER, baseUrl()).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "application/json;charset=utf-8", NOT_FOUND.getBytes(StandardCharsets.UTF_8));
            }
        } else if (media.matches() && new File(folder, media.group(1)).isFile()) {
            File file = new File(folder, media.group(1));
            send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "application/json;charset=utf-8", NO_PAGE.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: TwitterApiStub <folder> [port]");
            System.exit(2);
        }
        TwitterApiStub stub = new TwitterApiStub(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Serving " + args[0] + " at " + stub.baseUrl());
        System.out.println("Point twitter4j at it with -Dtwitter4j.restBaseURL=" + stub.restBaseUrl()
                + " -Dtwitter4j.oauth.consumerKey=stand-in -Dtwitter4j.oauth.consumerSecret=stand-in"
                + " -Dtwitter4j.oauth.accessToken=stand-in -Dtwitter4j.oauth.accessTokenSecret=stand-in");
    }
}
