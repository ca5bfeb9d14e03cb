/*
 * Forwards clicks to the guest user fragment: id 0 opens the invite-user handler, and the id is
 * final, so an instance never switches handlers.
 */
package com.pelnelio.scm.module.guest_user.view;

import android.view.View;

public final class GuestUserClickListener implements View.OnClickListener {
   public final int listenerId;
   public final GuestUserFragment fragment;

   public GuestUserClickListener(GuestUserFragment fragment, int listenerId) {
      super();
      this.listenerId = listenerId;
      this.fragment = fragment;
   }

   // Dispatches the click to the fragment handler selected by listenerId.
   @Override
   public final void onClick(View view) {
      switch (this.listenerId) {
         case 0:
            GuestUserFragment.onInviteUserClick(this.fragment, view);
            break;
         // All ids other than 0, such as 1 or 4, go to co-applicants.
         default:
            GuestUserFragment.onCoApplicantsClick(this.fragment, view);
      }

   }
}
