/*
 * Holds the six views of the splash layout, each given once to the constructor and kept in a final
 * field; the class has no behavior of its own.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of activity_splash. */
public final class SplashBinding {
    public final RelativeLayout root;
    public final ImageView splashImage;
    public final TextView legalText;
    public final ProgressBar progressBar;
    public final LinearLayout mainContainer;
    public final TextView versionText;

    /**
     * Takes the views in field order and stores them unchanged, without lookups or null checks, so
     * the caller must find each view first.
     */
    public SplashBinding(RelativeLayout root, ImageView splashImage, TextView legalText,
            ProgressBar progressBar, LinearLayout mainContainer, TextView versionText) {
        this.root = root;
        this.splashImage = splashImage;
        this.legalText = legalText;
        this.progressBar = progressBar;
        this.mainContainer = mainContainer;
        this.versionText = versionText;
    }
}
