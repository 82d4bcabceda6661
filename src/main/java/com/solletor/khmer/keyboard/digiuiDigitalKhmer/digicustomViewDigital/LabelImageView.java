/*
 * Draws the content description as white, bold, centred text after the image itself has been
 * drawn, so the text sits on top of the picture.
 */
package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digicustomViewDigital;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image button that also writes its content description across the middle, so a plain
 * placeholder image still says what the button does (the splash's "Let's start").
 */
public class LabelImageView extends AppCompatImageView {
    /**
     * Created once and reused on every draw; anti-aliasing smooths the edges of the text.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // 18 times scaledDensity converts 18sp to pixels, so the label follows the user's
        // font-size setting; at a scaledDensity of 2.0 that is 36 px.
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence label = getContentDescription();
        // With no description set, only the image is drawn.
        if (label != null) {
            // drawText positions by baseline, and ascent is negative, so subtracting the mean of
            // descent and ascent centres the glyphs; for a height of 100, an ascent of -30 and a
            // descent of 8, y = 50 - (-22)/2 = 61.
            float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(label.toString(), getWidth() / 2f, y, paint);
        }
    }
}
