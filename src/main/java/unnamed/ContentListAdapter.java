/*
 * Feeds an Android list with rows whose layout and binding depend on a mode fixed at construction:
 * comments, notifications, player apps, genre entries, checkable playlist categories, or, for any
 * other mode, episode rows with their available qualities. Callers fill the shared items list with
 * objects of the type the mode expects, and getView casts each element to that type, so a
 * mismatched element fails with ClassCastException. Most modes reuse a recycled row and keep its
 * looked-up child views in the view's tag, while mode 2 inflates a fresh row every time. All modes
 * check the app theme for the dark setting and recolor their rows.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Iterator;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.R;

public final class ContentListAdapter extends BaseAdapter {
    public static final int DEFAULT_VIEW_TYPE = 0;
    // Selects which kind of list this adapter renders.
    public final int viewType;
    /**
     * Holds the rows, and its element type must match viewType: CommentItem for 0,
     * NotificationItem for 1, PlayerApp for 2, GenreItem for 3, CategoryItem for 4, QualityChooser
     * otherwise; it is public and filled by callers.
     */
    public final ArrayList items;

    /**
     * Starts with an empty list; the mode cannot change later because viewType is final.
     */
    public ContentListAdapter(int i) {
        this.viewType = i;
        this.items = new ArrayList();
    }

    /**
     * Every branch, the default included, empties the same list, so the mode makes no difference
     * here.
     */
    public final void clearItems() {
        switch (this.viewType) {
            case 0:
                this.items.clear();
                break;
            case 1:
                this.items.clear();
                break;
            case 2:
            default:
                this.items.clear();
                break;
            case 3:
                this.items.clear();
                break;
            case 4:
                this.items.clear();
                break;
        }
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            case 4:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        switch (this.viewType) {
            case 0:
                return this.items.get(i);
            case 1:
                return this.items.get(i);
            case 2:
                return getItemAt(i);
            case 3:
                ArrayList arrayList = this.items;
                if (arrayList.size() > i) {
                    return (GenreItem) arrayList.get(i);
                }
                return null;
            case 4:
                ArrayList arrayList2 = this.items;
                if (arrayList2.size() > i) {
                    return (CategoryItem) arrayList2.get(i);
                }
                return null;
            default:
                return this.items.get(i);
        }
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        switch (this.viewType) {
            case 0:
                return i;
            case 1:
            case 2:
                return 0L;
            default:
                return i;
            case 3:
                ArrayList arrayList = this.items;
                if (arrayList.size() > i) {
                    return ((GenreItem) arrayList.get(i)).id;
                }
                return 0L;
            case 4:
                ArrayList arrayList2 = this.items;
                if (arrayList2.size() > i) {
                    return ((CategoryItem) arrayList2.get(i)).id;
                }
                return 0L;
        }
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        switch (this.viewType) {
            case 0:
                CommentViewHolder commentHolder;
                // A null convertView means there is no row to recycle: inflate the comment layout
                // and keep its child views in a holder stored as the view's tag, so later binds
                // skip findViewById.
                if (view == null) {
                    Object systemService = TheApp.getAppContext().getSystemService("layout_inflater");
                    if (systemService != null) {
                        view = ((LayoutInflater) systemService).inflate(R.layout.comment_item, (ViewGroup) null, false);
                        commentHolder = new CommentViewHolder();
                        commentHolder.handle = (ConstraintLayout) view.findViewById(R.id.comm_handle);
                        // Saves the layout's original left padding under the handle's own id, so a
                        // top-level comment can restore it after the row was used for an indented
                        // reply.
                        commentHolder.handle.setTag(R.id.comm_handle, commentHolder.handle.getPaddingLeft());
                        commentHolder.avatar = (ImageView) view.findViewById(R.id.user_avatar);
                        commentHolder.date = (TextView) view.findViewById(R.id.comment_date);
                        commentHolder.login = (TextView) view.findViewById(R.id.user_login);
                        commentHolder.text = (TextView) view.findViewById(R.id.comment_text);
                        view.setTag(commentHolder);
                    } else {
                        throw new RuntimeException(TheApp.getAppContext().getString(R.string.error_context_not_found));
                    }
                } else {
                    commentHolder = (CommentViewHolder) view.getTag();
                }
                CommentItem commentItem = (CommentItem) this.items.get(i);
                commentHolder.text.setText(commentItem.text);
                // Only the dark theme sets a border background; the light branch sets just the
                // text color.
                if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                    commentHolder.text.setTextColor(view.getResources().getColor(R.color.colorHeaderDark));
                    commentHolder.text.setBackgroundResource(R.drawable.layout_border_dark);
                } else {
                    commentHolder.text.setTextColor(view.getResources().getColor(R.color.colorDarkGray));
                }
                commentHolder.login.setText(commentItem.author);
                commentHolder.date.setText(commentItem.date);
                // Picasso loads the avatar asynchronously, cropped by CircleTransform, showing the
                // account icon while loading and when loading fails.
                RequestCreator request = Picasso.get().load(commentItem.avatar);
                request.transform(new CircleTransform());
                request.placeholder(R.drawable.ic_account);
                request.error(R.drawable.ic_account);
                request.into(commentHolder.avatar);
                // Replies are indented once; a recycled view that is already indented keeps its padding.
                if (commentItem.isChild) {
                    // With an original left padding of 16, a reply gets 76; binding another reply
                    // into that recycled row keeps 76 because it already exceeds 60.
                    commentHolder.handle.setPadding(commentHolder.handle.getPaddingLeft() > 60 ? commentHolder.handle.getPaddingLeft() : commentHolder.handle.getPaddingLeft() + 60, commentHolder.handle.getPaddingTop(), commentHolder.handle.getPaddingRight(), commentHolder.handle.getPaddingBottom());
                } else {
                    // Top-level comments get the saved original padding back, undoing any reply
                    // indentation left by recycling.
                    commentHolder.handle.setPadding((Integer) commentHolder.handle.getTag(R.id.comm_handle), commentHolder.handle.getPaddingTop(), commentHolder.handle.getPaddingRight(), commentHolder.handle.getPaddingBottom());
                }
                return view;
            case 1:
                NotificationViewHolder notificationHolder;
                // Same inflate-or-reuse pattern as the comment rows, with a notification holder
                // kept in the tag.
                if (view == null) {
                    Object systemService2 = TheApp.getAppContext().getSystemService("layout_inflater");
                    if (systemService2 != null) {
                        view = ((LayoutInflater) systemService2).inflate(R.layout.notification_item, (ViewGroup) null, false);
                        notificationHolder = new NotificationViewHolder();
                        notificationHolder.text = (TextView) view.findViewById(R.id.notification_text);
                        notificationHolder.date = (TextView) view.findViewById(R.id.notification_date);
                        notificationHolder.image = (ImageView) view.findViewById(R.id.notification_image);
                        view.setTag(notificationHolder);
                    } else {
                        throw new RuntimeException(TheApp.getAppContext().getString(R.string.error_context_not_found));
                    }
                } else {
                    notificationHolder = (NotificationViewHolder) view.getTag();
                }
                // In this mode getItem is a plain list access, so an out-of-range position throws.
                NotificationItem notification = (NotificationItem) getItem(i);
                notificationHolder.date.setText(notification.date);
                notificationHolder.text.setText(notification.text);
                // Unread entries are bold.
                notificationHolder.text.setTypeface(null, notification.read ? android.graphics.Typeface.NORMAL : android.graphics.Typeface.BOLD);
                // Every notification shows the same help icon; only the dark theme tints it.
                notificationHolder.image.setImageResource(R.drawable.ic_help);
                if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                    notificationHolder.date.setTextColor(view.getResources().getColor(R.color.colorGray));
                    notificationHolder.text.setTextColor(view.getResources().getColor(R.color.colorLightGray));
                    notificationHolder.image.setColorFilter(view.getResources().getColor(R.color.colorPrimary));
                }
                return view;
            case 2:
                // This mode ignores the recycled view and inflates a new row on each call, so no
                // holder is kept.
                Object systemService3 = TheApp.getAppContext().getSystemService("layout_inflater");
                if (systemService3 != null) {
                    View inflate = ((LayoutInflater) systemService3).inflate(R.layout.player_sel_dialog_item, (ViewGroup) null, false);
                    ImageView imageView = (ImageView) inflate.findViewById(R.id.app_logo);
                    TextView textView = (TextView) inflate.findViewById(R.id.player_app_name);
                    TextView textView2 = (TextView) inflate.findViewById(R.id.player_app_class);
                    // getItemAt returns null for positions past the end, so the position must lie
                    // within the list or these calls throw NullPointerException.
                    imageView.setImageDrawable(getItemAt(i).icon);
                    textView.setText(getItemAt(i).label);
                    textView2.setText(getItemAt(i).packageName);
                    if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                        textView.setTextColor(inflate.getResources().getColor(R.color.colorWhite));
                        textView2.setTextColor(inflate.getResources().getColor(R.color.colorWhite));
                    }
                    return inflate;
                }
                throw new RuntimeException(TheApp.getAppContext().getString(R.string.error_context_not_found));
            case 3:
                ViewPair viewPair;
                if (view == null) {
                    Object systemService4 = TheApp.getAppContext().getSystemService("layout_inflater");
                    if (systemService4 != null) {
                        // Inflates against the parent without attaching to it, so the row gets
                        // layout parameters suited to the list.
                        view = ((LayoutInflater) systemService4).inflate(R.layout.playlist_list_item, viewGroup, false);
                        viewPair = new ViewPair();
                        viewPair.titleView = (TextView) view.findViewById(R.id.playlist_title);
                        viewPair.subtitleView = (TextView) view.findViewById(R.id.items_count);
                        view.setTag(viewPair);
                    } else {
                        throw new RuntimeException(TheApp.getAppContext().getString(R.string.error_context_not_found));
                    }
                } else {
                    viewPair = (ViewPair) view.getTag();
                }
                if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                    viewPair.titleView.setTextColor(view.getResources().getColor(R.color.colorWhite));
                }
                ArrayList arrayList = this.items;
                // A missing genre leaves the earlier texts of a recycled row in place; the
                // subtitle shows the item count as a plain number, such as 12.
                GenreItem genreItem = arrayList.size() > i ? (GenreItem) arrayList.get(i) : null;
                if (genreItem != null) {
                    viewPair.titleView.setText(genreItem.title);
                    viewPair.subtitleView.setText(String.valueOf(genreItem.itemCount));
                }
                // The placeholder background is applied on every bind, whether or not a genre was
                // found.
                view.setBackground(ResourcesCompat.getDrawable(view.getResources(), R.drawable.noposter_bg, null));
                return view;
            case 4:
                PlaylistViewHolder playlistHolder;
                if (view == null) {
                    Object systemService5 = TheApp.getAppContext().getSystemService("layout_inflater");
                    if (systemService5 != null) {
                        view = ((LayoutInflater) systemService5).inflate(R.layout.playlist_dialog_item, (ViewGroup) null, false);
                        playlistHolder = new PlaylistViewHolder();
                        playlistHolder.name = (AppCompatCheckedTextView) view.findViewById(R.id.playlist_name);
                        TextView textView3 = playlistHolder.name;
                        int textColor;
                        // The text color is chosen once, at inflation, from the theme active then;
                        // a recycled row keeps that color.
                        if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                            textColor = view.getResources().getColor(R.color.colorLightGray);
                        } else {
                            textColor = view.getResources().getColor(R.color.colorBgDark);
                        }
                        textView3.setTextColor(textColor);
                        view.setTag(playlistHolder);
                    } else {
                        throw new RuntimeException(TheApp.getAppContext().getString(R.string.error_context_not_found));
                    }
                } else {
                    playlistHolder = (PlaylistViewHolder) view.getTag();
                }
                CategoryItem categoryItem = (CategoryItem) this.items.get(i);
                playlistHolder.name.setText(categoryItem.name);
                // The checked state mirrors the category's highlighted flag.
                playlistHolder.name.setChecked(categoryItem.highlighted);
                // Background tinting needs API 21; a white base multiplied by the item color state
                // list gives the row's final tint.
                if (Build.VERSION.SDK_INT >= 21) {
                    playlistHolder.name.setBackgroundColor(view.getResources().getColor(R.color.colorWhite));
                    playlistHolder.name.setBackgroundTintMode(PorterDuff.Mode.MULTIPLY);
                    playlistHolder.name.setBackgroundTintList(AppCompatResources.getColorStateList(view.getContext(), R.color.playlist_dlg_item_color));
                }
                // Highlighted rows show a check mark drawable; other rows clear it so a recycled
                // row does not keep an earlier mark.
                if (categoryItem.highlighted) {
                    playlistHolder.name.setCheckMarkDrawable(AppCompatResources.getDrawable(view.getContext(), R.drawable.top_later));
                    return view;
                }
                playlistHolder.name.setCheckMarkDrawable(null);
                return view;
            default:
                TabViewHolder tabViewHolder;
                if (view == null) {
                    // Unlike the other modes, this one takes the inflater from the parent's
                    // context rather than the application context.
                    Object systemService6 = viewGroup.getContext().getSystemService("layout_inflater");
                    if (systemService6 != null) {
                        view = ((LayoutInflater) systemService6).inflate(R.layout.episode_item, (ViewGroup) null, false);
                        tabViewHolder = new TabViewHolder();
                        tabViewHolder.title = (TextView) view.findViewById(R.id.episode_name);
                        tabViewHolder.subtitle = (TextView) view.findViewById(R.id.episode_qualities);
                        tabViewHolder.poster = (ImageView) view.findViewById(R.id.contextBtn);
                        tabViewHolder.backdrop = (ImageView) view.findViewById(R.id.imageView2);
                        view.setTag(tabViewHolder);
                    } else {
                        throw new RuntimeException(TheApp.getAppContext().getString(R.string.error_context_not_found));
                    }
                } else {
                    tabViewHolder = (TabViewHolder) view.getTag();
                }
                // The default mode expects QualityChooser elements; the getClass call below throws
                // NullPointerException for a null element.
                QualityChooser qualityChooser = (QualityChooser) this.items.get(i);
                TextView textView4 = tabViewHolder.subtitle;
                qualityChooser.getClass();
                // Turns each available quality into a label: 2160 becomes 4K, 1440 becomes 2K, and
                // anything else becomes its number plus p, so [2160, 1080, 720] renders as "4K,
                // 1080p, 720p".
                ArrayList arrayList2 = new ArrayList();
                Iterator it = qualityChooser.availableQualities.iterator();
                while (it.hasNext()) {
                    Integer num = (Integer) it.next();
                    if (num.intValue() != 2160) {
                        if (num.intValue() != 1440) {
                            arrayList2.add(String.format("%dp", num));
                        } else {
                            arrayList2.add("2K");
                        }
                    } else {
                        arrayList2.add("4K");
                    }
                }
                // An empty quality list yields an empty subtitle.
                textView4.setText(TextUtils.join(", ", arrayList2));
                tabViewHolder.title.setText(qualityChooser.title);
                if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                    tabViewHolder.title.setTextColor(view.getResources().getColor(R.color.colorHeaderDark));
                    tabViewHolder.backdrop.setImageResource(R.color.colorTransparent);
                    tabViewHolder.backdrop.setBackgroundResource(R.color.colorTransparent);
                    // The dark background replaces the row's background only when the layout
                    // already has one.
                    if (view.getBackground() != null) {
                        view.setBackgroundResource(R.drawable.video_bg_dark);
                    }
                }
                // Listeners are replaced on each bind, so a recycled row acts on the item it now
                // shows rather than the one it held before.
                SettingsClickListener settingsClickListener = new SettingsClickListener();
                settingsClickListener.view = qualityChooser;
                view.setOnClickListener(settingsClickListener);
                view.setOnCreateContextMenuListener(new EpisodeContextMenuListener(qualityChooser));
                tabViewHolder.poster.setOnClickListener(new ClickListener(1));
                return view;
        }
    }

    /**
     * Returns the PlayerApp at i, or null when i is at or past the end; a negative i still reaches
     * the list and throws.
     */
    public final PlayerApp getItemAt(int i) {
        ArrayList arrayList = this.items;
        if (arrayList.size() > i) {
            return (PlayerApp) arrayList.get(i);
        }
        return null;
    }
}
