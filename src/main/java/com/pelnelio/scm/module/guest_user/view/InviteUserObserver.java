/*
 * Passes observed values to the invite-user fragment: id 0 casts to a role ArrayList, ids 1 to 4
 * to the String result of invite, update, revoke and resend, and any other id to an API error.
 */
package com.pelnelio.scm.module.guest_user.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

import java.util.ArrayList;

public final class InviteUserObserver implements Observer {
   public final int listenerId;
   public final InviteUserFragment fragment;

   public InviteUserObserver(InviteUserFragment fragment, int listenerId) {
      super();
      this.listenerId = listenerId;
      this.fragment = fragment;
   }

   // Dispatches the value to the fragment handler selected by listenerId.
   @Override
   public final void onChanged(Object value) {
      switch (this.listenerId) {
         case 0:
            // The raw ArrayList cast does not check element types, and null is passed on unchanged
            // rather than rejected.
            InviteUserFragment.onRolesReceived(this.fragment, (ArrayList)value);
            break;
         case 1:
            InviteUserFragment.onInviteResponse(this.fragment, (String)value);
            break;
         case 2:
            InviteUserFragment.onUpdateResponse(this.fragment, (String)value);
            break;
         case 3:
            InviteUserFragment.onRevokeResponse(this.fragment, (String)value);
            break;
         case 4:
            InviteUserFragment.onResendInvitationResponse(this.fragment, (String)value);
            break;
         // A value not of type ErrorObserver throws ClassCastException here.
         default:
            InviteUserFragment.onApiError(this.fragment, (ErrorObserver)value);
      }

   }
}
