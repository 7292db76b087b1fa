package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Runs after a menu animation on the bar. If the animation was cancelled, it leaves the menu
 * untouched.
 */
public final class BottomAppBarMenuListener extends AnimatorListenerAdapter {
    public final ActionMenuView menuView;
    public final int gravity;
    public final BottomAppBar bar;
    public final boolean animate;
    public boolean cancelled;

    public BottomAppBarMenuListener(BottomAppBar bar, ActionMenuView menuView, int gravity, boolean animate) {
        this.bar = bar;
        this.menuView = menuView;
        this.gravity = gravity;
        this.animate = animate;
    }

    /**
     * onAnimationEnd still runs after a cancel, so this flag is what stops a cancelled run from
     * changing the menu.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!this.cancelled) {
            int pendingMenu = bar.c0_3;
            boolean needConfiguration = pendingMenu != 0;
            // A nonzero c0_3 is used once: it is reset to 0 before the menu is cleared and k is
            // called, so a second end will not repeat it.
            if (pendingMenu != 0) {
                bar.c0_3 = 0;
                bar.getMenu().clear();
                bar.k(pendingMenu);
            }
            // needConfiguration is true only when the menu was just replaced above.
            bar.A(this.menuView, this.gravity, this.animate, needConfiguration);
        }

    }
}
