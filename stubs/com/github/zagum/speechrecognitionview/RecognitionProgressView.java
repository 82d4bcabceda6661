// Stand-in for the SpeechRecognitionView library's RecognitionProgressView (not served by any
// registry). A row of coloured dots: play() starts an idle bobbing animation, stop() ends it, and
// while a SpeechRecognizer reports sound levels the dots grow with the level. It listens to the
// recognizer itself and hands every callback on to the listener set with setRecognitionListener.
package com.github.zagum.speechrecognitionview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.View;

public class RecognitionProgressView extends View implements RecognitionListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private RecognitionListener listener;
    private int[] colors = {0xFF3489E3, 0xFFE0492C, 0xFFF6B500, 0xFF3489E3, 0xFF44B455};
    private int[] barMaxHeights = {20, 24, 18, 23, 16};
    private int radius = 5;
    private int spacing = 11;
    private int idleAmplitude = 3;
    private int rotationRadius = 25;
    private boolean animating;
    private long animationStart;
    private float level;

    public RecognitionProgressView(Context context) {
        this(context, null);
    }

    public RecognitionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /** The view becomes the recognizer's listener; a null recognizer is ignored. */
    public void setSpeechRecognizer(SpeechRecognizer recognizer) {
        if (recognizer != null) {
            recognizer.setRecognitionListener(this);
        }
    }

    public void setRecognitionListener(RecognitionListener listener) {
        this.listener = listener;
    }

    public void setColors(int[] colors) {
        if (colors != null && colors.length > 0) this.colors = colors.clone();
    }

    public void setBarMaxHeightsInDp(int[] heights) {
        if (heights != null && heights.length > 0) this.barMaxHeights = heights.clone();
    }

    public void setCircleRadiusInDp(int radius) { this.radius = radius; }

    public void setSpacingInDp(int spacing) { this.spacing = spacing; }

    public void setIdleStateAmplitudeInDp(int amplitude) { this.idleAmplitude = amplitude; }

    /**
     * Kept but never read by onDraw; the library uses this radius to size the rotation of the dots
     * after speech ends.
     */
    public void setRotationRadiusInDp(int radius) { this.rotationRadius = radius; }

    public void play() {
        animating = true;
        animationStart = SystemClock.uptimeMillis();
        level = 0f;
        postInvalidateOnAnimation();
    }

    public void stop() {
        animating = false;
        level = 0f;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = Math.min(colors.length, barMaxHeights.length);
        float r = radius * density;
        float step = 2 * r + spacing * density;
        float startX = getWidth() / 2f - step * (count - 1) / 2f;
        float centerY = getHeight() / 2f;
        long t = SystemClock.uptimeMillis() - animationStart;
        for (int i = 0; i < count; i++) {
            float half;
            if (!animating) {
                half = 0f;
            } else if (level > 0f) {
                half = barMaxHeights[i] * density * level / 2f;
            } else {
                half = (float) (idleAmplitude * density * Math.sin(t / 150.0 + i));
            }
            paint.setColor(colors[i]);
            float x = startX + i * step;
            canvas.drawRoundRect(x - r, centerY - r - Math.abs(half), x + r, centerY + r + Math.abs(half), r, r, paint);
        }
        if (animating) {
            postInvalidateOnAnimation();
        }
    }

    @Override public void onReadyForSpeech(Bundle params) {
        if (listener != null) listener.onReadyForSpeech(params);
    }

    @Override public void onBeginningOfSpeech() {
        if (listener != null) listener.onBeginningOfSpeech();
    }

    /** Sound level in dB, about -2 (quiet) to 10 (loud), scales the dots. */
    @Override public void onRmsChanged(float rmsdB) {
        level = Math.max(0f, Math.min(1f, (rmsdB + 2f) / 12f));
        invalidate();
        if (listener != null) listener.onRmsChanged(rmsdB);
    }

    @Override public void onBufferReceived(byte[] buffer) {
        if (listener != null) listener.onBufferReceived(buffer);
    }

    /**
     * This only drops back to the idle bobbing, whereas the library turns the dots into a rotating
     * circle once speech ends.
     */
    @Override public void onEndOfSpeech() {
        level = 0f;
        if (listener != null) listener.onEndOfSpeech();
    }

    @Override public void onError(int error) {
        if (listener != null) listener.onError(error);
    }

    @Override public void onResults(Bundle results) {
        if (listener != null) listener.onResults(results);
    }

    @Override public void onPartialResults(Bundle partialResults) {
        if (listener != null) listener.onPartialResults(partialResults);
    }

    @Override public void onEvent(int eventType, Bundle params) {
        if (listener != null) listener.onEvent(eventType, params);
    }
}
