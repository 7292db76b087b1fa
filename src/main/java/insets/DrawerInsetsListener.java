/*
 * Hands the window insets to the drawer layout, records whether there is a top inset, and returns
 * the insets with their system window part consumed.
 */
package insets;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

// Stores the window insets on the drawer layout and consumes them
public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {

        DrawerLayout drawerLayout = (DrawerLayout) view;

        int topInset = insets.getSystemWindowInsetTop();

        boolean inset = topInset > 0;

        drawerLayout.setChildInsets(insets, inset);
        // Drawing is skipped only when there is no top inset and no background to paint.
        drawerLayout.setWillNotDraw(!inset && drawerLayout.getBackground() == null);
        drawerLayout.requestLayout();

        return insets.consumeSystemWindowInsets();
    }

}
