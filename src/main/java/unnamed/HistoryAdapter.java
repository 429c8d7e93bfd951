package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.lorrimex.lorrimex.R;

/** A grid or list of titles, one page after another: the catalogue, its sections and search results. */
public final class HistoryAdapter extends BaseAdapter {
    public final ArrayList<MediaInfo> items = new ArrayList<>();
    /** The last page asked for. */
    public int page = 1;
    /** A page is being loaded. */
    public boolean loading;
    /** A page came back empty: there are no more. */
    public boolean endReached;

    public void clearItems() {
        items.clear();
        endReached = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return "list".equalsIgnoreCase(AppPreferences.resolveAppView()) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            int layout = getItemViewType(position) == 1 ? R.layout.list_item : R.layout.grid_item;
            view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        }
        MediaInfo item = items.get(position);
        ((TextView) view.findViewById(R.id.item_title)).setText(item.title);
        ((TextView) view.findViewById(R.id.item_quality)).setText(item.quality);
        ((TextView) view.findViewById(R.id.item_year)).setText(String.valueOf(item.year));
        ImageView poster = view.findViewById(R.id.item_poster);
        if (item.posterUrl == null || item.posterUrl.isEmpty() || item.posterUrl.endsWith("img/none.png")) {
            Picasso.get().cancelRequest(poster);
            poster.setImageResource(R.drawable.ic_noposter);
        } else {
            Picasso.get().load(item.posterUrl).placeholder(R.drawable.ic_poster).error(R.drawable.ic_noposter).into(poster);
        }
        return view;
    }
}
