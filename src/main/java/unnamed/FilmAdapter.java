/*
 * Feeds a list view with film rows built from ItemDetails entries in the films list. Each row is
 * styled from the theme returned by AppPreferences.resolveAppTheme. Its title and year are filled
 * in, and the poster is either a fixed no-poster vector or a Picasso request with placeholders
 * chosen by theme.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.R;

public final class FilmAdapter extends BaseAdapter {
    /**
     * Callers fill this list directly. Every entry must be an ItemDetails, because getView casts
     * to that type.
     */
    public final ArrayList films = new ArrayList();

    @Override
    public final int getCount() {
        return this.films.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.films.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Every position reports the same id, 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        // The inflater comes from the application context, not from the parent. A missing service
        // stops the row with a RuntimeException.
        Object systemService = TheApp.getAppContext().getSystemService("layout_inflater");
        if (systemService == null) {
            throw new RuntimeException("Context not found");
        }
        View row = ((LayoutInflater) systemService).inflate(R.layout.relative_item, (ViewGroup) null, false);
        // Only the exact word "dark", in any letter case, picks dark styling. Any other value,
        // including null, gets the light branch.
        if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
            row.setBackgroundResource(R.color.colorBgDark);
            TextView textView = (TextView) row.findViewById(R.id.rel_title);
            Resources resources = row.getResources();
            textView.setTextColor(resources.getColor(R.color.colorTitleDark));
            ((TextView) row.findViewById(R.id.rel_year)).setTextColor(row.getResources().getColor(R.color.colorLightGray));
            // After the colour is set the background is non-null, so the shaped drawable replaces
            // it. The colour only remains if no drawable resulted.
            if (row.getBackground() != null) {
                row.setBackgroundResource(R.drawable.short_story_bg);
            }
        } else {
            row.setBackgroundResource(R.color.colorGray);
            if (row.getBackground() != null) {
                row.setBackgroundResource(R.drawable.short_film);
            }
        }
        // The title and year views are looked up again here, so they get their text whichever
        // theme branch ran.
        ItemDetails itemDetails = (ItemDetails) this.films.get(i);
        ((TextView) row.findViewById(R.id.rel_title)).setText(itemDetails.title);
        ((TextView) row.findViewById(R.id.rel_year)).setText(String.valueOf(itemDetails.year));
        // poster must be non-null, because isEmpty is called on it directly.
        String poster = itemDetails.poster;
        // Empty poster paths and paths ending in img/none.png show the no-poster vector directly
        // and skip the image request.
        if (poster.isEmpty() || poster.endsWith("img/none.png")) {
            ((ImageView) row.findViewById(R.id.rel_poster)).setImageDrawable(VectorDrawableCompat.create(TheApp.getAppContext().getResources(), R.drawable.ic_noposter, null));
        } else {
            // The theme is checked again so the placeholder matches it. ic_noposter doubles as the
            // error image when loading fails.
            RequestCreator request = Picasso.get().load(itemDetails.poster);
            boolean dark = "dark".equalsIgnoreCase(AppPreferences.resolveAppTheme());
            Resources resources2 = TheApp.getAppContext().getResources();
            Drawable placeholder = VectorDrawableCompat.create(resources2, dark ? R.drawable.ic_poster_dark : R.drawable.ic_poster, null);
            request.placeholder(placeholder);
            Drawable errorDrawable = VectorDrawableCompat.create(TheApp.getAppContext().getResources(), R.drawable.ic_noposter, null);
            request.error(errorDrawable);
            // Picasso loads into the ImageView after this method returns the row.
            request.into((ImageView) row.findViewById(R.id.rel_poster));
        }
        return row;
    }
}
