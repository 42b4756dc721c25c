/*
 * Handles a click on the credits dialog in one of two ways fixed by mode at construction: mode 0
 * builds a VIEW intent for the developer page URL and starts it through the fragment, and every
 * other mode dismisses the fragment.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.prirelin.nocturne.R;

/** 0: the developer panel opens the developer's page; 1: the background closes the credits. */
public final class CreditsClickListener implements View.OnClickListener {
    public final CreditsDialogFragment fragment;
    public final int mode;

    public CreditsClickListener(CreditsDialogFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is tested, so any mode other than 0 falls to default and dismisses, not just 1.
        switch (mode) {
            case 0:
                String url = ServiceRegistry.setting(view.getContext(), R.string.developer_page_url,
                        "nocturne.developer.url");
                try {
                    // If no app can open the URI, startActivity throws ActivityNotFoundException;
                    // it is only logged with the URL, and the dialog stays open.
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Log.e("CreditsDialogFragment", "ERROR: Could not open " + url);
                }
                break;
            default:
                fragment.dismiss();
                break;
        }
    }
}
