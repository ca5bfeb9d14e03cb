/*
 * Routes clicks on the notification preference option screen to one of fourteen static handlers of
 * the option fragment, selected by the kind stored at construction. Each call receives the
 * fragment and the clicked view, so a single class can back every clickable view on that screen.
 */
package com.pelnelio.scm.module.notificationpreff.view;

import android.view.View;

public final class NotificationPreffOptionClickListener implements View.OnClickListener {
   public final int kind;
   public final NotificationPreffOptionFragment fragment;

   public NotificationPreffOptionClickListener(NotificationPreffOptionFragment notificationPreffOptionFragment, int i) {
      this.kind = i;
      this.fragment = notificationPreffOptionFragment;
   }

   @Override
   public final void onClick(View view) {
      // Kind is final, so a listener keeps calling the same handler for its whole life; a view
      // needing a different handler needs a new listener.
      switch (this.kind) {
         case 0:
            NotificationPreffOptionFragment.onFirstViewClick(this.fragment, view);
            return;
         case 1:
            NotificationPreffOptionFragment.onSecondViewClick(this.fragment, view);
            return;
         case 2:
            NotificationPreffOptionFragment.onThirdViewClick(this.fragment, view);
            return;
         case 3:
            NotificationPreffOptionFragment.onFourthViewClick(this.fragment, view);
            return;
         case 4:
            NotificationPreffOptionFragment.onFifthViewClick(this.fragment, view);
            return;
         case 5:
            NotificationPreffOptionFragment.onSixthViewClick(this.fragment, view);
            return;
         case 6:
            NotificationPreffOptionFragment.onSeventhViewClick(this.fragment, view);
            return;
         case 7:
            NotificationPreffOptionFragment.onEighthViewClick(this.fragment, view);
            return;
         case 8:
            NotificationPreffOptionFragment.onNinthViewClick(this.fragment, view);
            return;
         case 9:
            NotificationPreffOptionFragment.onTenthViewClick(this.fragment, view);
            return;
         case 10:
            NotificationPreffOptionFragment.onEleventhViewClick(this.fragment, view);
            return;
         case 11:
            NotificationPreffOptionFragment.onTwelfthViewClick(this.fragment, view);
            return;
         case 12:
            NotificationPreffOptionFragment.onThirteenthViewClick(this.fragment, view);
            return;
         // Kinds 0 to 12 each map to a handler in order; 13 and any other unmatched value,
         // negatives included, reach the fourteenth, so a mistyped kind calls it rather than
         // failing.
         default:
            NotificationPreffOptionFragment.onFourteenthViewClick(this.fragment, view);
            return;
      }
   }
}
