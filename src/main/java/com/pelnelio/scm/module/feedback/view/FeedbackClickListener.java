/*
 * Forwards clicks to the feedback fragment, choosing among six static handlers (category, rating,
 * attachment, remove attachment, submit, cancel) by the id given at construction; the id is final,
 * so an instance never switches handlers.
 */
package com.pelnelio.scm.module.feedback.view;

import android.view.View;

public final class FeedbackClickListener implements View.OnClickListener {
   public final int listenerId;
   public final FeedbackFragment fragment;

   public FeedbackClickListener(FeedbackFragment fragment, int listenerId) {
      super();
      this.listenerId = listenerId;
      this.fragment = fragment;
   }

   // Dispatches the click to the fragment handler selected by listenerId.
   @Override
   public final void onClick(View view) {
      switch (this.listenerId) {
         case 0:
            FeedbackFragment.onCategoryClick(this.fragment, view);
            break;
         case 1:
            FeedbackFragment.onRatingClick(this.fragment, view);
            break;
         case 2:
            FeedbackFragment.onAttachmentClick(this.fragment, view);
            break;
         case 3:
            FeedbackFragment.onRemoveAttachmentClick(this.fragment, view);
            break;
         case 4:
            FeedbackFragment.onSubmitClick(this.fragment, view);
            break;
         // Ids 0 to 4 are matched above; every other id, such as 5 or -1, cancels, so an unplanned
         // id cancels rather than submits.
         default:
            FeedbackFragment.onCancelClick(this.fragment, view);
      }

   }
}
