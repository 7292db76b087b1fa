/*
 * Animator listener tied to one BottomAppBar that writes null into the bar's menuAnimator field
 * through HiddenMembers when an animation finishes.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import support.HiddenMembers;

public final class BottomAppBarFabHideListener extends AnimatorListenerAdapter {

    public final BottomAppBar bar;
    public BottomAppBarFabHideListener(BottomAppBar bar) {
        this.bar = bar;
    }

    /**
     * Left empty, so nothing happens when the animation begins.
     */
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Clears the bar's menuAnimator field on end, which also runs after a cancel.
        HiddenMembers.set(BottomAppBar.class, this.bar, "menuAnimator", null);
    }
}
