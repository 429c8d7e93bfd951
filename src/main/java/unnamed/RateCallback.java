package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.FullMovie;
import net.lorrimex.lorrimex.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a like or dislike (POST /api/v2/post/rate): {id, vote, rate_p, rate_n, rating}. The new
 * counts go into FullMovie.movieInfo and onto the info page the clicked button belongs to.
 */
public final class RateCallback extends AsyncHttpResponseHandler {
    public final View button;

    public RateCallback(View button) {
        this.button = button;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String body = new String(responseBody);
        try {
            JSONObject reply = new JSONObject(body);
            int likes = reply.optInt("rate_p");
            int dislikes = reply.optInt("rate_n");
            int rating = reply.optInt("rating", likes - dislikes);
            if (FullMovie.movieInfo != null) {
                FullMovie.movieInfo.likes = likes;
                FullMovie.movieInfo.dislikes = dislikes;
                FullMovie.movieInfo.userRating = String.valueOf(rating);
            }
            View page = button.getRootView();
            TextView likesText = page.findViewById(R.id.rating_likes);
            if (likesText != null) {
                likesText.setText(String.valueOf(likes));
            }
            TextView dislikesText = page.findViewById(R.id.rating_dislikes);
            if (dislikesText != null) {
                dislikesText.setText(String.valueOf(dislikes));
            }
            // The same badge as the info page draws: a "+" for a positive rating.
            TextView ratingText = page.findViewById(R.id.rating_count);
            if (ratingText != null) {
                ratingText.setText(rating > 0 ? "+" + rating : Integer.toString(rating));
                ratingText.setBackgroundResource(rating == 0 ? R.drawable.rounded_full_neutral
                        : rating > 0 ? R.drawable.rounded_full_positive : R.drawable.rounded_full_negative);
            }
            ProgressBar ratingProgress = page.findViewById(R.id.ratingProgress);
            TextView percentPos = page.findViewById(R.id.rating_percent_pos);
            TextView percentNeg = page.findViewById(R.id.rating_percent_neg);
            if (ratingProgress != null && percentPos != null && percentNeg != null && likes + dislikes > 0) {
                int share = Math.round(((float) likes / (likes + dislikes)) * 100.0f);
                ratingProgress.getProgressDrawable().clearColorFilter();
                ratingProgress.setProgress(share);
                ratingProgress.setSecondaryProgress(share > 0 && share < 100 ? share + 1 : 0);
                percentPos.setText(page.getResources().getString(R.string.rating_percent, share));
                percentNeg.setText(page.getResources().getString(R.string.rating_percent, 100 - share));
            }
            Toast.makeText(TheApp.getAppContext(), R.string.rating_vote_saved, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            Toast.makeText(TheApp.getAppContext(), TheApp.getAppContext().getString(R.string.api_error_extended, body), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Toast.makeText(TheApp.getAppContext(), TheApp.getAppContext().getString(R.string.api_error_extended, ApiClient.errorMessage(statusCode, responseBody)), Toast.LENGTH_LONG).show();
    }
}
