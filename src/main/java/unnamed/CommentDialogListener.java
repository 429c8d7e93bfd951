package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.FullMovie;
import net.lorrimex.lorrimex.R;


/**
 * Buttons of the add-comment dialog. 0 sends the text (POST /api/v2/comments/add with id and
 * text) and reloads the comments page when the server took it; 1 closes the dialog.
 */
public final class CommentDialogListener implements DialogInterface.OnClickListener {
    public final CommentDialog commentDialog;
    public final int action;

    public CommentDialogListener(CommentDialog commentDialog, int action) {
        this.commentDialog = commentDialog;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (action != 0) {
            dialogInterface.cancel();
            return;
        }
        EditText input = commentDialog.dialog.findViewById(R.id.comment_text);
        String text = input == null ? "" : input.getText().toString().trim();
        RequestParams params = new RequestParams();
        params.put("id", String.valueOf(commentDialog.postId));
        params.put("text", text);
        ApiClient.postAsync("/api/v2/comments/add", params, new CommentPostHandler(commentDialog.postId));
        dialogInterface.dismiss();
    }

    /** Reply to a sent comment: on success the comments page is loaded again. */
    public static final class CommentPostHandler extends AsyncHttpResponseHandler {
        public final int postId;

        public CommentPostHandler(int postId) {
            this.postId = postId;
        }

        @Override
        public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Toast.makeText(TheApp.getAppContext(), R.string.commentadd_success, Toast.LENGTH_SHORT).show();
            // Only while the same post is still shown.
            if (FullMovie.postId == postId) {
                ApiClient.getAsync("/api/v2/comments/" + postId, null, new ApiResponseHandler2(FullMovie.commentsAdapter, 4, 0));
            }
        }

        @Override
        public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Toast.makeText(TheApp.getAppContext(), TheApp.getAppContext().getString(R.string.api_error_extended, ApiClient.errorMessage(statusCode, responseBody)), Toast.LENGTH_LONG).show();
        }
    }
}
