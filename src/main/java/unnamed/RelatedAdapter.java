/*
 * RecyclerView adapter that lists related movies, showing each title, a year and category line,
 * and a Picasso-loaded poster. It keeps one selected position. moveSelection shifts it within
 * bounds, refreshes the old and new rows and scrolls to the new one. A KeyNavigationListener is
 * installed on the RecyclerView when the adapter is attached. Binding marks the selected row,
 * applies dark-theme colors and background, and sets a click listener per item.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import net.lorrimex.lorrimex.R;

public final class RelatedAdapter extends RecyclerView.Adapter {
    /**
     * Elements are cast to RelatedMovie when bound, so every entry must be a RelatedMovie.
     */
    public final List items;
    /**
     * Starts at 0; with an empty list no row matches it.
     */
    public int selectedPosition;

    public RelatedAdapter(ArrayList items) {
        this.items = items;
        this.selectedPosition = 0;
    }

    /**
     * direction is an offset added to the selection: from position 4 in a 5-item list, +1 gives 5,
     * which is out of range, so nothing changes and false is returned.
     */
    public final boolean moveSelection(RecyclerView.LayoutManager layoutManager, int direction) {
        int newPos = selectedPosition + direction;
        if (newPos >= 0 && newPos < this.items.size()) {
            // Both the old and new rows are refreshed, so rebinding clears one highlight and sets
            // the other.
            this.notifyItemChanged(selectedPosition);
            selectedPosition = newPos;
            this.notifyItemChanged(selectedPosition);
            layoutManager.scrollToPosition(selectedPosition);
            return true;
        }
        return false;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setOnKeyListener(new KeyNavigationListener(this, recyclerView, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int indicator) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        ConstraintLayout itemView = (ConstraintLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.relative_item, parent, false);
        return new ConstraintViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        final RelatedMovie relItem = (RelatedMovie) this.items.get(position);

        TextView title = view.findViewById(R.id.rel_title);
        title.setText(relItem.title);
        TextView subtitle = view.findViewById(R.id.rel_year);
        if (subtitle != null) {
            // Builds "year" or "year, category": 2010 with Drama gives "2010, Drama"; a null or
            // empty category adds nothing.
            StringBuilder sb = (new StringBuilder()).append(relItem.year);
            String details = relItem.category;
            if ((details != null ? details : "").length() > 0) {
                details = relItem.category;
                sb.append(", ");
                if (details != null) {
                    sb.append(details);
                }
            }
            subtitle.setText(sb.toString());
        }

        if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
            title.setTextColor(view.getResources().getColor(R.color.colorTitleDark));
            if (subtitle != null) {
                subtitle.setTextColor(view.getResources().getColor(R.color.colorGray));
            }

            // The dark background replaces the existing one only when the row already has a
            // background.
            Drawable background = view.getBackground();
            if (background != null) {
                view.setBackgroundResource(R.drawable.video_bg_dark);
            }
        }

        ImageView poster = view.findViewById(R.id.rel_poster);
        // setMinimumHeight takes pixels, not dp.
        poster.setMinimumHeight(338);
        String posterUrl = relItem.poster;
        // Empty URLs and URLs ending in img/none.png skip the network and show the no-poster
        // drawable directly.
        if (!posterUrl.isEmpty() && !posterUrl.endsWith("img/none.png")) {
            RequestCreator request = Picasso.get().load(posterUrl);
            request.placeholder(VectorDrawableCompat.create(view.getContext().getResources(), R.drawable.ic_poster, null));
            request.error(VectorDrawableCompat.create(view.getContext().getResources(), R.drawable.ic_noposter, null));
            request.into(poster);
        } else {
            // Cancelling stops a pending load started for this recycled view's previous item from
            // overwriting the fallback drawable.
            Picasso.get().cancelRequest(poster);
            poster.setImageDrawable(VectorDrawableCompat.create(view.getContext().getResources(), R.drawable.ic_noposter, null));
        }

        view.setOnClickListener(new RelatedItemClickListener(relItem));
        // Recomputed on every bind, so a recycled row from the old selected position loses its
        // highlight.
        holder.itemView.setSelected(this.selectedPosition == position);
        holder.itemView.setClickable(true);
        holder.itemView.setFocusable(false);
    }
}
