/*
 * Routes every click through one listener whose action is fixed by the integer id given at
 * construction, with the stored target cast to whatever type that id expects, so a mismatched pair
 * fails with ClassCastException. The ids cover opening a movie screen from a search result,
 * clearing saved searches and a film list, focusing the search field, navigating up or back,
 * building and showing a themed comment dialog, dismissing a dialog, and, for any other id,
 * requesting ads for a video screen. Any throwable raised inside a case is passed to rethrow and
 * leaves onClick unchanged and undeclared.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NavUtils;

import com.google.ads.interactivemedia.v3.api.AdsRequest;

import net.lorrimex.lorrimex.ATVSearchActivity;
import net.lorrimex.lorrimex.FullMovie;
import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.lorrimex.NotificationsActivity;
import net.lorrimex.lorrimex.R;
import net.lorrimex.lorrimex.SearchActivity;
import net.lorrimex.lorrimex.VideoActivity;

public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: ids 4 to 11 have their own cases and every other value falls
     * through to the default ad request.
     */
    public final int clickId;
    /**
     * Receiver of the action; its runtime type must match what the chosen case casts it to.
     */
    public final Object target;
    public ClickHandler2(Object target, int clickId) {
        this.clickId = clickId;
        this.target = target;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable obj) throws T {
        // Declared to return RuntimeException only so callers can write throw rethrow(obj) and
        // satisfy the compiler; the cast is erased, so it never returns and the original throwable
        // propagates as is.
        throw (T) obj;
    }

    @Override
    public final void onClick(View view) {

        try {
            switch (clickId) {
                case 4:
                    SearchResult searchResult = (SearchResult) target;
                    // Records the id as last searched before starting the new screen, so the
                    // record is kept even if startActivity then throws.
                    new MultiTypeHolder(24).addLastSearched(searchResult.id);
                    Intent intent = new Intent(view.getContext(), FullMovie.class);
                    intent.putExtra("id", searchResult.id);
                    // The result's description travels as the alt_name extra alongside the id.
                    intent.putExtra("alt_name", searchResult.description);
                    view.getContext().startActivity(intent);
                    return;
                case 5:
                    FilmAdapter filmsAdapter = (FilmAdapter) target;
                    int i = ATVSearchActivity.MODE_DEFAULT;
                    new MultiTypeHolder(24).reset();
                    filmsAdapter.films.clear();
                    // Clearing the list alone does not redraw it; the notify call makes the
                    // adapter show the now empty list.
                    filmsAdapter.notifyDataSetChanged();
                    return;
                case 6:
                    ((ATVSearchActivity) target).searchText.requestFocus();
                    return;
                case 7:
                    FullMovie this$0 = (FullMovie) target;
                    int comment = FullMovie.postId;
                    this$0.getClass();
                    NavUtils.navigateUpFromSameTask(this$0);
                    return;
                case 8:
                    FullMovie.PageFragment pageFragment = (FullMovie.PageFragment) target;
                    int i2 = FullMovie.PageFragment.PAGE_TYPE;
                    Context context = pageFragment.getContext();
                    CommentDialog commentDialog = new CommentDialog();
                    // The dialog posts against the static postId of the movie screen, read at
                    // click time.
                    commentDialog.postId = FullMovie.postId;

                    AlertDialog.Builder builder;
                    // Compared case-insensitively with "dark"; any other value, including null,
                    // builds the dialog with the default style.
                    if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                        builder = new AlertDialog.Builder(context, R.style.Theme_Sphinx_Dialog_Alert_Dark);
                    } else {
                        builder = new AlertDialog.Builder(context);

                    }
                    builder.setView(R.layout.comment_dialog_layout);
                    builder.setIcon(R.drawable.ic_add_comment);
                    builder.setTitle(R.string.commentadd_dialog_title);
                    builder.setPositiveButton(R.string.commentadd_dialog_submit, new CommentDialogListener(commentDialog, 0));
                    builder.setNegativeButton(R.string.commentadd_dialog_dissmiss, new CommentDialogListener(commentDialog, 1));
                    // The dialog must be created before its views can be looked up; findViewById
                    // can still return null here, which the null check below tolerates by leaving
                    // the background unchanged.
                    commentDialog.dialog = builder.create();
                    if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                        View findViewById = commentDialog.dialog.findViewById(R.id.comment_text);
                        EditText editText2 = (EditText) findViewById;
                        if (editText2 != null) {
                            editText2.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryBg));
                        }
                    }
                    commentDialog.dialog.show();
                    return;
                case 9:
                    android.app.AlertDialog alertDialog = (android.app.AlertDialog) target;
                    int i3 = MainActivity.selectedNavId;
                    alertDialog.dismiss();
                    return;
                case 10:
                    NotificationsActivity this_ = (NotificationsActivity) target;
                    ContentListAdapter notificationsAdapter = NotificationsActivity.notificationsAdapter;
                    this_.getClass();
                    NavUtils.navigateUpFromSameTask(this_);
                    return;
                case 11:
                    SearchActivity this_2 = (SearchActivity) target;
                    HistoryAdapter adapter = SearchActivity.listAdapter;
                    // Uses the activity's own back handling rather than navigating up as the other
                    // screens do.
                    this_2.onBackPressed();
                    return;
                default:
                    // Every id not listed above, including anything below 4 or above 11, lands
                    // here and expects a VideoActivity.
                    VideoActivity videoActivity = (VideoActivity) target;
                    QualityChooser qualityChooser = VideoActivity.videoInfo;
                    videoActivity.getClass();
                    String str = LoadState.adTagUrl;
                    // The request carries the static ad tag URL and a progress provider built on
                    // this activity, then goes to the activity's ads loader.
                    AdsRequest createAdsRequest = videoActivity.sdkFactory.createAdsRequest();
                    createAdsRequest.setAdTagUrl(str);
                    createAdsRequest.setContentProgressProvider(new VideoProgressProvider(videoActivity));
                    videoActivity.adsLoader.requestAds(createAdsRequest);
                    // 8 equals View.GONE, so the clicked view is hidden and takes no layout space
                    // once ads are requested.
                    view.setVisibility(8);
                    return;
            }

        } catch (Throwable obj) {
            throw rethrow(obj);

        }
    }


}
