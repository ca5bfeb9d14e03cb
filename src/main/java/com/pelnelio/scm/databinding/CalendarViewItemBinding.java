/*
 * Binds the calendar_view_item layout, whose root is itself the CalendarView. bind does no child
 * lookup, so getRoot and calendarView return the same object.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;

public final class CalendarViewItemBinding {
  @NonNull
  private final CalendarView rootView;

  @NonNull
  public final CalendarView calendarView;

  private CalendarViewItemBinding(@NonNull CalendarView rootView,
      @NonNull CalendarView calendarView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
  }

  @NonNull
  public CalendarView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached through addView so that bind always gets the inflated CalendarView and
    // not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks rootView for null explicitly and then only casts it. A root that is not a CalendarView
   * throws ClassCastException.
   */
  @NonNull
  public static CalendarViewItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CalendarView calendarView = (CalendarView) rootView;

    return new CalendarViewItemBinding((CalendarView) rootView, calendarView);
  }
}
