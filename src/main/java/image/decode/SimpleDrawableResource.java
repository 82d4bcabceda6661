/*
 * A plain DrawableResource that counts four bytes per intrinsic pixel and releases nothing on
 * recycle.
 */
package image.decode;

import android.graphics.drawable.Drawable;

public final class SimpleDrawableResource extends DrawableResource<Drawable> {
    public SimpleDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final int getSize() {
        Drawable drawable = this.drawable;
        // The result is at least 1. A drawable with no intrinsic size reports -1, so a 10 by -1
        // drawable gives -40, which becomes 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public final Class<Drawable> getResourceClass() {
        return (Class<Drawable>) this.drawable.getClass();
    }

    @Override
    public final void recycle() {
    }
}
