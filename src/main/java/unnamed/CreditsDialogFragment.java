/*
 * Full-screen dialog that shows credits in developer, mapper, resources and legal sections.
 * onCreate picks a castle type and a language from saved state or arguments. onCreateView inflates
 * the layout, checks each expected view, and uses those two strings to choose window backgrounds
 * and English or Japanese text. The binding built there lives until onDestroy, and show adds the
 * fragment with a commit that tolerates state loss.
 */
package unnamed;

import com.prirelin.nocturne.R;
import com.prirelin.nocturne.R.drawable;
import com.prirelin.nocturne.R.id;
import com.prirelin.nocturne.R.layout;
import com.prirelin.nocturne.R.style;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

/** The credits menu popup dialog. */
public class CreditsDialogFragment extends DialogFragment {

  public static final int DEFAULT_ARG = 0;
  /**
   * Exactly "Dracula's Castle" selects the blue window background; any other value, including
   * other capitalization, selects the red one.
   */
  public String castleType;
  /**
   * Only the exact string "Japanese" selects the _jp texts; every other value shows the _en texts.
   */
  public String language;
  /**
   * Non-null only between a successful onCreateView and onDestroy; stays null when a required view
   * is missing.
   */
  public CreditsDialogBinding binding;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Saved state wins over arguments, so a recreated dialog keeps the values written by
    // onSaveInstanceState rather than rereading arguments.
    if (savedInstanceState != null) {
      castleType = savedInstanceState.getString("castle_type");
      language = savedInstanceState.getString("language");
    } else {
      // Arguments must have been set, since getArguments returns null otherwise and the next line
      // would throw; missing keys fall back to the defaults.
      final Bundle args = this.getArguments();
      castleType = args.getString("castle_type", "Dracula's Castle");
      language = args.getString("language", "English");
    }
    // setStyle must run before the dialog is created, which is why it sits in onCreate.
    setStyle(DialogFragment.STYLE_NO_TITLE, style.FullScreenDialog);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
    // attachToRoot is false because the fragment framework places the returned view itself.
    final View view = inflater.inflate(layout.dialog_credits, container, false);
    // Holds the id of the last looked-up view, reported when that view is missing.
    int missingId = id.credits_developer_container;

