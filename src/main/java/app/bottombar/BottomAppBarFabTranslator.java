package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Sets the button's horizontal translation to bar.x(offset), then calls its n with an empty
 * callback and true.
 */
public final class BottomAppBarFabTranslator extends FloatingActionButton.a_2 {
    public final BottomAppBar bar;
    public final int offset;

    public BottomAppBarFabTranslator(BottomAppBar bar, int offset) {
        this.bar = bar;
        this.offset = offset;
    }

    @Override
    public void a(FloatingActionButton fab) {
        // The translation is set before n is called.
        fab.setTranslationX(this.bar.x(this.offset));
        fab.n(new FloatingActionButton.a_2() {
            @Override
            public void b() {
                // No further action is needed here.
            }
        }, true);
    }
}
