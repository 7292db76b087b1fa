/*
 * Radio button that, when inflated from XML, reads an explicit button tint and a flag for
 * theme-based tinting from its styled attributes. With the flag set, a tint list is built from the
 * theme's activated, on-surface and surface colors and cached in themeTintList. It is applied on
 * attach only if no tint is already set, and setUseMaterialThemeColors switches it on or off
 * later.
 */
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.color.MaterialColors;
import app.theme.ThemeUtils;

import com.dalritix.skywheel.R;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;

/**
 * A radio button that can be tinted with material theme colors.
 */
public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * Row order matters because getMaterialThemeColorsTintList gives each row's color at the same
     * index, and a ColorStateList uses the first row that matches: enabled-checked,
     * enabled-unchecked, then the two disabled rows.
     */
    public static final int[][] ENABLED_CHECKED_STATES = new int[][] {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    /**
     * Constructor that is called when inflating the button from XML.
     *
     * @param context The context in which the button is being created in.
     * @param attrs The attributes of the XML tag that is inflating the button.
     */
    public MaterialRadioButton(Context context, AttributeSet attrs) {
        // The context is wrapped with the style's theme overlay before it reaches super, so later
        // lookups go through getContext() rather than the passed context.
        super(
               ThemeUtils.wrapWithOverlay(
                       context,
                        attrs,
                        R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
               attrs);

        Context newContext = getContext();
        TypedArray a = 
               ThemeEnforcement.obtainStyledAttributes(
                       newContext,
                        attrs,
                        R.styleable.MaterialRadioButton,
                        R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

        // Index 0: button tint, index 1: use material theme colors
        if (a.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(this,  com.google.android.material.resources.MaterialResources.getColorStateList(newContext, a, 
            0));
        }

        // The flag is read here before recycle, but the theme tint itself is applied later in
        // onAttachedToWindow.
        useMaterialThemeColors = a.getBoolean(1, false);

        a.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // The list is built only on the first call, and later calls return the cached list.
        if (themeTintList == null) {
            int controlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int onSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int surface = MaterialColors.getColor(this, R.attr.colorSurface);
            int[][] states = ENABLED_CHECKED_STATES;
            int[] colors = new int[states.length];
            // Both disabled states share on-surface layered over surface at 0.38.
            // Enabled-unchecked uses 0.54, and enabled-checked uses the activated color at full
            // strength.
            int disabledColor = MaterialColors.layer(surface, onSurface, 0.38f);
            colors[0] = MaterialColors.layer(surface, controlActivated, 1f);
            colors[1] = MaterialColors.layer(surface, onSurface, 0.54f);
            colors[2] = disabledColor;
            colors[3] = disabledColor;
            themeTintList = new ColorStateList(states, colors);
        }
        return themeTintList;
    }

    public ColorStateList themeTintList;
    public boolean useMaterialThemeColors;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors) {
            // Theme colors are filled in only when no tint exists, so a tint from the XML
            // attribute or set in code is kept. The version check picks the platform getter on
            // Lollipop and newer.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getButtonTintList() : getSupportButtonTintList()) == null) {
                setUseMaterialThemeColors(true);
            }
        }
    }

    /**
     * Tints the button's states with the theme's activated, on-surface and surface colors when
     * enabled, and clears the tint otherwise.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing null when turning the flag off clears any tint, including one set from XML.
        CompoundButtonCompat.setButtonTintList(
                this,
               (useMaterialThemeColors ? getMaterialThemeColorsTintList() : null));
    }
}
