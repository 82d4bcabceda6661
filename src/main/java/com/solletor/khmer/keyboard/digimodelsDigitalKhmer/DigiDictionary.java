/*
 * Loads a word list once and answers prefix queries over it. getInstance reads the stream on its
 * first call and caches the dictionary in a static field. Every call closes the stream it was
 * handed, including later calls whose stream is never read. complete scans the words in stored
 * order, so its results keep the list's ranking.
 */
package com.solletor.khmer.keyboard.digimodelsDigitalKhmer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Word-completion dictionary over a plain word list (one word a line, most common first; blank
 * lines and lines starting with '#' are skipped). complete(prefix) gives the words that start with
 * the prefix, in list order, at most MAX_RESULTS of them, as a new mutable list each call.
 */
public final class DigiDictionary {
    public static final int MAX_RESULTS = 12;

    private static DigiDictionary instance;

    private final List<String> words;

    private DigiDictionary(List<String> words) {
        this.words = words;
    }

    /**
     * The list is read once per process; later calls reuse it. The stream is closed either way.
     */
    public static synchronized DigiDictionary getInstance(InputStream input) {
        try {
            // The check sits inside synchronized, so two first calls cannot both read a list; the
            // second one finds instance already set.
            if (instance == null) {
                instance = new DigiDictionary(read(input));
            }
        } finally {
            try {
                input.close();
            } catch (IOException ignored) {
            }
        }
        return instance;
    }

    private static List<String> read(InputStream input) {
        // LinkedHashSet drops duplicate lines but keeps first-seen order, so a word repeated lower
        // in the list keeps its earlier rank.
        Set<String> words = new LinkedHashSet<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String word = line.trim();
                if (!word.isEmpty() && !word.startsWith("#")) {
                    words.add(word);
                }
            }
        } catch (IOException e) {
            // A read failure surfaces as IllegalStateException. Because instance is then still
            // null, a later getInstance call reads again.
            throw new IllegalStateException("word list unreadable", e);
        }
        return new ArrayList<>(words);
    }

    public List<String> complete(String prefix) {
        List<String> result = new ArrayList<>();
        // A null or empty prefix yields an empty list rather than the first MAX_RESULTS words.
        if (prefix == null || prefix.isEmpty()) {
            return result;
        }
        for (String word : words) {
            if (word.startsWith(prefix)) {
                result.add(word);
                // Stops at MAX_RESULTS matches. With 20 words sharing the prefix, only the first
                // 12 in list order are returned.
                if (result.size() == MAX_RESULTS) {
                    break;
                }
            }
        }
        return result;
    }
}
