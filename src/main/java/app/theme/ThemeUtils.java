package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.dalritix.skywheel.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeUtils {
    /**
     * The order matters: index 0 is android:theme and index 1 the AppCompat theme, and both are
     * read below by position.
     */
    public static final int[] ANDROID_THEME_ATTRS = new int[]{android.R.attr.theme, R.attr.theme};
    public static final int[] MATERIAL_OVERLAY_ATTRS = new int[]{R.attr.materialThemeOverlay};

    /**
     * Wraps the given context in the theme overlay given by the materialThemeOverlay attribute,
     * unless the context is already wrapped with that overlay.
     *
     * @param originalContext context to wrap in an overlay
     * @param attrs           view attrs
     * @param defStyleAttr    As passed in to the View constructor
     * @param defStyleRes     As passed in to the View constructor
     * @return the themed context, or the original context if there is no overlay to apply
     */
    public static Context wrapWithOverlay(
            Context originalContext, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Reads materialThemeOverlay, honouring defStyleAttr and defStyleRes; 0 means no overlay
        // is set.
        TypedArray a = originalContext.obtainStyledAttributes(
                attrs, MATERIAL_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int materialThemeOverlayId = a.getResourceId(0 /* Index */, 0 /* Default */);
        a.recycle();
        // Skips wrapping when the context already wraps this same overlay, so repeated calls don't
        // nest wrappers.
        boolean alreadyOverlaid = originalContext instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) originalContext).getThemeResId() == materialThemeOverlayId;
        if (materialThemeOverlayId == 0 || alreadyOverlaid) {
            // Only wrap if there's actually an overlay.
            return originalContext;
        }

        Context themedContext = new ContextThemeWrapper(originalContext, materialThemeOverlayId);

        // Check for theme attrs in both the 'android' package (for android:theme) and also
        // in AppCompat's package for back-compat theme values.
        TypedArray androidThemeAttr = originalContext.obtainStyledAttributes(attrs, ANDROID_THEME_ATTRS);
        int themeId = androidThemeAttr.getResourceId(0 /* 'theme' index */, 0 /* Default */);
        if (themeId == 0) {
            // If android:theme doesn't exist, then try the AppCompat one.
            themeId = androidThemeAttr.getResourceId(1 /* R.attr.theme index */, 0 /* Default */);
        }
        androidThemeAttr.recycle();

        // The view's own theme is applied on top of the overlay with force, so explicit theme
        // values win over the overlay.
        if (themeId != 0) {
            themedContext.getTheme().applyStyle(themeId, true);
        }

        return themedContext;
    }
}
