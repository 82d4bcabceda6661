/*
 * Serves the LibreTranslate routes from a tab-separated word list loaded once at start, so each
 * answer is a lookup of words and short phrases and never the service's machine translation, and a
 * word missing from the list comes back as it was sent.
 */
package libretranslate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the LibreTranslate web service (the translation service behind
 * translation.TranslationUtils / translator.Translator), which runs and tests cannot reach.
 * A JDK HttpServer on 127.0.0.1 that answers the same API: POST /translate with q, source
 * ("auto" allowed), target, format (JSON or form body) -> {"translatedText": ...}, GET /languages;
 * errors as {"error": ...} with status 400/404/405. It translates word by word from the
 * bilingual word list it ships (words.tsv next to this file, one column per language), longest
 * phrase first; Khmer runs written without spaces are split on the longest known word; unknown
 * words stay as they are.
 * Run: java libretranslate.LocalLibreTranslateServer [port] [words.tsv], then set the app's
 * preference "translation_base_url" to the address it prints.
 */
public final class LocalLibreTranslateServer {
    public static final String DEFAULT_WORDS = "stubs/libretranslate/words.tsv";
    private static final Pattern TOKEN = Pattern.compile("[\\p{L}\\p{M}\\p{N}']+");

    private final HttpServer server;
    private final List<String> languages = new ArrayList<>();
    /** language -> (normalised word or phrase -> row index) */
    private final Map<String, Map<String, Integer>> index = new HashMap<>();
    private final List<String[]> rows = new ArrayList<>();

    private LocalLibreTranslateServer(int port, Path words) throws IOException {
        load(words);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/translate", this::handleTranslate);
        server.createContext("/languages", this::handleLanguages);
        server.createContext("/", exchange -> send(exchange, 404, error("Not Found")));
        server.start();
    }

