/*
 * Builds and shows a styled dialog in one static call, either with yes/no buttons or with the
 * message alone. It inflates the dialog_alert layout into a FrameLayout that the builder uses as
 * its view. It then restyles the title, message and buttons with the FontHelper typeface and a
 * black shadow. Each button's listener is wrapped in a DialogClickListener together with the
 * dialog. No state is kept between calls, and each call creates and shows a new dialog.
 */
package unnamed;

import com.prirelin.nocturne.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * Declared abstract so it is not instantiated; its one member is static.
 */
public abstract class AlertDialogHelper {

    /**
     * language must be non-null when showOptions is true, because equals is called on it. Either
     * listener may be null.
     */
    public static void show (final String titleString,
                             final String textString,
                             final String language,
                             final boolean showOptions,
                             final View.OnClickListener yesOnClickListener,
                             final View.OnClickListener noOnClickListener,
                             final Context context) {

        // The FrameLayout is set as the view before create(), so whatever is inflated into it
        // later appears inside the dialog; create() must come first because the inflater is taken
        // from the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        FrameLayout root = new FrameLayout(context);
        builder.setView(root);
        final AlertDialog alertDialog = builder.create();
        LayoutInflater layoutInflater = alertDialog.getLayoutInflater();
        // With no title bar and a transparent window background, the sotn_blue_window drawable set
        // on the container is the only visible frame.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Inflating with root as parent attaches the layout to root and returns root, so the
        // findViewById calls below search the whole inflated tree.
        View view = layoutInflater.inflate(R.layout.dialog_alert, root);

        LinearLayout dialogContainer = view.findViewById(R.id.dialog_alert_window);
        dialogContainer.setBackgroundResource(R.drawable.sotn_blue_window);

        TextView titleTextView = view.findViewById(R.id.dialog_alert_title_text);
        // The return value of getInstance is not used; the typeface is then read through the
        // static getTypeface with the context, and the same pair of calls repeats for each view.
        FontHelper.getInstance();
        titleTextView.setTypeface(FontHelper.getTypeface(context));
        // Radius 4 with offset 2,2 in black; the message and both buttons use the same values.
        titleTextView.setShadowLayer(4f, 2, 2, Color.BLACK);
        titleTextView.setText(titleString);

        TextView messageTextView = view.findViewById(R.id.dialog_alert_text);
        messageTextView.setText(textString);
        FontHelper.getInstance();
        messageTextView.setTypeface(FontHelper.getTypeface(context));
        messageTextView.setShadowLayer(4f, 2, 2, Color.BLACK);

        LinearLayout buttonContainer = view.findViewById(R.id.dialog_alert_button_container);
        if (showOptions) {
            buttonContainer.setVisibility(View.VISIBLE);

            Button yesButton = view.findViewById(R.id.dialog_positive_button);
            FontHelper.getInstance();
            yesButton.setTypeface(FontHelper.getTypeface(context));
            yesButton.setShadowLayer(4f, 2, 2, Color.BLACK);
            yesButton.setBackgroundResource(R.drawable.sotn_blue_window);
            // A null yesOnClickListener leaves the yes button visible with no listener set here,
            // unlike the no button, which is hidden.
            if (yesOnClickListener != null) {
                yesButton.setOnClickListener(new DialogClickListener(yesOnClickListener, alertDialog, 0));
            }
            Button noButton = view.findViewById(R.id.dialog_negative_button);
            FontHelper.getInstance();
            noButton.setTypeface(FontHelper.getTypeface(context));
            noButton.setShadowLayer(4f, 2, 2, Color.BLACK);
            noButton.setBackgroundResource(R.drawable.sotn_blue_window);
            if (noOnClickListener != null) {
                noButton.setOnClickListener(new DialogClickListener(noOnClickListener, alertDialog, 1));
            } else {
                // Hiding the no button when its listener is null leaves a single-button dialog.
                noButton.setVisibility(View.GONE);
            }

            // Only the exact string "Japanese" selects the _jp labels; any other value, including
            // another letter case, gets the English ones.
            if (language.equals("Japanese")) {
                yesButton.setText(R.string.yes_jp);
                noButton.setText(R.string.no_jp);
            } else {
                yesButton.setText(R.string.yes_en);
                noButton.setText(R.string.no_en);
            }
        } else {
            // With showOptions false the language argument is never read, so it may then be null.
            buttonContainer.setVisibility(View.GONE);
        }

        alertDialog.show();
    }
}
