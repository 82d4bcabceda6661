/*
 * Holds an error body of three strings: title, message and resolution. Gson maps them from the
 * JSON keys in @SerializedName, and plain getters and setters expose them.
 */
package com.solletor.khmer.keyboard.digimodelsDigitalKhmer;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class DigiErrorFromApi {
    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("resolution")
    private String resolution;

    public String getMessage() {
        return message;
    }

    public String getResolution() {
        return resolution;
    }

    public String getTitle() {
        return title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
