/*
 * Full-screen dialog that lists app versions in a RecyclerView and falls back to an error panel
 * when there are none. onCreate fixes the castle type, from saved state or arguments, which picks
 * the window drawable. onCreateView binds and themes the views by castle type and stored language,
 * attaches the adapter, then either enqueues a version-list request or shows the empty state at
 * once. updateAppList switches between list and error panel, and onDestroyView detaches the
 * adapter and drops the binding.
 */
package unnamed;

import com.prirelin.nocturne.R;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.LinkedList;
import java.util.List;

public class AppVersionDialogFragment extends DialogFragment {

  /**
   * Created in onCreateView; updateAppList replaces its items.
   */
  public AppVersionAdapter adapter;

  /**
   * Its service field is cast to AppVersionService to issue the list request.
   */
  public final ServiceRegistry appVersionsProvider =
      ServiceRegistry.getInstance();

  public LinearLayoutManager layoutManager;

  /**
   * Saved and restored under "castle_type"; must be non-null before onCreateView, which calls
   * equals on it.
   */
  public String castleType;

  /**
   * Set in onAttach and null before it; used for preferences, the connectivity service and the
   * adapter.
   */
  public Context context;

  public boolean loading = false;

  public static final int DEFAULT_FLAGS = 0;

  /**
   * Replaced in onCreateView from preferences; only "Japanese" selects Japanese text, and any
   * other value gives English.
   */
  public String language = "English";

  /**
   * Non-null only from a successful onCreateView until onDestroyView; updateAppList dereferences
   * it, so it must run inside that window.
   */
  public AppVersionBinding binding;

  public void onAttach(Context attachedContext) {
      super.onAttach(attachedContext);
      this.context = attachedContext;
  }

  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Saved state wins over arguments so the value survives recreation.
      if (savedInstanceState != null) {
          this.castleType = savedInstanceState.getString("castle_type");
      } else {
          // The fragment must have been given an arguments Bundle, or getString on null throws.
          Bundle arguments = this.getArguments();
          this.castleType = arguments.getString("castle_type", "Dracula's Castle");
      }

