/*
 * Handles a click on a child row of an expandable list of filters. It toggles that child's id in
 * one of the FilterStore sets and then flips the row's check mark to match. The group position
 * picks the set, and the id comes from the row's HeaderTag. The activity's loadPending flag is
 * raised first, on every child click.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;

import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.lorrimex.R;

public final class ExpandableChildClickListener
  implements ExpandableListView.OnChildClickListener
{
  public final MainActivity activity;
  
  public ExpandableChildClickListener(MainActivity paramMainActivity)
  {
    activity = paramMainActivity;
  }
  
  @Override
  public final boolean onChildClick(ExpandableListView paramExpandableListView, View paramView, int paramInt1, int paramInt2, long paramLong)
  {
    // Set before the group checks, so it is raised even when the group position matches none of
    // the five cases.
    activity.loadPending = true;
    CheckedTextView localCheckedTextView = (CheckedTextView)paramView.findViewById(R.id.header_name);
    // Preconditions: the row view's tag must be a HeaderTag, and the row must contain a
    // CheckedTextView with the id header_name; otherwise the cast or the later calls fail.
    HeaderTag localHeaderTag = (HeaderTag)paramView.getTag();
    // The group position picks the filter set in which the child's id is toggled, in the dialog's
    // group order: category, country, genre, year, voice-over.
    if (paramInt1 == 0)
    {
      // The mark's state before this click decides the direction: a checked row had its id
      // selected, so the id is removed, and an unchecked row adds it.
      if (localCheckedTextView.isChecked()) {
        FilterStore.sections.remove(Integer.valueOf(localHeaderTag.id));
      } else {
        FilterStore.sections.add(Integer.valueOf(localHeaderTag.id));
      }
    }
    if (paramInt1 == 1)
    {
      if (localCheckedTextView.isChecked()) {
        FilterStore.countries.remove(Integer.valueOf(localHeaderTag.id));
      } else {
        FilterStore.countries.add(Integer.valueOf(localHeaderTag.id));
      }
    }
    if (paramInt1 == 2)
    {
      if (localCheckedTextView.isChecked()) {
        FilterStore.genres.remove(Integer.valueOf(localHeaderTag.id));
      } else {
        FilterStore.genres.add(Integer.valueOf(localHeaderTag.id));
      }
    }
    if (paramInt1 == 3)
    {
      if (localCheckedTextView.isChecked()) {
        FilterStore.years.remove(Integer.valueOf(localHeaderTag.id));
      } else {
        FilterStore.years.add(Integer.valueOf(localHeaderTag.id));
      }
    }
    if (paramInt1 == 4)
    {
      if (localCheckedTextView.isChecked()) {
        FilterStore.voiceOver.remove(Integer.valueOf(localHeaderTag.id));
      } else {
        FilterStore.voiceOver.add(Integer.valueOf(localHeaderTag.id));
      }
    }
    // The flip comes after the set update, so the update above reads the old state; a group
    // position outside 0–4 still flips the mark without changing any set.
    localCheckedTextView.setChecked(!localCheckedTextView.isChecked());
    // Returning true tells the list the click was handled.
    return true;
  }
}
