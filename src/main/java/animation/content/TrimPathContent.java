/*
 * Holds the start, end and offset animations of a trim path and forwards their changes to
 * subscribed listeners. Each animation is registered with the layer and listened to by this
 * object, so a change in any of the three reaches every listener added through addListener, such
 * as a PathContent that applies this trim.
 */
package animation.content;

import keyframe.FloatAnimation;
import keyframe.KeyframeAnimation;
import layer.BaseLayer;
import model.TrimPathModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TrimPathContent implements Content, KeyframeAnimation.Listener {
    public final FloatAnimation startAnimation;
    public final FloatAnimation endAnimation;
    public final FloatAnimation offsetAnimation;
    public final ArrayList<KeyframeAnimation.Listener> pathList = new ArrayList<>();
    /**
     * Read by PathContent, which picks up a trim path for its own path only when this value is 1.
     */
    public final int type;
    public final boolean hidden;

    public TrimPathContent(BaseLayer layer, TrimPathModel trimPath) {
        Objects.requireNonNull(trimPath);
        hidden = trimPath.hidden;
        type = trimPath.type;
        startAnimation = (FloatAnimation) trimPath.start.createAnimation();
        endAnimation = (FloatAnimation) trimPath.end.createAnimation();
        offsetAnimation = (FloatAnimation) trimPath.offset.createAnimation();
        layer.addAnimation(startAnimation);
        layer.addAnimation(endAnimation);
        layer.addAnimation(offsetAnimation);
        startAnimation.addListener(this);
        endAnimation.addListener(this);
        offsetAnimation.addListener(this);
    }

    public final void addListener(KeyframeAnimation.Listener listener) {
        pathList.add(listener);
    }

    @Override
    public final void onValueChanged() {
        for (int i = 0; i < pathList.size(); ++i) {
            pathList.get(i).onValueChanged();
        }

    }

    @Override
    public final void setContents(List<Content> contentsBefore,
            List<Content> contentsAfter) {
    }
}
