package com.solletor.khmer.keyboard.digimodelsDigitalKhmer;

import androidx.annotation.Keep;

import java.util.List;

import za.b_2;

@Keep
public class DigiMeaning {
    @b_2("partOfSpeech")
    private String partOfSpeech;
    /**
     * The key is "digiDefinitions", while the accessors are named getDefinitions and
     * setDefinitions.
     */
    @b_2("digiDefinitions")
    private List<DigiDefinition> digiDefinitions = null;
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
