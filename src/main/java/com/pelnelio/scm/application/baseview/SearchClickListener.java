/*
 * Routes a click by type: 0 retries location updates on the stored BaseMapFragment, and any other
 * value handles a search text click on the stored AutoCompleteTextView.
 */
package com.pelnelio.scm.application.baseview;

import android.view.View;
import android.widget.AutoCompleteTextView;

public final class SearchClickListener implements View.OnClickListener {
  public final int clickType;
  /**
   * Cast to BaseMapFragment or AutoCompleteTextView depending on the click type.
   */
  public final Object target;

  public SearchClickListener(Object obj, int i) {
    this.clickType = i;
    this.target = obj;
  }

  @Override
  public final void onClick(View view) {
    switch (this.clickType) {
      default:  ((ToolbarUtils.RightIcon.Companion) null).onSearchTextClick((AutoCompleteTextView) this.target, view);  break;
      case 0:  BaseMapFragment$locationUpdateListener$2$1.onRetryClicked((BaseMapFragment) this.target, view);  break;
    }
  }
}
