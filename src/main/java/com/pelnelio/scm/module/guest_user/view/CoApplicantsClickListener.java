/*
 * Forwards clicks to the co-applicants fragment: ids 0 to 6 select back, add co-applicant, resend
 * invitation, revoke, edit, filter and search, and the id is fixed at construction, so each
 * instance always calls the same handler.
 */
package com.pelnelio.scm.module.guest_user.view;

import android.view.View;

public final class CoApplicantsClickListener implements View.OnClickListener {
   public final int listenerId;
   public final CoApplicantsFragment fragment;

   public CoApplicantsClickListener(CoApplicantsFragment fragment, int listenerId) {
      super();
      this.listenerId = listenerId;
      this.fragment = fragment;
   }

   // Dispatches the click to the fragment handler selected by listenerId.
   @Override
   public final void onClick(View view) {
      switch (this.listenerId) {
         case 0:
            CoApplicantsFragment.onBackClick(this.fragment, view);
            break;
         case 1:
            CoApplicantsFragment.onAddCoApplicantClick(this.fragment, view);
            break;
         case 2:
            CoApplicantsFragment.onResendInvitationClick(this.fragment, view);
            break;
         case 3:
            CoApplicantsFragment.onRevokeClick(this.fragment, view);
            break;
         case 4:
            CoApplicantsFragment.onEditClick(this.fragment, view);
            break;
         case 5:
            CoApplicantsFragment.onFilterClick(this.fragment, view);
            break;
         case 6:
            CoApplicantsFragment.onSearchClick(this.fragment, view);
            break;
         // Every id outside 0 to 6, such as 7 or -1, closes; a new handler needs its own case
         // before this default, or its id would close instead.
         default:
            CoApplicantsFragment.onCloseClick(this.fragment, view);
      }

   }
}
