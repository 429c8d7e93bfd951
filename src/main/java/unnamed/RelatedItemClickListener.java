package unnamed;

import android.content.Intent;
import android.view.View;

import net.lorrimex.lorrimex.FullMovie;

/** Opens the details of a related title from the info page. */
public final class RelatedItemClickListener implements View.OnClickListener {
    public final RelatedMovie item;

    public RelatedItemClickListener(RelatedMovie item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(view.getContext(), FullMovie.class);
        intent.putExtra("id", item.id);
        intent.putExtra("alt_name", item.altName);
        intent.putExtra("has_series", item.serial);
        view.getContext().startActivity(intent);
    }
}
