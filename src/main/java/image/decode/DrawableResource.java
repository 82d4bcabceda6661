/*
 * Wraps a non-null drawable as a decoded resource. initialize readies the underlying bitmap for
 * drawing when the drawable is a BitmapDrawable or a FrameDrawable. get hands each caller a new
 * drawable built from the shared constant state.
 */
package image.decode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import framedrawable.FrameDrawable;

import java.util.Objects;

import resource.DecodedResource;
import resource.PreparableResource;

public abstract class DrawableResource<T extends Drawable> implements DecodedResource, PreparableResource {
    public final T drawable;

    public DrawableResource(T t) {
        Objects.requireNonNull(t, "Argument must not be null");
        this.drawable = t;
    }

    @Override
    public void initialize() {
        Bitmap bitmap;
        T t = this.drawable;
        if (t instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) t).getBitmap();
        } else if (!(t instanceof FrameDrawable)) {
            return;
        } else {
            bitmap = ((FrameDrawable) t).getFrameBitmap();
        }
        bitmap.prepareToDraw();
    }

    @Override
    public final Object get() {
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Without a constant state, the wrapped instance itself is returned, so every caller
        // shares it.
        return constantState == null ? drawable : constantState.newDrawable();
    }
}
