package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.core.view.OnApplyWindowInsetsListener;

/**
 * Edge to edge: keeps the title logo and title window below the status bar and cutout by adding
 * the top inset to their original top margins (not to margins grown by an earlier pass).
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final View titleLogo;
    public final View titleWindow;
    public final int logoTopMargin;
    public final int titleWindowTopMargin;

    public InsetsListener(View titleLogo, View titleWindow, int logoTopMargin, int titleWindowTopMargin) {
        this.titleLogo = titleLogo;
        this.titleWindow = titleWindow;
        this.logoTopMargin = logoTopMargin;
        this.titleWindowTopMargin = titleWindowTopMargin;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        int top = insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout()).top;
        ((ViewGroup.MarginLayoutParams) titleLogo.getLayoutParams()).topMargin = logoTopMargin + top;
        titleLogo.requestLayout();
        ((ViewGroup.MarginLayoutParams) titleWindow.getLayoutParams()).topMargin = titleWindowTopMargin + top;
        titleWindow.requestLayout();
        return insets;
    }
}
