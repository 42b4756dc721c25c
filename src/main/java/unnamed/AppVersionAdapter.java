/*
 * Inflates one item_app row per JSON object in items, gives it the castle's window background and
 * the shared typeface, and binds the object's "name" to the text and its "url" to the row. A tap
 * passes the row's url to dialog.openUrl, so dialog must be set before the first tap. When no
 * activity can open the link, the ActivityNotFoundException is logged and swallowed.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirelin.nocturne.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The developer's apps, one row each on the castle's window; a tap opens the app's page. */
public final class AppVersionAdapter extends RecyclerView.Adapter<AppVersionAdapter.Row> {
    public final Context context;
    public final String castleType;
    /** The service's app objects ({"name", "url"}). */
    public List items = new ArrayList();
    public AppVersionDialogFragment dialog;

    public AppVersionAdapter(Context context, String castleType) {
        this.context = context;
        this.castleType = castleType;
    }

    @Override
    public final Row onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_app, parent, false);
        // Only the exact string "Dracula's Castle" picks the blue window; every other castleType
        // value gets the red one.
        view.setBackgroundResource(castleType.equals("Dracula's Castle")
                ? R.drawable.sotn_blue_window : R.drawable.sotn_red_window);
        TextView name = view.findViewById(R.id.app_item_name);
        name.setTypeface(FontHelper.getTypeface(context));
        name.setShadowLayer(2f, 2f, 2f, Color.BLACK);
        return new Row(this, view, name);
    }

    @Override
    public final void onBindViewHolder(Row row, int position) {
        JSONObject app = (JSONObject) items.get(position);
        // optString returns a default instead of throwing, so an object without "name" still
        // binds.
        row.name.setText(app.optString("name"));
        row.url = app.optString("url");
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is the url's String hash, so two rows with the same url share an id, and
        // different urls can also collide.
        return ((JSONObject) items.get(position)).optString("url").hashCode();
    }

    /** One app's row; a tap opens its page. */
    public static final class Row extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final AppVersionAdapter adapter;
        public final TextView name;
        /**
         * Set on every bind, so a recycled holder always opens the url of the item it currently
         * shows.
         */
        public String url;

        public Row(AppVersionAdapter adapter, View itemView, TextView name) {
            super(itemView);
            this.adapter = adapter;
            this.name = name;
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            try {
                adapter.dialog.openUrl(url);
            } catch (ActivityNotFoundException e) {
                Log.e("AppVersionDialogFragment", "ERROR: Could not open " + url);
            }
        }
    }
}
