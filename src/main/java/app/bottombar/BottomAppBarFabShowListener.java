package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import support.HiddenMembers;

/**
 * Sets the bar's modeAnimator field to null when the animation ends, and a cancelled animation also ends
 * here.
 */
public final class BottomAppBarFabShowListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;
    public BottomAppBarFabShowListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        HiddenMembers.set(BottomAppBar.class, this.bar, "modeAnimator", null);
    }
}
