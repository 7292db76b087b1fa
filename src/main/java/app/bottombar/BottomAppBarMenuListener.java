/*
 * Animator listener that runs after a menu animation on a BottomAppBar. If the run was not
 * cancelled, it applies any menu resource queued in the bar's pendingMenuResId, then moves the
 * given ActionMenuView with translateActionMenuView using the stored gravity and animate flag. The
 * animator calls onAnimationEnd after onAnimationCancel too, so the flag set on cancel is what
 * makes a cancelled run skip all of this.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

import support.HiddenMembers;

public final class BottomAppBarMenuListener extends AnimatorListenerAdapter {
    public final ActionMenuView menuView;
    public final int gravity;
    public final BottomAppBar bar;
    public final boolean animate;
    /**
     * Set on cancel and never cleared, so any later end callback on this instance does nothing.
     */
    public boolean cancelled;

    public BottomAppBarMenuListener(BottomAppBar bar, ActionMenuView menuView, int gravity, boolean animate) {
        this.bar = bar;
        this.menuView = menuView;
        this.gravity = gravity;
        this.animate = animate;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!this.cancelled) {
            int pendingMenu = (Integer) HiddenMembers.get(BottomAppBar.class, bar, "pendingMenuResId");
            // Tells translateActionMenuView whether the menu was just replaced: pendingMenuResId 0
            // gives false, and any nonzero id gives true.
            boolean needConfiguration = pendingMenu != 0;
            // A nonzero pendingMenuResId is used once: it is reset to 0 before the menu is cleared and replaced,
            // called, so a second end will not repeat it.
            if (pendingMenu != 0) {
                HiddenMembers.set(BottomAppBar.class, bar, "pendingMenuResId", 0);
                bar.getMenu().clear();
                bar.replaceMenu(pendingMenu);
            }
            HiddenMembers.call(BottomAppBar.class, bar, "translateActionMenuView", new Class<?>[] {ActionMenuView.class, int.class, boolean.class, boolean.class}, this.menuView, this.gravity, this.animate, needConfiguration);
        }

    }
}
