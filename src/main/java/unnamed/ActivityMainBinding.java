/*
 * Holds one final reference to each view of the main screen's layout, all handed in at once
 * through the constructor and never reassigned afterwards. Other code reaches the screen's views
 * through these fields; BackPressedCallback, for example, reads leftMenu and rightMenu to decide
 * whether Back closes a menu or leaves the app.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

/** The views of activity_main. */
public final class ActivityMainBinding {
    /**
     * Every field is final, so a binding describes one inflated layout for its whole life; a
     * freshly inflated layout needs a new binding object.
     */
    public final ConstraintLayout mainLayout;
    public final FloatingActionButton appsFab;
    public final FloatingActionButton castleMapFab;
    public final FloatingActionButton creditsFab;
    public final FloatingActionButton invertedCastleMapFab;
    /**
     * Both FloatingActionMenu fields can be opened and closed with animation; BackPressedCallback
     * tests leftMenu before rightMenu, so when both are open the left one is closed first.
     */
    public final FloatingActionMenu leftMenu;
    public final AppCompatImageView loadingAnimationView;
    public final RelativeLayout loadingContainer;
    /**
     * A SubsamplingScaleImageView, the library view that shows a large image in tiles and lets the
     * user pan and zoom it.
     */
    public final SubsamplingScaleImageView mapView;
    public final AppCompatImageView miniMapView;
    public final FloatingActionButton musicFab;
    public final FloatingActionMenu rightMenu;
    public final FloatingActionButton settingsFab;
    public final AppCompatImageView startBackground;
    public final TextView startText;
    public final FrameLayout titleContainer;
    public final AppCompatImageView titleLogo;
    public final AppCompatTextView titleText;
    public final RelativeLayout titleWindow;

    /**
     * After root, the parameters come in the same order as the fields. Six arguments are
     * FloatingActionButtons and four are AppCompatImageViews, so passing two of them in swapped
     * slots compiles without error and only shows up at run time as the wrong view.
     */
    public ActivityMainBinding(ConstraintLayout root, ConstraintLayout mainLayout, FloatingActionButton appsFab,
            FloatingActionButton castleMapFab, FloatingActionButton creditsFab,
            FloatingActionButton invertedCastleMapFab, FloatingActionMenu leftMenu,
            AppCompatImageView loadingAnimationView, RelativeLayout loadingContainer,
            SubsamplingScaleImageView mapView, AppCompatImageView miniMapView, FloatingActionButton musicFab,
            FloatingActionMenu rightMenu, FloatingActionButton settingsFab, AppCompatImageView startBackground,
            TextView startText, FrameLayout titleContainer, AppCompatImageView titleLogo,
            AppCompatTextView titleText, RelativeLayout titleWindow) {
        this.mainLayout = mainLayout;
        this.appsFab = appsFab;
        this.castleMapFab = castleMapFab;
        this.creditsFab = creditsFab;
        this.invertedCastleMapFab = invertedCastleMapFab;
        this.leftMenu = leftMenu;
        this.loadingAnimationView = loadingAnimationView;
        this.loadingContainer = loadingContainer;
        this.mapView = mapView;
        this.miniMapView = miniMapView;
        this.musicFab = musicFab;
        this.rightMenu = rightMenu;
        this.settingsFab = settingsFab;
        this.startBackground = startBackground;
        this.startText = startText;
        this.titleContainer = titleContainer;
        this.titleLogo = titleLogo;
        this.titleText = titleText;
        this.titleWindow = titleWindow;
    }
}
