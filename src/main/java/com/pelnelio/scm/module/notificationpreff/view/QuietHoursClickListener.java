/*
 * Dispatches clicks on the quiet hours screen to one of five static handlers of its fragment,
 * chosen by the kind stored at construction, and passes the fragment and the clicked view.
 */
package com.pelnelio.scm.module.notificationpreff.view;

import android.view.View;

public final class QuietHoursClickListener implements View.OnClickListener {
   public final int kind;
   public final QuietHoursFragment fragment;

   public QuietHoursClickListener(QuietHoursFragment quietHoursFragment, int i) {
      this.kind = i;
      this.fragment = quietHoursFragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            QuietHoursFragment.onFirstViewClick(this.fragment, view);
            return;
         case 1:
            QuietHoursFragment.onSecondViewClick(this.fragment, view);
            return;
         case 2:
            QuietHoursFragment.onThirdViewClick(this.fragment, view);
            return;
         case 3:
            QuietHoursFragment.onFourthViewClick(this.fragment, view);
            return;
         // Only kinds 0 to 3 are matched; every other value reaches the fifth handler.
         default:
            QuietHoursFragment.onFifthViewClick(this.fragment, view);
            return;
      }
   }
}
