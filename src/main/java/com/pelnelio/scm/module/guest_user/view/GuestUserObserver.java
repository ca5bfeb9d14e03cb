/*
 * Passes observed values to the guest user fragment, casting the raw Object to the type the
 * id-selected handler expects: a list of users, a revoke or resend result string, or an API error.
 */
package com.pelnelio.scm.module.guest_user.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

import java.util.List;

public final class GuestUserObserver implements Observer {
   public final int listenerId;
   public final GuestUserFragment fragment;

   public GuestUserObserver(GuestUserFragment fragment, int listenerId) {
      super();
      this.listenerId = listenerId;
      this.fragment = fragment;
   }

   // Dispatches the value to the fragment handler selected by listenerId.
   @Override
   public final void onChanged(Object value) {
      switch (this.listenerId) {
         case 0:
            // A raw List cast checks only the List type, not its elements, so a wrong element type
            // surfaces later inside the handler.
            GuestUserFragment.onGuestUsersReceived(this.fragment, (List)value);
            break;
         case 1:
            GuestUserFragment.onRevokeResponse(this.fragment, (String)value);
            break;
         case 2:
            GuestUserFragment.onResendInvitationResponse(this.fragment, (String)value);
            break;
         default:
            GuestUserFragment.onApiError(this.fragment, (ErrorObserver)value);
      }

   }
}
