package net.lorrimex.lorrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import net.lorrimex.Host;
import net.lorrimex.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ItemDetails;

@RunWith(RobolectricTestRunner.class)
public class PersonTest {
    static ClickableSpan[] links(TextView view) {
        return view == null || !(view.getText() instanceof Spanned) ? new ClickableSpan[0] : ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class);
    }

    @Test
    public void actorLinkOpensThePersonPageWhoseTitlesOpenTheirPages() throws Exception {
        MainActivity main = Host.launch();
        GridView catalogue = main.findViewById(R.id.lin_lay);
        Loop.until(() -> catalogue.getChildCount() > 0);
        catalogue.performItemClick(catalogue.getChildAt(0), 0, catalogue.getItemIdAtPosition(0));
        FullMovie movie = (FullMovie) Host.open(main);
        Loop.until(() -> links(movie.findViewById(R.id.fullstory_actors)).length > 0);
        TextView actors = movie.findViewById(R.id.fullstory_actors);
        ClickableSpan[] spans = links(actors);
        ClickableSpan last = spans[spans.length - 1];
        assertEquals("Kira Pernet", actors.getText().subSequence(((Spanned) actors.getText()).getSpanStart(last), ((Spanned) actors.getText()).getSpanEnd(last)).toString());
        last.onClick(actors);

        PersonActivity person = (PersonActivity) Host.open(movie);
        TextView name = person.findViewById(R.id.person_name);
        Loop.until(() -> name.length() > 0);
        assertEquals("Kira Pernet", name.getText().toString());
        assertEquals("Kira Pernét", ((TextView) person.findViewById(R.id.person_original_name)).getText().toString());
        ImageView photo = person.findViewById(R.id.person_photo);
        Loop.until(() -> photo.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        GridView films = person.findViewById(R.id.person_films);
        Loop.until(() -> films.getChildCount() > 0);
        ItemDetails title = (ItemDetails) films.getItemAtPosition(0);
        assertTrue(films.getCount() > 0);
        films.performItemClick(films.getChildAt(0), 0, 0);
        Intent open = shadowOf(person).getNextStartedActivity();
        assertEquals(FullMovie.class.getName(), open.getComponent().getClassName());
        assertEquals(title.id, open.getIntExtra("id", 0));
        assertEquals(title.altName, open.getStringExtra("alt_name"));
    }
}
