/*
 * Backs an expandable filter list in which each group title holds a list of HeaderTag children.
 * Titles are appended to groups in display order, and addChild files children under a title in
 * childrenByGroup. When a child row is drawn, its check mark is set if the child's id is in the
 * FilterStore set chosen by the group's position. The HeaderTag is stored as the row's tag, so
 * code reading a clicked row gets the tag from the view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.R;

public final class FilterExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Maps a group title to its children; display order comes from groups, not from this map's
     * sorted keys.
     */
    public final TreeMap childrenByGroup = new TreeMap();
    /**
     * A group's position also selects the FilterStore set: 0 sections, 1 countries, 2 genres, 3
     * years, 4 voice-over.
     */
    public final ArrayList groups = new ArrayList();

    /**
     * Creates the title's list on its first child, then appends; duplicate tags are kept.
     */
    public final void addChild(String str, HeaderTag headerTag) {
        TreeMap treeMap = this.childrenByGroup;
        List list = (List) treeMap.get(str);
        if (list != null) {
            list.add(headerTag);
            return;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(headerTag);
        treeMap.put(str, arrayList);
    }

    @Override // android.widget.ExpandableListAdapter
    public final Object getChild(int i, int i2) {
        // Child data is not exposed here; it is reached through the view tag set in getChildView.
        return null;
    }

    @Override // android.widget.ExpandableListAdapter
    public final long getChildId(int i, int i2) {
        // A child's id is just its position within its group.
        return i2;
    }

    @Override // android.widget.ExpandableListAdapter
    public final View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        // A recycled row is reused as is; a new one is inflated only when none is supplied.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) viewGroup.getContext().getSystemService("layout_inflater");
            if (layoutInflater == null) {
                throw new RuntimeException(TheApp.getAppContext().getString(R.string.error_context_not_found));
            }
            view = layoutInflater.inflate(R.layout.filter_dialog_selectable_item, (ViewGroup) null, false);
        }
        CheckedTextView checkedTextView = (CheckedTextView) view.findViewById(R.id.header_name);
        String str = (String) this.groups.get(i);
        TreeMap treeMap = this.childrenByGroup;
        // Each group index has its own set of selected ids.
        boolean z2 = false;
        // For example, group 1 child 2 is checked only if that HeaderTag's id is in
        // FilterStore.countries; groups at position 5 or above are never checked.
        if (i == 0 && FilterStore.sections.contains(Integer.valueOf(((HeaderTag) ((List) treeMap.get(str)).get(i2)).id))) {
            z2 = true;
        }
        if (i == 1 && FilterStore.countries.contains(Integer.valueOf(((HeaderTag) ((List) treeMap.get(str)).get(i2)).id))) {
            z2 = true;
        }
        if (i == 2 && FilterStore.genres.contains(Integer.valueOf(((HeaderTag) ((List) treeMap.get(str)).get(i2)).id))) {
            z2 = true;
        }
        if (i == 3 && FilterStore.years.contains(Integer.valueOf(((HeaderTag) ((List) treeMap.get(str)).get(i2)).id))) {
            z2 = true;
        }
        if (i == 4 && FilterStore.voiceOver.contains(Integer.valueOf(((HeaderTag) ((List) treeMap.get(str)).get(i2)).id))) {
            z2 = true;
        }
        checkedTextView.setText(((HeaderTag) ((List) treeMap.get(str)).get(i2)).name);
        checkedTextView.setChecked(z2);
        // The row carries its HeaderTag so a click handler can read the selected item.
        view.setTag(((List) treeMap.get(str)).get(i2));
        return view;
    }

    @Override // android.widget.ExpandableListAdapter
    public final int getChildrenCount(int i) {
        String str = (String) this.groups.get(i);
        TreeMap treeMap = this.childrenByGroup;
        // A title with no children yields 0 instead of failing on a missing list.
        return treeMap.get(str) != null ? ((List) treeMap.get(str)).size() : 0;
    }

    @Override // android.widget.ExpandableListAdapter
    public final Object getGroup(int i) {
        return this.groups.get(i);
    }

    @Override // android.widget.ExpandableListAdapter
    public final int getGroupCount() {
        return this.groups.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public final long getGroupId(int i) {
        return i;
    }

    @Override // android.widget.ExpandableListAdapter
    public final View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) viewGroup.getContext().getSystemService("layout_inflater");
            if (layoutInflater == null) {
                throw new RuntimeException(TheApp.getAppContext().getString(R.string.error_context_not_found));
            }
            view = layoutInflater.inflate(R.layout.filter_dialog_header_item, (ViewGroup) null, false);
        }
        TextView textView = (TextView) view.findViewById(R.id.header_name);
        textView.setText((CharSequence) this.groups.get(i));
        // Only the dark theme overrides the text colour; other themes keep the layout's colour.
        if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
            textView.setTextColor(view.getResources().getColor(R.color.colorLightGray));
        }
        return view;
    }

    @Override // android.widget.ExpandableListAdapter
    public final boolean hasStableIds() {
        return true;
    }

    @Override // android.widget.ExpandableListAdapter
    public final boolean isChildSelectable(int i, int i2) {
        return true;
    }
}
