package dictionaryapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the free dictionary web service behind the dictionary screen (app.util.WordService,
 * DictionaryActivityDigital.searchWord), which runs and tests cannot reach.
 * A JDK HttpServer on 127.0.0.1 answering the same API: GET {base}/api/v2/entries/{lang}/{word} ->
 * 200 with a JSON array of entries {word, phonetic, origin, meanings:[{partOfSpeech,
 * definitions:[{definition, example, synonyms}]}]} for a word of the word file it ships
 * (words.json next to this file, English only), else 404 with {title, message, resolution};
 * any other path gets 404 with an empty body.
 * Run: java dictionaryapi.LocalDictionaryServer [port] [words.json], then set the app's preference
 * "dictionary_base_url" to the address it prints.
 */
public final class LocalDictionaryServer {
    public static final String DEFAULT_WORDS = "stubs/dictionaryapi/words.json";
    private static final String PREFIX = "/api/v2/entries/";

    private final HttpServer server;
    /** language -> (lower-case word -> entry) */
    private final Map<String, Map<String, JsonObject>> entries = new HashMap<>();

    private LocalDictionaryServer(int port, Path words) throws IOException {
        Map<String, JsonObject> english = new HashMap<>();
        JsonArray list = JsonParser.parseString(new String(Files.readAllBytes(words), StandardCharsets.UTF_8)).getAsJsonArray();
        for (JsonElement e : list) {
            JsonObject entry = e.getAsJsonObject();
            english.put(entry.get("word").getAsString().toLowerCase(Locale.ROOT), entry);
        }
        entries.put("en", english);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static LocalDictionaryServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("dictionaryapi.words", DEFAULT_WORDS)));
    }

    public static LocalDictionaryServer start(int port, Path words) throws IOException {
        return new LocalDictionaryServer(port, words);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5001;
        LocalDictionaryServer s = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Dictionary service stand-in on " + s.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        if (!"GET".equalsIgnoreCase(exchange.getRequestMethod()) || !path.startsWith(PREFIX)) {
            send(exchange, 404, "");
            return;
        }
        String[] parts = path.substring(PREFIX.length()).split("/");
        if (parts.length != 2 || parts[0].isEmpty() || parts[1].isEmpty()) {
            send(exchange, 404, "");
            return;
        }
        String language = URLDecoder.decode(parts[0], "UTF-8");
        String word = URLDecoder.decode(parts[1], "UTF-8").trim();
        Map<String, JsonObject> words = entries.get(language);
        JsonObject entry = words == null ? null : words.get(word.toLowerCase(Locale.ROOT));
        if (entry == null) {
            JsonObject error = new JsonObject();
            error.addProperty("title", "No Definitions Found");
            // The public service sends one fixed message and resolution for any missing word,
            // while these texts, naming the word or language, belong to this server alone.
            error.addProperty("message", words == null
                    ? "Words in the language \"" + language + "\" are not available."
                    : "No definitions were found for the word \"" + word + "\".");
            error.addProperty("resolution", "Check the spelling, or look up another word.");
            send(exchange, 404, error.toString());
            return;
        }
        // The answer here always holds exactly one entry, whereas the public service can return
        // several entries for one word.
        JsonArray answer = new JsonArray();
        answer.add(entry);
        send(exchange, 200, answer.toString());
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
