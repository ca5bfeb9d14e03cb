/*
 * Captures everything the toolbar search icon needs and hands it, with the clicked view, to
 * ToolbarUtils.RightIcon.Companion.onSearchIconClick when the icon is clicked.
 */
package com.pelnelio.scm.application.baseview;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;

public final class ToolbarSearchClickListener implements View.OnClickListener {
  public final Activity activity;
  public final View anchorView;
  public final AutoCompleteTextView autoCompleteView;
  public final int position;
  public final View secondaryView;
  public final ToolbarUtils.ToolbarData toolbarData;

  /**
   * Arguments are stored as given and forwarded in the same order, so the position int stays last
   * before the clicked view.
   */
  public ToolbarSearchClickListener(AutoCompleteTextView autoCompleteTextView, Activity activity, View view, View view2, ToolbarUtils.ToolbarData toolbarData, int i) {
    this.autoCompleteView = autoCompleteTextView;
    this.activity = activity;
    this.anchorView = view;
    this.secondaryView = view2;
    this.toolbarData = toolbarData;
    this.position = i;
  }

  @Override
  public final void onClick(View view) {
    ToolbarUtils.RightIcon.Companion.onSearchIconClick(this.autoCompleteView, this.activity, this.anchorView, this.secondaryView, this.toolbarData, this.position, view);
  }
}
