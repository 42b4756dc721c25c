/*
 * Holds the views of the credits dialog, each passed in already found: a root layout and four
 * sections (developer, mapper, resources, legal), each a LinearLayout container with its
 * TextViews. The constructor only stores the references it is given and checks none of them.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of dialog_credits. */
public final class CreditsDialogBinding {
    /**
     * Typed as a plain View even though the constructor takes a RelativeLayout, so callers that
     * need layout methods use rootLayout instead.
     */
    public final View rootView;
    public final LinearLayout developerContainer;
    public final TextView developerNameText;
    public final TextView developerText;
    public final LinearLayout legalContainer;
    public final TextView legalText;
    public final LinearLayout mapperContainer;
    public final TextView mapperNameText;
    public final TextView mapperText;
    public final LinearLayout resourcesContainer;
    public final TextView resourcesListText;
    public final TextView resourcesText;
    /**
     * A separate argument from rootView; the constructor does not check whether the two are the
     * same view.
     */
    public final RelativeLayout rootLayout;

    public CreditsDialogBinding(RelativeLayout rootView, LinearLayout developerContainer,
            TextView developerNameText, TextView developerText, LinearLayout legalContainer,
            TextView legalText, LinearLayout mapperContainer, TextView mapperNameText,
            TextView mapperText, LinearLayout resourcesContainer, TextView resourcesListText,
            TextView resourcesText, RelativeLayout rootLayout) {
        // Each field is assigned once from the same-named parameter, so the argument order must
        // follow the parameter list.
        this.rootView = rootView;
        this.developerContainer = developerContainer;
        this.developerNameText = developerNameText;
        this.developerText = developerText;
        this.legalContainer = legalContainer;
        this.legalText = legalText;
        this.mapperContainer = mapperContainer;
        this.mapperNameText = mapperNameText;
        this.mapperText = mapperText;
        this.resourcesContainer = resourcesContainer;
        this.resourcesListText = resourcesListText;
        this.resourcesText = resourcesText;
        this.rootLayout = rootLayout;
    }
}
