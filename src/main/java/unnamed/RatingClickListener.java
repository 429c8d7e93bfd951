/*
 * When one of the two rating images is tapped, posts a like or dislike for the movie shown in
 * FullMovie to the rating endpoint. A RateCallback built with the tapped view gets the response.
 */
package unnamed;

import android.view.View;

import net.lorrimex.lorrimex.FullMovie;
import net.lorrimex.lorrimex.R;
import com.loopj.android.http.RequestParams;

public final class RatingClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.ratingDisLikesImg:
            case R.id.ratingLikesImg:
                // The likes image sends "+", the dislikes image "-".
                String vote = paramView.getId() == R.id.ratingLikesImg ? "+" : "-";
                RequestParams params = new RequestParams();
                // The id comes from the static FullMovie.movieInfo, so it must be set before
                // either image is clicked.
                params.put("id", String.valueOf(FullMovie.movieInfo.id.intValue()));
                params.put("vote", vote);
                ApiClient.postAsync("/api/v2/post/rate", params, new RateCallback(paramView));
                break;
            default:
                // Clicks on any other view are ignored.
                break;
        }
    }
}
