/*
 * Loads a drawable by resource ID. It first tries CompatResources, wrapping the context in a
 * ThemedContext when a theme is given, and otherwise falls back to ResourcesHelper with the
 * context's resources and a theme.
 */
package image.decode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import compatres.CompatResources;

import contexthelper.ContextHelper;

import resourceshelper.ResourcesHelper;

import themed.ThemedContext;

public final class DrawableLoader {
    /**
     * Shared by all threads; once a NoClassDefFoundError clears it, it stays false and every later
     * call goes straight to the fallback.
     */
    public static volatile boolean useAppCompatResources = true;

    public static Drawable loadDrawable(Context realContext, Context context, int resourceId, Resources.Theme newTheme) {
        try {
            if (useAppCompatResources) {
                return CompatResources.loadDrawable(newTheme != null ? new ThemedContext(context, newTheme) : context, resourceId);
            }
        } catch (NoClassDefFoundError unused) {
            useAppCompatResources = false;
        } catch (IllegalStateException e) {
            // An IllegalStateException is handled only when context belongs to a different package
            // than realContext; otherwise it is rethrown.
            String packageName = realContext.getPackageName();
            if (!packageName.equals(context.getPackageName())) {
                Object lock = ContextHelper.lock;
                return ContextHelper.DrawableAccess.getDrawable(context, resourceId);
            }
            throw e;
        } catch (Resources.NotFoundException unused2) {
            // falls through to the plain resources lookup below
        }
        // A null theme is replaced by the context's own theme.
        if (newTheme == null) {
            newTheme = context.getTheme();
        }
        Resources resources = context.getResources();
        ThreadLocal<TypedValue> typedValue = ResourcesHelper.typedValue;
        return ResourcesHelper.DrawableAccess.getDrawable(resources, resourceId, newTheme);
    }
}