    public static LocalLibreTranslateServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("libretranslate.words", DEFAULT_WORDS)));
    }

    public static LocalLibreTranslateServer start(int port, Path words) throws IOException {
        return new LocalLibreTranslateServer(port, words);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5000;
        LocalLibreTranslateServer s = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("LibreTranslate stand-in on " + s.baseUrl());
    }

    private void load(Path words) throws IOException {
        for (String line : Files.readAllLines(words, StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] cells = line.split("\t");
            if (languages.isEmpty()) {
                for (String code : cells) {
                    languages.add(code.trim());
                    index.put(code.trim(), new HashMap<>());
                }
                continue;
            }
            rows.add(cells);
            for (int i = 0; i < cells.length && i < languages.size(); i++) {
                index.get(languages.get(i)).putIfAbsent(normalise(cells[i]), rows.size() - 1);
            }
        }
    }

    private static String normalise(String s) {
        return s.trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", " ");
    }

    private void handleLanguages(HttpExchange exchange) throws IOException {
        JsonArray list = new JsonArray();
        for (String code : languages) {
            JsonObject lang = new JsonObject();
            lang.addProperty("code", code);
            lang.addProperty("name", new Locale(code).getDisplayLanguage(Locale.ENGLISH));
            JsonArray targets = new JsonArray();
            for (String t : languages) targets.add(t);
            lang.add("targets", targets);
            list.add(lang);
        }
        send(exchange, 200, list.toString());
    }

    private void handleTranslate(HttpExchange exchange) throws IOException {
        if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            send(exchange, 405, error("Method Not Allowed"));
            return;
        }
        Map<String, JsonElement> params;
        try {
            params = readParams(exchange);
        } catch (RuntimeException e) {
            send(exchange, 400, error("Invalid request: malformed body"));
            return;
        }
        for (String name : new String[]{"q", "source", "target"}) {
            JsonElement v = params.get(name);
            if (v == null || v.isJsonNull() || (v.isJsonPrimitive() && v.getAsString().isEmpty())) {
                send(exchange, 400, error("Invalid request: missing " + name + " parameter"));
                return;
            }
        }
        String source = params.get("source").getAsString().toLowerCase(Locale.ROOT);
        String target = params.get("target").getAsString().toLowerCase(Locale.ROOT);
        if (!source.equals("auto") && !index.containsKey(source)) {
            send(exchange, 400, error(source + " is not supported"));
            return;
        }
        if (!index.containsKey(target)) {
            send(exchange, 400, error(target + " is not supported"));
            return;
        }
        // The format field is never read, so markup in q is handled as plain text and tag names
        // are looked up like any other word, whereas the service given format html leaves tags
        // untouched.
        JsonElement q = params.get("q");
        JsonObject answer = new JsonObject();
        if (q.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : q.getAsJsonArray()) out.add(translate(e.getAsString(), source, target));
            answer.add("translatedText", out);
        } else {
            answer.addProperty("translatedText", translate(q.getAsString(), source, target));
        }
        send(exchange, 200, answer.toString());
    }

    private Map<String, JsonElement> readParams(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, JsonElement> params = new LinkedHashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).contains("json")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue());
            }
        } else {
            String query = exchange.getRequestURI().getRawQuery();
            String form = (query == null ? "" : query + "&") + body;
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(key, new com.google.gson.JsonPrimitive(value));
            }
        }
        return params;
    }

    /** Word by word, longest known phrase (up to three words) first; unknown words stay. */
    String translate(String text, String source, String target) {
        // Auto picks only km or en, by whether any character is Khmer script, and the answer
        // carries no detectedLanguage field, which the service adds when the source is auto.
        if (source.equals("auto")) source = isKhmer(text) ? "km" : "en";
        if (source.equals(target)) return text;
        Map<String, Integer> from = index.get(source);
        int targetColumn = languages.indexOf(target);
        List<int[]> spans = new ArrayList<>();
        Matcher m = TOKEN.matcher(text);
        while (m.find()) spans.add(new int[]{m.start(), m.end()});
        StringBuilder out = new StringBuilder();
        int copied = 0;
        for (int i = 0; i < spans.size(); ) {
            int matched = 0;
            Integer row = null;
            for (int n = Math.min(3, spans.size() - i); n >= 1 && row == null; n--) {
                row = from.get(normalise(text.substring(spans.get(i)[0], spans.get(i + n - 1)[1])));
                if (row != null) matched = n;
            }
            int start = spans.get(i)[0];
            int end = spans.get(i + Math.max(matched, 1) - 1)[1];
            out.append(text, copied, start);
            String word = text.substring(start, end);
            if (row != null) {
                out.append(cell(row, targetColumn, word));
            } else {
                out.append(isKhmer(word) ? segment(word, from, targetColumn) : word);
            }
            copied = end;
            i += Math.max(matched, 1);
        }
        out.append(text.substring(copied));
        return out.toString();
    }

    /** A run with no spaces (as Khmer is written) is split on the longest known word at each point. */
    private String segment(String word, Map<String, Integer> from, int targetColumn) {
        StringBuilder out = new StringBuilder();
        StringBuilder unknown = new StringBuilder();
        int pos = 0;
        boolean any = false;
        while (pos < word.length()) {
            int best = -1;
            for (int end = word.length(); end > pos; end--) {
                if (from.containsKey(normalise(word.substring(pos, end)))) {
                    best = end;
                    break;
                }
            }
            if (best < 0) {
                unknown.appendCodePoint(word.codePointAt(pos));
                pos += Character.charCount(word.codePointAt(pos));
                continue;
            }
            if (unknown.length() > 0) {
                out.append(out.length() > 0 ? " " : "").append(unknown);
                unknown.setLength(0);
            }
            String part = word.substring(pos, best);
            out.append(out.length() > 0 ? " " : "").append(cell(from.get(normalise(part)), targetColumn, part));
            pos = best;
            any = true;
        }
        if (!any) return word;
        if (unknown.length() > 0) out.append(" ").append(unknown);
        return out.toString();
    }

    private static boolean isKhmer(String s) {
        return s.codePoints().anyMatch(c -> c >= 0x1780 && c <= 0x17FF);
    }

    private String cell(int row, int column, String original) {
        String[] cells = rows.get(row);
        if (column >= cells.length || cells[column].trim().isEmpty()) return original;
        String value = cells[column].trim();
        // A capitalised source word keeps its capital in a cased target language.
        if (Character.isUpperCase(original.codePointAt(0))) {
            value = value.substring(0, 1).toUpperCase(Locale.ROOT) + value.substring(1);
        }
        return value;
    }

    private static String error(String message) {
        JsonObject e = new JsonObject();
        e.addProperty("error", message);
        return e.toString();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
