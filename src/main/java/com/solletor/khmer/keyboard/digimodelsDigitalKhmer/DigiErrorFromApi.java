package com.solletor.khmer.keyboard.digimodelsDigitalKhmer;

import androidx.annotation.Keep;

import za.b_2;

@Keep
public class DigiErrorFromApi {
    @b_2("title")
    private String title;

    @b_2("message")
    private String message;

    @b_2("resolution")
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
