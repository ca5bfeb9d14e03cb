/*
 * Forwards live data updates to the quiet hours fragment: kind 0 passes the value as a Boolean
 * status, any other kind passes it as an ErrorObserver, and a value of the wrong type throws
 * ClassCastException at the cast.
 */
package com.pelnelio.scm.module.notificationpreff.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

public final class QuietHoursObserver implements Observer {
   public final int kind;
   public final QuietHoursFragment fragment;

   public QuietHoursObserver(QuietHoursFragment quietHoursFragment, int i) {
      this.kind = i;
      this.fragment = quietHoursFragment;
   }

   @Override
   public final void onChanged(Object obj) {
      switch (this.kind) {
         case 0:
            QuietHoursFragment.onStatusChanged(this.fragment, (Boolean) obj);
            return;
         default:
            QuietHoursFragment.onErrorChanged(this.fragment, (ErrorObserver) obj);
      }
   }
}
