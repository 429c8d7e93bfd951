/*
 * RecyclerView adapter that shows search suggestions with title, original name and poster, and
 * keeps one selected row for key navigation. Key events reach it through a listener installed on
 * attach. moveSelection shifts the selection, redraws the old and new rows and scrolls to the new
 * one. Binding marks only the selected row as selected and gives each row a click handler for its
 * own suggestion.
 */
package unnamed;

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
import java.util.Objects;

import net.lorrimex.lorrimex.R;

public final class SuggestionAdapter extends RecyclerView.Adapter {
    /**
     * Holds SearchResult objects; whoever changes it has to notify the adapter so the rows are
     * rebound.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Index into items of the highlighted row; it starts at 0 even when the list is empty.
     */
    public int selectedPosition = 0;

    public final boolean moveSelection(RecyclerView.LayoutManager mgr, int direction) {
        boolean result = false;
        if (mgr == null) {
            return false;
        } else {
            // Moving past the last row wraps to the first, but moving before 0 does not wrap. With
            // 5 items, 4 plus 1 gives 0, while 0 minus 1 gives -1 and nothing changes.
            int newPos = this.selectedPosition + direction;
            if (newPos >= this.getItemCount()) {
                newPos = 0;
            }

            // This check also rejects an empty list, since 0 is not below a count of 0, and then
            // the method returns false.
            if (newPos >= 0 && newPos < this.getItemCount()) {
                result = true;
                // Both the old and the new row are redrawn, so the highlight moves instead of
                // showing on two rows.
                this.notifyItemChanged(this.selectedPosition);
                this.selectedPosition = newPos;
                this.notifyItemChanged(this.selectedPosition);
                mgr.scrollToPosition(this.selectedPosition);
            }

            return result;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keys are received by the RecyclerView itself; the listener gets this adapter and the
        // view so it can call moveSelection.
        recyclerView.setOnKeyListener(new KeyNavigationListener(this, recyclerView, 0));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        View itemView = holder.itemView;
        SearchResult suggestion = (SearchResult) this.items.get(i);
        boolean valid = false;
        ((TextView)itemView.findViewById(R.id.tvSuggestionTitle)).setText(suggestion.title);
        ((TextView)itemView.findViewById(R.id.tvSuggestionOriginalName)).setText(suggestion.originalTitle);
        ImageView poster = (ImageView)itemView.findViewById(R.id.imSuggestionPoster);

        // If either drawable cannot be created, requireNonNull throws, and an empty poster path
        // makes load throw. The poster then falls back to the no-poster image.
        try {
            RequestCreator requestBuilder = Picasso.get().load(suggestion.poster);
            VectorDrawableCompat drawable = VectorDrawableCompat.create(itemView.getContext().getResources(), R.drawable.ic_poster, null);
            Objects.requireNonNull(drawable);
            requestBuilder.placeholder(drawable);
            VectorDrawableCompat errorDrawable = VectorDrawableCompat.create(itemView.getContext().getResources(), R.drawable.ic_noposter, null);
            Objects.requireNonNull(errorDrawable);
            requestBuilder.error(errorDrawable);
            requestBuilder.into(poster);
        } catch (NullPointerException | IllegalArgumentException e) {
            poster.setImageResource(R.drawable.ic_noposter);
        }

        // A new listener is created on every bind and captures this row's suggestion.
        itemView.setOnClickListener(new ClickHandler2(suggestion, 4));

        if (this.selectedPosition == i) {
            valid = true;
        }

        // Recycled holders keep their old state, so the flag is set on every bind and is false for
        // each row except the selected one.
        holder.itemView.setSelected(valid);
        holder.itemView.setClickable(true);
        // Rows stay unfocusable, which keeps focus from moving into them and off the RecyclerView
        // that handles the keys.
        holder.itemView.setFocusable(false);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // With attachToRoot set to false, the RecyclerView adds the row itself; the cast requires
        // the layout's root to be a ConstraintLayout.
        return new ConstraintViewHolder((ConstraintLayout)inflater.inflate(R.layout.atv_suggestion_item, parent, false));
    }
}
