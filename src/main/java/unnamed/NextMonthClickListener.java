/*
 * Click handler that moves a CalendarPager to the page after the first visible one. The target
 * month is computed from the start time in holder.LyO7ZE1i0MHQjQfQ.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.datepicker.GEyuB0jOWX88nyNa;

import java.util.Calendar;

public final class NextMonthClickListener
  implements View.OnClickListener
{
  public final CalendarPager calendarPager;
  public final GEyuB0jOWX88nyNa holder;
  
  public NextMonthClickListener(CalendarPager paramCalendarPager, GEyuB0jOWX88nyNa paramGEyuB0jOWX88nyNa)
  {
    this.calendarPager = paramCalendarPager;
    this.holder = paramGEyuB0jOWX88nyNa;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    Object localObject = this.calendarPager;
    // Next page index; the cast assumes the pager's RecyclerView uses a LinearLayoutManager.
    int i = ((LinearLayoutManager)((CalendarPager)localObject).recyclerView.getLayoutManager()).findFirstVisibleItemPosition() + 1;
    // Does nothing when the first visible page is already the last one.
    if (i < ((CalendarPager)localObject).recyclerView.getAdapter().getItemCount())
    {
      Calendar calendar = CalendarUtils.getUtcCalendar(this.holder.LyO7ZE1i0MHQjQfQ.start.timeInMillis);
      // 2 is Calendar.MONTH
      calendar.add(2, i);
      ((CalendarPager)localObject).setMonth(new Month(calendar));
    }
  }
}
