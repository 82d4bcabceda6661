/*
 * Draws an animated stroke whose color, and optionally a color filter, come from keyframe
 * animations, while cap, join, miter limit, opacity, width and dash settings are passed up to the
 * base stroke class. The color animation is created from the stroke model, registered with the
 * layer and listened to by this object. Value callbacks can override the color or attach a color
 * filter animation. On each draw the current color and filter are put on the inherited paint
 * before the base class does the drawing.
 */
package animation.content;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.fragment.app.d0_2;

import animation.AnimationProperty;
import animation.CompositionDrawable;
import enums.Ordinals;
import keyframe.ColorAnimation;
import keyframe.KeyframeAnimation;
import keyframe.ValueCallbackAnimation;
import layer.BaseLayer;
import model.LineJoinType;
import model.StrokeModel;

public final class StrokeContent extends BaseStrokeContent {
    public final ColorAnimation colorAnimation;
    public final BaseLayer baseLayer;
    public final String name;
    public final boolean hidden;
    public ValueCallbackAnimation colorFilterAnimation;

    public StrokeContent(CompositionDrawable drawable,
            BaseLayer layer,
            StrokeModel stroke) {
        // Cap ordinal 0 maps to BUTT, 1 to ROUND and any other value to SQUARE.
        super(drawable, layer, switch (Ordinals.ordinal(stroke.capType)) {
                    case 0 -> Paint.Cap.BUTT;
                    case 1 -> Paint.Cap.ROUND;
                    default -> Paint.Cap.SQUARE;
                },
                LineJoinType.toPaintJoin(stroke.joinType), stroke.miterLimit, stroke.opacity, stroke.width,
                stroke.dashPattern, stroke.dashOffset);
        baseLayer = layer;
        name = stroke.name;
        hidden = stroke.hidden;
        KeyframeAnimation<Integer, Integer> colorValues = stroke.color.createAnimation();
        colorAnimation = (ColorAnimation) colorValues;
        colorValues.addListener(this);
        layer.addAnimation(colorValues);
    }

    @Override
    public final <T> void addValueCallback(T property,
            d0_2 callback) {
        super.addValueCallback(property, callback);
        if (property == AnimationProperty.STROKE_COLOR) {
            colorAnimation.setValueCallback(callback);
        } else if (property == AnimationProperty.COLOR_FILTER) {
            // The previous filter animation is unregistered first, so repeated calls do not leave
            // old filter animations on the layer.
            if (colorFilterAnimation != null) {
                baseLayer.removeAnimation(colorFilterAnimation);
            }

            // Passing null clears the filter animation without registering a new one.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackAnimation(callback, null);
                colorFilterAnimation.addListener(this);
                baseLayer.addAnimation(colorFilterAnimation);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        // The color is interpolated from the current keyframe at its current progress on every
        // draw.
        paint.setColor(colorAnimation.getIntValue(colorAnimation.getCurrentKeyframe(),
                colorAnimation.getKeyframeProgress()));
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }

        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public final String getName() {
        return name;
    }
}
