package com.solletor.khmer.keyboard.digimodelsDigitalKhmer;

import androidx.annotation.Keep;

import java.util.List;

import za.b_2;

@Keep
public class DigiMyDictionary {

    @b_2("word")
    private String word;

    @b_2("phonetic")
    private String phonetic;

    @b_2("origin")
    private String origin;

    /**
     * The key "meanings" maps to the field meaningpuses, which getMeanings returns.
     */
    @b_2("meanings")
    private List<DigiMeaning> meaningpuses = null;
    public List<DigiMeaning> getMeanings() {
        return meaningpuses;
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

    public void setMeanings(List<DigiMeaning> meaningpuses) {
        this.meaningpuses = meaningpuses;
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