      // DialogFragment requires the style to be set before its dialog is created, which is why
      // this runs in onCreate.
      this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog);
  }

  /** Keeps the castle type that onCreate reads back when the dialog is recreated. */
  public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putString("castle_type", this.castleType);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
    View rootView = inflater.inflate(R.layout.dialog_apps, container, false);
    // id always holds the last looked-up view ID, so the failure message after the nested checks
    // names the first view that was missing.
    int id = R.id.app_container;
    // This container is only checked for presence; it is not kept in the binding.
    if ((LinearLayout)ViewBindings.findChildViewById(rootView, id) != null) {
    id = R.id.app_error_text;
    TextView appErrorText = (TextView)ViewBindings.findChildViewById(rootView, id);
    if (appErrorText != null) {
    id = R.id.app_error_text_border_container;
    LinearLayout appErrorTextBorderContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
    if (appErrorTextBorderContainer != null) {
        id = R.id.app_error_text_full_container;
        RelativeLayout appErrorTextFullContainer = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
        if (appErrorTextFullContainer != null) {
            // The layout's root must be a RelativeLayout or this cast throws ClassCastException.
            RelativeLayout rootLayout = (RelativeLayout)rootView;
            id = R.id.app_header;
            TextView appHeader = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (appHeader != null) {
                id = R.id.app_recyclerview;
                RecyclerView appRecyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                if (appRecyclerView != null) {
                  id = R.id.loading_progress_bar;
                  ProgressBar loadingProgressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
                  if (loadingProgressBar != null) {
                      id = R.id.loading_progress_bar_container;
                      LinearLayout loadingProgressBarContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                      if (loadingProgressBarContainer != null) {
                          id = R.id.return_button;
                          Button returnButton = (Button)ViewBindings.findChildViewById(rootView, id);
                          if (returnButton != null) {
                              id = R.id.return_button_container;
                              LinearLayout returnButtonContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                              if (returnButtonContainer != null) {
                                  // The progress bar and the return-button container are required
                                  // to exist but are not passed to the binding.
                                  this.binding = new AppVersionBinding(rootLayout, appErrorText, appErrorTextBorderContainer, appErrorTextFullContainer, appHeader, appRecyclerView, loadingProgressBarContainer, returnButton);
                                  this.language =
                                      PreferenceHelper.getLanguage(this.context
                                              .getSharedPreferences("noc_options", Context.MODE_PRIVATE));

                                  int drawableId;
                                  // Only the exact string "Dracula's Castle" selects the blue
                                  // window; any other castle type, including an unknown one, gets
                                  // the red one.
                                  if (this.castleType.equals("Dracula's Castle")) {
                                      drawableId = R.drawable.sotn_blue_window;
                                  } else {
                                      drawableId = R.drawable.sotn_red_window;
                                  }

                                  // The same drawable goes on the header, error border, loading
                                  // panel and return button so all four match.
                                  TextView headerView = (TextView) this.binding.header;
                                  headerView.setBackgroundResource(drawableId);
                                  LinearLayout borderContainer = (LinearLayout) this.binding.errorTextBorderContainer;
                                  borderContainer.setBackgroundResource(drawableId);
                                  LinearLayout loadingContainer = (LinearLayout) this.binding.loadingContainer;
                                  loadingContainer.setBackgroundResource(drawableId);
                                  Button returnButtonView = (Button) this.binding.returnButton;
                                  returnButtonView.setBackgroundResource(drawableId);
                                  boolean isJapanese = this.language.equals("Japanese");
                                  // English default, replaced in the Japanese branch; the English
                                  // branch keeps the sizes from the layout.
                                  String errorMessage = "NO APPLICATIONS FOUND";
                                  if (isJapanese) {
                                      TextView txtHeader = (TextView) this.binding.header;
                                      txtHeader.setText("アプリケーション");
                                      Button btnReturn = (Button) this.binding.returnButton;
                                      btnReturn.setText("戻る");
                                      TextView txtError = (TextView) this.binding.errorText;
                                      errorMessage = "アプリケーションが見つかりません";
                                      txtError.setText(errorMessage);
                                      TextView headerText = (TextView) this.binding.header;
                                      // setTextSize(float) takes scaled pixels, so these sizes
                                      // follow the user's font scale.
                                      float headerSize = 18.0F;
                                      headerText.setTextSize(headerSize);
                                      Button returnText = (Button) this.binding.returnButton;
                                      float returnSize = 12.0F;
                                      returnText.setTextSize(returnSize);
                                      TextView errorText = (TextView) this.binding.errorText;
                                      float errorSize = 16.0F;
                                      errorText.setTextSize(errorSize);
                                  } else {
                                      TextView txtHeader = (TextView) this.binding.header;
                                      txtHeader.setText("APPLICATIONS");
                                      Button btnReturn = (Button) this.binding.returnButton;
                                      btnReturn.setText("RETURN");
                                      TextView txtError = (TextView) this.binding.errorText;
                                      txtError.setText(errorMessage);
                                  }

                                  // One typeface is applied to the error text, header and button;
                                  // requireActivity throws IllegalStateException if the fragment
                                  // is detached.
                                  TextView errorTextView = (TextView) this.binding.errorText;
                                  FontHelper errorFontManager = FontHelper.getInstance();
                                  FragmentActivity errorActivity = this.requireActivity();
                                  Typeface errorTypeface = errorFontManager.getTypeface(errorActivity);
                                  errorTextView.setTypeface(errorTypeface);
                                  TextView headerTextView = (TextView) this.binding.header;
                                  FontHelper headerFontManager = FontHelper.getInstance();
                                  FragmentActivity headerActivity = this.requireActivity();
                                  Typeface headerTypeface = headerFontManager.getTypeface(headerActivity);
                                  headerTextView.setTypeface(headerTypeface);
                                  Button returnTextView = (Button) this.binding.returnButton;
                                  FontHelper returnFontManager = FontHelper.getInstance();
                                  FragmentActivity returnActivity = this.requireActivity();
                                  Typeface returnTypeface = returnFontManager.getTypeface(returnActivity);
                                  returnTextView.setTypeface(returnTypeface);
                                  TextView errorShadow = (TextView) this.binding.errorText;
                                  // Radius, x offset and y offset all share this value, giving a
                                  // black shadow 2 px down and right.
                                  float shadowSize = 2.0F;
                                  int shadowColor = Color.BLACK;
                                  errorShadow.setShadowLayer(shadowSize, shadowSize, shadowSize, shadowColor);
                                  TextView headerShadow = (TextView) this.binding.header;
                                  headerShadow.setShadowLayer(shadowSize, shadowSize, shadowSize, shadowColor);
                                  Button returnShadow = (Button) this.binding.returnButton;
                                  returnShadow.setShadowLayer(shadowSize, shadowSize, shadowSize, shadowColor);
                                  Button clickButton = (Button) this.binding.returnButton;
                                  // Clicks on the return button go to this listener, which is
                                  // given the fragment.
                                  DialogClickListener clickListener = new DialogClickListener(this, 0);
                                  clickButton.setOnClickListener(clickListener);
                                  // Prefetch is enabled with a count of 4 items.
                                  this.layoutManager = new LinearLayoutManager(this.getActivity());
                                  this.layoutManager.setItemPrefetchEnabled(true);
                                  this.layoutManager.setInitialPrefetchItemCount(4);
                                  RecyclerView recyclerView = (RecyclerView) this.binding.recyclerView;
                                  recyclerView.setLayoutManager(this.layoutManager);
                                  this.adapter = new AppVersionAdapter(this.context, this.castleType);
                                  // Must be set before setAdapter, because RecyclerView rejects
                                  // changing stable IDs once the adapter has observers.
                                  this.adapter.setHasStableIds(true);
                                  AppVersionAdapter appVersionAdapter = this.adapter;
                                  // Gives the adapter a reference back to this dialog.
                                  appVersionAdapter.dialog = this;
                                  ((RecyclerView) this.binding.recyclerView).setAdapter(appVersionAdapter);
                                  ((RecyclerView) this.binding.recyclerView).setHasFixedSize(true);
                                  ((RecyclerView) this.binding.recyclerView).setDrawingCacheEnabled(true);
                                  ((RecyclerView) this.binding.recyclerView).setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                                  // Shown before the request starts; the offline branch below
                                  // hides it again right away.
                                  LinearLayout progressContainer = (LinearLayout) this.binding.loadingContainer;
                                  progressContainer.setVisibility(View.VISIBLE);
                                  // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
                                  ConnectivityManager connectivityManager = (ConnectivityManager)this.context.getSystemService("connectivity");
                                  boolean networkAvailable = false;
                                  // The network counts as available if an active network exists
                                  // and has a capabilities object; no particular capability is
                                  // tested.
                                  if (connectivityManager.getActiveNetwork() != null) {
                                      Network activeNetwork = connectivityManager.getActiveNetwork();
                                      NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                                      networkAvailable = capabilities != null;
                                  }

                                  // enqueue runs the request asynchronously, and the
                                  // ServiceRegistry built with this fragment is passed as its
                                  // callback, so this method returns before any result arrives.
                                  if (networkAvailable) {
                                    Log.d("AppVersionDialogFragment", "loadAppVersionList: requesting app version list...");
                                    ((AppVersionService) this.appVersionsProvider.service).getAppVersionList().enqueue(new ServiceRegistry(this, 3));
                                  } else {
                                      Log.w("AppVersionDialogFragment", "loadAppVersionList: network unavailable (isNetworkAvailable=false)");
                                      LinearLayout hiddenContainer = (LinearLayout) this.binding.loadingContainer;
                                      hiddenContainer.setVisibility(View.GONE);
                                      // An empty list sends updateAppList down its error-panel
                                      // branch, so offline shows "no applications" instead of a
                                      // blank list.
                                      updateAppList(new LinkedList<>());
                                  }

                                  // Clears the window background so only the layout's own
                                  // drawables are drawn behind the dialog.
                                  if (this.getDialog() != null && this.getDialog().getWindow() != null) {
                                      Window dialogWindow = this.getDialog().getWindow();
                                      dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                  }

                                  return (RelativeLayout) this.binding.root;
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

    // Reached when any lookup above returns null; getResourceName turns id into its resource name
    // for the message, and null is returned if ErrorLog.fail returns normally.
    ErrorLog.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }

  /**
   * Clearing the adapter lets the RecyclerView release it; after binding is nulled, any
   * updateAppList call would throw NullPointerException.
   */
  public void onDestroyView() {
      super.onDestroyView();
      AppVersionBinding currentBinding = this.binding;
      if (currentBinding != null) {
          RecyclerView recyclerView = (RecyclerView) currentBinding.recyclerView;
          recyclerView.setAdapter(null);
      }
      this.binding = null;
  }

  public void onDismiss(DialogInterface dialogInterface) {
      super.onDismiss(dialogInterface);

      try {
          this.getActivity();
      } catch (Exception e) {

      }
  }

  /**
   * Runs after the dialog window exists, stretching it to match the parent in both directions for
   * the full-screen look.
   */
  public void onStart() {
      super.onStart();
      if (this.getDialog() != null && this.getDialog().getWindow() != null) {
        Window window = this.getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      }
  }

  /**
   * commitAllowingStateLoss lets the dialog be added even after state has been saved; any
   * IllegalStateException that still occurs is logged and the dialog is simply not shown.
   */
  public void show(FragmentManager manager, String entry) {
    try {
      FragmentTransaction fragmentTransaction = manager.beginTransaction();
      fragmentTransaction.add(this, entry);
      fragmentTransaction.commitAllowingStateLoss();
    } catch (IllegalStateException e) {
      Log.e("AppVersionDialogFragment", "ERROR: " + e.getMessage());
    }
  }

  /**
   * Starts an ACTION_VIEW intent; startActivity throws ActivityNotFoundException if no app handles
   * the URI, and needs the fragment to be attached.
   */
  public final void openUrl(String url) {
    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
    startActivity(intent);
  }

  /**
   * For example, three items replace the adapter's list, notifyDataSetChanged rebinds every row,
   * and the list is shown; an empty list leaves the old items in the adapter but hides the list
   * and shows the error panel.
   */
  public final void updateAppList(List list) {
    if (list.isEmpty()) {
      this.binding.recyclerView.setVisibility(View.GONE);
      this.binding.errorTextFullContainer.setVisibility(View.VISIBLE);
    } else {
      this.adapter.items = list;
      this.adapter.notifyDataSetChanged();
      this.binding.recyclerView.setVisibility(View.VISIBLE);
      this.binding.errorTextFullContainer.setVisibility(View.GONE);
    }
  }
}
