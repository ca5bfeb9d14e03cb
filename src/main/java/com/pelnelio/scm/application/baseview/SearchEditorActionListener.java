/*
 * Adapts a keyboard editor action on the search field to
 * ToolbarUtils.RightIcon.Companion.onSearchEditorAction, adding the stored autocomplete view and
 * query listener to the action's own arguments.
 */
package com.pelnelio.scm.application.baseview;

import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  public final AutoCompleteTextView autoCompleteView;
  public final ToolbarUtils.RightIcon.SearchQueryListener queryListener;

  public SearchEditorActionListener(ToolbarUtils.RightIcon.SearchQueryListener searchQueryListener, AutoCompleteTextView autoCompleteTextView) {
    this.autoCompleteView = autoCompleteTextView;
    this.queryListener = searchQueryListener;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
    // The returned boolean is passed through unchanged, so it decides whether the action counts as
    // handled by this listener.
    return ToolbarUtils.RightIcon.Companion.onSearchEditorAction(this.autoCompleteView, this.queryListener, textView, i, keyEvent);
  }
}
