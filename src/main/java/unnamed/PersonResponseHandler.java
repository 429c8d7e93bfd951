package unnamed;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;

import net.lorrimex.lorrimex.PersonActivity;
import net.lorrimex.lorrimex.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the person page from /api/v2/person/{id}: {id, name, original_name, photo, born,
 * films: [{id, alt_name, title, original_title, year, poster, section, role}]}. The films go into
 * a FilmAdapter grid; a tap opens the title (ItemClickListener mode 0).
 */
public final class PersonResponseHandler extends AsyncHttpResponseHandler {
    /** Held weakly so a pending request does not keep a closed screen alive. */
    public final WeakReference<PersonActivity> activityRef;

    public PersonResponseHandler(PersonActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        PersonActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.findViewById(R.id.main_loading).setVisibility(View.GONE);
        try {
            JSONObject person = new JSONObject(new String(responseBody));
            ((TextView) activity.findViewById(R.id.person_name)).setText(person.optString("name"));
            // The original name is shown only when the reply has one.
            TextView originalName = activity.findViewById(R.id.person_original_name);
            String original = person.isNull("original_name") ? "" : person.optString("original_name");
            originalName.setText(original);
            originalName.setVisibility(original.isEmpty() ? View.GONE : View.VISIBLE);
            ImageView photo = activity.findViewById(R.id.person_photo);
            String photoUrl = person.isNull("photo") ? "" : person.optString("photo");
            if (photoUrl.isEmpty()) {
                photo.setImageResource(R.drawable.ic_noposter);
            } else {
                Picasso.get().load(photoUrl).placeholder(R.drawable.ic_poster).error(R.drawable.ic_noposter).into(photo);
            }

            // The same fields FilmListResponseHandler reads for a FilmAdapter (mode 0).
            FilmAdapter filmAdapter = new FilmAdapter();
            JSONArray films = person.optJSONArray("films");
            if (films != null) {
                for (int i = 0; i < films.length(); i++) {
                    JSONObject film = films.optJSONObject(i);
                    if (film != null) {
                        ItemDetails itemDetails = new ItemDetails();
                        itemDetails.id = film.optInt("id");
                        itemDetails.altName = film.optString("alt_name");
                        itemDetails.title = film.optString("title");
                        itemDetails.year = film.optInt("year");
                        itemDetails.poster = film.optString("poster");
                        filmAdapter.films.add(itemDetails);
                    }
                }
            }
            GridView filmsGrid = activity.findViewById(R.id.person_films);
            filmsGrid.setAdapter(filmAdapter);
            filmsGrid.setOnItemClickListener(new ItemClickListener(filmAdapter, 0));
            filmsGrid.setEmptyView(activity.findViewById(R.id.emptyElement));
        } catch (JSONException e) {
            Toast.makeText(activity, activity.getString(R.string.api_error_extended, e.getMessage()), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        PersonActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.findViewById(R.id.main_loading).setVisibility(View.GONE);
        // A reply with a body ({"message": ...}) shows it; a failed connection shows the error.
        String detail = responseBody != null ? new String(responseBody) : String.valueOf(error.getMessage());
        Toast.makeText(activity, activity.getString(R.string.api_error_extended, detail), Toast.LENGTH_LONG).show();
    }
}
