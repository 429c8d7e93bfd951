package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Kind 2 (and any other) opens the PRO page in a browser. The Material widget click cases that
 * the build had merged in here stand in MaterialWidgetClicks, out of the build.
 */
public final class ClickHandler implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public ClickHandler(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (kind) {
         default:
            final Context context = (Context) target;
            try {
               final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CatalogLoader.proUrl));
               context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
               Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            break;
      }
   }
}
