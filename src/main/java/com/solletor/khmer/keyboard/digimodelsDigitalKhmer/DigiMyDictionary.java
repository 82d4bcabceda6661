/*
 * Gson model for a dictionary entry: the word, its phonetic text, its origin and a list of
 * DigiMeaning objects. Each of those holds a part of speech and its definitions, so one JSON entry
 * parses into a two-level tree.
 */
package com.solletor.khmer.keyboard.digimodelsDigitalKhmer;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class DigiMyDictionary {

    @SerializedName("word")
    private String word;

    @SerializedName("phonetic")
    private String phonetic;

    @SerializedName("origin")
    private String origin;

    /**
     * The key "meanings" maps to the field meanings, which getMeanings returns.
     */
    @SerializedName("meanings")
    private List<DigiMeaning> meanings = null;
    /**
     * Null when the JSON had no meanings key, since the field starts null and Gson leaves it
     * unset; an empty array yields an empty list.
     */
    public List<DigiMeaning> getMeanings() {
        return meanings;
    }

    public String getOrigin() {
        return origin;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public String getWord() {
        return word;
    }

    public void setMeanings(List<DigiMeaning> meanings) {
        this.meanings = meanings;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public void setWord(String word) {
        this.word = word;
    }

}
