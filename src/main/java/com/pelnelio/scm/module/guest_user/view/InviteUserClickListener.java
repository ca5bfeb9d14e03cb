/*
 * Forwards clicks to the invite-user fragment: ids 0 to 8 select back, role, start date, end date,
 * account, send invitation, update, revoke and resend, and the final id keeps each instance on one
 * handler.
 */
package com.pelnelio.scm.module.guest_user.view;

import android.view.View;

public final class InviteUserClickListener implements View.OnClickListener {
   public final int listenerId;
   public final InviteUserFragment fragment;

   /**
    * Stores the fragment as given; a view holding this listener keeps that fragment reachable.
    */
   public InviteUserClickListener(InviteUserFragment fragment, int listenerId) {
      super();
      this.listenerId = listenerId;
      this.fragment = fragment;
   }

   // Dispatches the click to the fragment handler selected by listenerId.
   @Override
   public final void onClick(View view) {
      switch (this.listenerId) {
         case 0:
            InviteUserFragment.onBackClick(this.fragment, view);
            break;
         case 1:
            InviteUserFragment.onRoleClick(this.fragment, view);
            break;
         case 2:
            InviteUserFragment.onStartDateClick(this.fragment, view);
            break;
         case 3:
            InviteUserFragment.onEndDateClick(this.fragment, view);
            break;
         case 4:
            InviteUserFragment.onAccountClick(this.fragment, view);
            break;
         case 5:
            InviteUserFragment.onSendInvitationClick(this.fragment, view);
            break;
         case 6:
            InviteUserFragment.onUpdateClick(this.fragment, view);
            break;
         case 7:
            InviteUserFragment.onRevokeClick(this.fragment, view);
            break;
         case 8:
            InviteUserFragment.onResendClick(this.fragment, view);
            break;
         // Every id outside 0 to 8, such as 9 or -1, cancels, so a handler added later needs its
         // own case ahead of this default.
         default:
            InviteUserFragment.onCancelClick(this.fragment, view);
      }

   }
}
