/*
 * Supplies the pages of the movie screen. Each position creates a new FullMovie.PageFragment whose
 * arguments hold a tag string and the layout id it should show. The six cases cover info, links,
 * trailers, torrents, comments and episode dates.
 */
package net.lorrimex.lorrimex;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class MovieFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Public and mutable. A smaller value hides trailing pages; a value above 6 yields pages whose
     * arguments are empty, because the default case puts nothing in the bundle.
     */
    public int pageCount = 6;

    public MovieFragmentAdapter(final FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final Fragment getItem(final int n) {
        final FullMovie.PageFragment fragment = new FullMovie.PageFragment();
        final Bundle arguments = new Bundle();

        // Switches on position plus one, so position 0 maps to case 1 ("MovieInfo") and position 5
        // maps to case 6 ("MovieEData").
        switch (n + 1) {
            case 1:
                arguments.putString("fragmentTag", "MovieInfo");
                arguments.putInt("fragment_id", R.layout.fragment_full_movie);
                break;
            case 2:
                arguments.putString("fragmentTag", "MovieLinks");
                arguments.putInt("fragment_id", R.layout.fragment_full_movie_links);
                break;
            case 3:
                arguments.putString("fragmentTag", "MovieTrailers");
                arguments.putInt("fragment_id", R.layout.fragment_full_movie_trailers);
                break;
            case 4:
                arguments.putString("fragmentTag", "MovieTorrents");
                arguments.putInt("fragment_id", R.layout.fragment_full_movie_torrents);
                break;
            case 5:
                arguments.putString("fragmentTag", "MovieComments");
                arguments.putInt("fragment_id", R.layout.fragment_full_movie_comments);
                break;
            case 6:
                arguments.putString("fragmentTag", "MovieEData");
                arguments.putInt("fragment_id", R.layout.fragment_full_movie_episode_date);
                break;
            default:
                break;
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final int getCount() {
        return this.pageCount;
    }
}
