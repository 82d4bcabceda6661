/*
 * Gson model for one part of speech and its list of DigiDefinition entries, read from the keys
 * partOfSpeech and definitions.
 */
package com.solletor.khmer.keyboard.digimodelsDigitalKhmer;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class DigiMeaning {
    @SerializedName("partOfSpeech")
    private String partOfSpeech;
    /**
     * The service's key is "definitions"; the accessors are named getDefinitions and
     * setDefinitions.
     */
    @SerializedName("definitions")
    private List<DigiDefinition> digiDefinitions = null;
    /**
     * Returns the field itself, so it is null when the key was absent, and callers share any later
     * change to the list.
     */
    public List<DigiDefinition> getDefinitions() {
        return digiDefinitions;
    }
    public String getPartOfSpeech() {
        return partOfSpeech;
    }

    public void setDefinitions(List<DigiDefinition> digiDefinitions) {
        this.digiDefinitions = digiDefinitions;
    }
    public void setPartOfSpeech(String partOfSpeech) {
        this.partOfSpeech = partOfSpeech;
    }

}
