/*
 * Keeps final references to the views of the app-list dialog, all set once by the constructor. The
 * recycler view is where AppVersionAdapter's rows go.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The views of dialog_apps. */
public final class AppVersionBinding {
    public final RelativeLayout root;
    /**
     * The error text has two wrapping layouts, a bordered LinearLayout and a full RelativeLayout,
     * kept as separate fields so each can be shown or hidden on its own.
     */
    public final TextView errorText;
    public final LinearLayout errorTextBorderContainer;
    public final RelativeLayout errorTextFullContainer;
    public final TextView header;
    public final RecyclerView recyclerView;
    public final LinearLayout loadingContainer;
    public final Button returnButton;

    /**
     * Stored in declaration order. errorTextBorderContainer and loadingContainer are both
     * LinearLayouts, so swapping them compiles without complaint.
     */
    public AppVersionBinding(RelativeLayout root, TextView errorText, LinearLayout errorTextBorderContainer,
            RelativeLayout errorTextFullContainer, TextView header, RecyclerView recyclerView,
            LinearLayout loadingContainer, Button returnButton) {
        this.root = root;
        this.errorText = errorText;
        this.errorTextBorderContainer = errorTextBorderContainer;
        this.errorTextFullContainer = errorTextFullContainer;
        this.header = header;
        this.recyclerView = recyclerView;
        this.loadingContainer = loadingContainer;
        this.returnButton = returnButton;
    }
}
