/*
 * Passes observed values to the co-applicants fragment: id 0 carries a revoke result and id 1 a
 * resend-invitation result, both cast to String.
 */
package com.pelnelio.scm.module.guest_user.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

public final class CoApplicantsObserver implements Observer {
   public final int listenerId;
   public final CoApplicantsFragment fragment;

   public CoApplicantsObserver(CoApplicantsFragment fragment, int listenerId) {
      super();
      this.listenerId = listenerId;
      this.fragment = fragment;
   }

   // Dispatches the value to the fragment handler selected by listenerId.
   @Override
   public final void onChanged(Object value) {
      switch (this.listenerId) {
         case 0:
            CoApplicantsFragment.onRevokeResponse(this.fragment, (String)value);
            break;
         case 1:
            CoApplicantsFragment.onResendInvitationResponse(this.fragment, (String)value);
            break;
         default:
            // Any other id treats the value as an ErrorObserver; a value of another type throws
            // ClassCastException, while null passes through.
            CoApplicantsFragment.onApiError(this.fragment, (ErrorObserver)value);
      }

   }
}
