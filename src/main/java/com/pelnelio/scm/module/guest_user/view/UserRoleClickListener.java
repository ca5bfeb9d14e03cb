/*
 * Forwards clicks to the user role fragment, choosing between the back and done handlers by the
 * final id set at construction.
 */
package com.pelnelio.scm.module.guest_user.view;

import android.view.View;

public final class UserRoleClickListener implements View.OnClickListener {
   public final int listenerId;
   public final UserRoleFragment fragment;

   public UserRoleClickListener(UserRoleFragment fragment, int listenerId) {
      super();
      this.listenerId = listenerId;
      this.fragment = fragment;
   }

   // Dispatches the click to the fragment handler selected by listenerId.
   @Override
   public final void onClick(View view) {
      switch (this.listenerId) {
         case 0:
            UserRoleFragment.onBackClick(this.fragment, view);
            break;
         // Any id but 0, such as 1 or 3, reaches done.
         default:
            UserRoleFragment.onDoneClick(this.fragment, view);
      }

   }
}