    // Lookups run in a fixed order and stop at the first null; because missingId is updated before
    // each lookup, the error at the end names exactly the first absent view, e.g. a layout lacking
    // credits_legal_text reports that id.
    final LinearLayout developerContainer = ViewBindings.findChildViewById(view, missingId);
    if (developerContainer != null) {
      missingId = id.credits_developer_mapper_container;
      // The mapper container inside the developer section, the background and the main container
      // are only checked for presence and not kept.
      if (ViewBindings.findChildViewById(view, missingId) != null) {
        missingId = id.credits_developer_name_text;
        final TextView developerNameText = ViewBindings.findChildViewById(view, missingId);
        if (developerNameText != null) {
          missingId = id.credits_developer_text;
          final TextView developerText = ViewBindings.findChildViewById(view, missingId);
          if (developerText != null) {
            missingId = id.credits_legal_container;
            final LinearLayout legalContainer = ViewBindings.findChildViewById(view, missingId);
            if (legalContainer != null) {
              missingId = id.credits_legal_text;
              final TextView legalText = ViewBindings.findChildViewById(view, missingId);
              if (legalText != null) {
                missingId = id.credits_mapper_container;
                final LinearLayout mapperContainer = ViewBindings.findChildViewById(view, missingId);
                if (mapperContainer != null) {
                  missingId = id.credits_mapper_name_text;
                  final TextView mapperNameText = ViewBindings.findChildViewById(view, missingId);
                  if (mapperNameText != null) {
                    missingId = id.credits_mapper_text;
                    final TextView mapperText = ViewBindings.findChildViewById(view, missingId);
                    if (mapperText != null) {
                      missingId = id.credits_resources_container;
                      final LinearLayout resourcesContainer =
                          ViewBindings.findChildViewById(view, missingId);
                      if (resourcesContainer != null) {
                        missingId = id.credits_resources_list_text;
                        final TextView resourcesListText =
                            ViewBindings.findChildViewById(view, missingId);
                        if (resourcesListText != null) {
                          missingId = id.credits_resources_text;
                          final TextView resourcesText =
                              ViewBindings.findChildViewById(view, missingId);
                          if (resourcesText != null) {
                            missingId = id.dialog_credits_background;
                            if (ViewBindings.findChildViewById(view, missingId) != null) {
                              // The inflated root must be a RelativeLayout or this cast throws
                              // ClassCastException; the same root goes into the binding twice.
                              final RelativeLayout root = (RelativeLayout) view;
                              missingId = id.dialog_credits_main_container;
                              if (ViewBindings.findChildViewById(view, missingId) != null) {
                                binding =
                                    new CreditsDialogBinding(
                                        root,
                                        developerContainer,
                                        developerNameText,
                                        developerText,
                                        legalContainer,
                                        legalText,
                                        mapperContainer,
                                        mapperNameText,
                                        mapperText,
                                        resourcesContainer,
                                        resourcesListText,
                                        resourcesText,
                                        root);
                                // One background drawable is applied to all four section
                                // containers so the sections match.
                                final int window =
                                    castleType.equals("Dracula's Castle")
                                        ? drawable.sotn_blue_window
                                        : drawable.sotn_red_window;

                                binding.developerContainer.setBackgroundResource(window);
                                binding.legalContainer.setBackgroundResource(window);
                                binding.mapperContainer.setBackgroundResource(window);
                                binding.resourcesContainer.setBackgroundResource(window);
                                // Only the three body texts change with language; the name texts,
                                // legal text and resources list keep what the layout gives them.
                                if (language.equals("Japanese")) {
                                  binding.developerText.setText(R.string.credits_developer_jp);
                                  binding.mapperText.setText(R.string.credits_mapper_jp);
                                  binding.resourcesText.setText(R.string.credits_resources_jp);
                                } else {
                                  binding.developerText.setText(R.string.credits_developer_en);
                                  binding.mapperText.setText(R.string.credits_mapper_en);
                                  binding.resourcesText.setText(R.string.credits_resources_en);
                                }
                                // All seven text views get the same typeface and a black shadow
                                // with radius 4, offset 2 pixels right and down; FontHelper is
                                // asked once per view.
                                binding.developerText.setTypeface(
                                    FontHelper.getInstance().getTypeface(this.getContext()));
                                binding.developerText.setShadowLayer(
                                    4.0F, 2, 2, Color.BLACK);
                                binding.developerNameText.setTypeface(
                                    FontHelper.getInstance().getTypeface(this.getContext()));
                                binding.developerNameText.setShadowLayer(
                                    4.0F, 2, 2, Color.BLACK);
                                binding.legalText.setTypeface(
                                    FontHelper.getInstance().getTypeface(this.getContext()));
                                binding.legalText.setShadowLayer(
                                    4.0F, 2, 2, Color.BLACK);
                                binding.mapperText.setTypeface(
                                    FontHelper.getInstance().getTypeface(this.getContext()));
                                binding.mapperText.setShadowLayer(
                                    4.0F, 2, 2, Color.BLACK);
                                binding.mapperNameText.setTypeface(
                                    FontHelper.getInstance().getTypeface(this.getContext()));
                                binding.mapperNameText.setShadowLayer(
                                    4.0F, 2, 2, Color.BLACK);
                                binding.resourcesText.setTypeface(
                                    FontHelper.getInstance().getTypeface(this.getContext()));
                                binding.resourcesText.setShadowLayer(
                                    4.0F, 2, 2, Color.BLACK);
                                binding.resourcesListText.setTypeface(
                                    FontHelper.getInstance().getTypeface(this.getContext()));
                                binding.resourcesListText.setShadowLayer(
                                    4.0F, 2, 2, Color.BLACK);
                                // Replaces the window's default background with transparent, so
                                // only the layout's own drawing shows around the content.
                                getDialog()
                                    .getWindow()
                                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                // The developer section and the root get separate
                                // CreditsClickListener instances, told apart only by the mode
                                // argument 0 or 1.
                                binding.developerContainer.setOnClickListener(
                                    new CreditsClickListener(this, 0));
                                binding.rootLayout.setOnClickListener(
                                    new CreditsClickListener(this, 1));
                                return binding.rootView;
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // Reached only when a lookup returned null; getResourceName turns missingId into its full
    // resource name for the message, and onCreateView returns null if ErrorLog.fail returns.
    ErrorLog.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    return null;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // binding stays null when onCreateView failed, so the release is skipped then; setting it to
    // null afterwards drops the fragment's reference to the views.
    if (binding != null) {
      ViewUtils.release(binding.rootLayout);
      binding = null;
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Writes the same two keys that onCreate reads back, so a restored dialog shows the same
    // background and language.
    outState.putString("castle_type", castleType);
    outState.putString("language", language);
  }

  @Override
  public final void onStart() {
    super.onStart();
    final Dialog dialog = getDialog();
    // getDialog can be null, for example when the fragment does not show as a dialog; otherwise
    // the window is stretched to fill the screen both ways.
    if (dialog != null) {
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
  }

  @Override
  public final void show(final FragmentManager manager, String tag) {
    // Replaces DialogFragment's own show with a plain add committed allowing state loss, so
    // showing after state was saved does not throw; any IllegalStateException still raised is
    // logged under the class name instead of propagating.
    try {
      final FragmentTransaction transaction = manager.beginTransaction();
      transaction.add(this, tag);
      transaction.commitAllowingStateLoss();
    } catch (final IllegalStateException e) {
      Log.e("CreditsDialogFragment", "ERROR: " + e.getMessage());
    }
  }
}
