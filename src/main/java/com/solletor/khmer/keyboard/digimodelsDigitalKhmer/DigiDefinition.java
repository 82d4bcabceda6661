/*
 * Gson model of one dictionary definition. Only getters are exposed, so the values can only come
 * from deserialization.
 */
package com.solletor.khmer.keyboard.digimodelsDigitalKhmer;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One definition of a meaning: the definition text, an example sentence and its synonyms. Any of
 * them may be absent from the service's answer and is then null.
 */
@Keep
public class DigiDefinition {
    /**
     * SerializedName ties the field to its JSON key, so renaming the Java field does not change
     * what Gson reads.
     */
    @SerializedName("definition")
    private String definition;

    @SerializedName("example")
    private String example;

    /**
     * Stays null unless the answer contains a synonyms array, since the initializer sets no empty
     * list.
     */
    @SerializedName("synonyms")
    private List<String> synonyms = null;

    public String getDefinition() {
        return definition;
    }

    public String getExample() {
        return example;
    }

    public List<String> getSynonyms() {
        return synonyms;
    }
}
