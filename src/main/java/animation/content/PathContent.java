/*
 * Builds the drawable path for one animated shape and reuses it until something it depends on
 * changes. The constructor registers the shape animation with the layer and subscribes to it;
 * setContents subscribes to type 1 trim paths found in the content before it and hands other
 * modifiers to the animation. A change notification clears the cached flag and invalidates the
 * drawable, so the next getPath rebuilds from the current animation value.
 */
package animation.content;

import android.graphics.Path;

import animation.CompositionDrawable;
import compound.TrimPathGroup;
import keyframe.KeyframeAnimation;
import keyframe.ShapeAnimation;
import layer.BaseLayer;
import model.ShapePathModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PathContent implements PathSource, KeyframeAnimation.Listener {
    public final CompositionDrawable drawable;
    public final boolean hidden;
    public final Path path = new Path();
    public final ShapeAnimation shapeAnimation;
    public final TrimPathGroup trimPaths = new TrimPathGroup();
    /**
     * True means path holds a finished result that getPath returns unchanged; false makes getPath
     * rebuild it.
     */
    public boolean dirty;

    public PathContent(CompositionDrawable drawable, BaseLayer layer, ShapePathModel shapeFill) {
        Objects.requireNonNull(shapeFill);
        hidden = shapeFill.hidden;
        this.drawable = drawable;
        shapeAnimation = shapeFill.shapePath.createAnimation();
        layer.addAnimation(shapeAnimation);
        shapeAnimation.addListener(this);
    }

    @Override
    public final void setContents(List<Content> contentsBefore,
            List<Content> contentsAfter) {
        List<ContentModifier> pathGroups = null;
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            if (content instanceof TrimPathContent &&
                    ((TrimPathContent) content).type == 1) {
                TrimPathContent trimPath = (TrimPathContent) content;
                trimPaths.addTrimPath(trimPath);
                trimPath.addListener(this);
            } else if (content instanceof ContentModifier) {
                if (pathGroups == null) {
                    pathGroups = new ArrayList<>();
                }

                pathGroups.add((ContentModifier) content);
            }
        }

        // Replaces the animation's modifier list on each call; it is null when no ContentModifier
        // came before this content.
        shapeAnimation.shapeModifiers = pathGroups;
    }

    @Override
    public final void onValueChanged() {
        dirty = false;
        drawable.invalidateSelf();
    }

    @Override
    public final Path getPath() {
        if (dirty) {
            return path;
        }

        path.reset();
        if (hidden) {
            dirty = true;
            return path;
        }

        Path p = (Path) shapeAnimation.getValue();
        // A null value leaves the path empty and dirty unset, so the next call tries again.
        if (p == null) {
            return path;
        }

        path.set(p);
        // path.set also copies the source fill type, so this override must come after it.
        path.setFillType(Path.FillType.EVEN_ODD);
        trimPaths.apply(path);
        dirty = true;
        return path;
    }
}
