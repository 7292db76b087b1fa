package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import support.HiddenMembers;

/**
 * Sets the button's horizontal translation to the bar's getFabTranslationX(offset), then shows it
 * with an empty callback.
 */
public final class BottomAppBarFabTranslator extends FloatingActionButton.OnVisibilityChangedListener {
    public final BottomAppBar bar;
    public final int offset;

    public BottomAppBarFabTranslator(BottomAppBar bar, int offset) {
        this.bar = bar;
        this.offset = offset;
    }

    @Override
    public void onHidden(FloatingActionButton fab) {
        // The translation is set before the button is shown.
        fab.setTranslationX((Float) HiddenMembers.call(BottomAppBar.class, this.bar, "getFabTranslationX", new Class<?>[] {int.class}, this.offset));
        fab.show(new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public void onShown(FloatingActionButton fab) {
                // No further action is needed here.
            }
        });
    }
}
