/*
 * Passes observed values to the feedback fragment: the id fixed at construction picks the static
 * handler and the type the raw Object is cast to.
 */
package com.pelnelio.scm.module.feedback.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

import java.util.List;

public final class FeedbackObserver implements Observer {
   public final int listenerId;
   public final FeedbackFragment fragment;

   public FeedbackObserver(FeedbackFragment fragment, int listenerId) {
      super();
      this.listenerId = listenerId;
      this.fragment = fragment;
   }

   // Dispatches the value to the fragment handler selected by listenerId.
   @Override
   public final void onChanged(Object value) {
      switch (this.listenerId) {
         case 0:
            // The casts are not checked against the id, so an observer wired to the wrong source
            // throws ClassCastException here; a null value passes every cast and reaches the
            // handler as null.
            FeedbackFragment.onFeedbackCategoriesReceived(this.fragment, (List)value);
            break;
         case 1:
            FeedbackFragment.onFeedbackSubmitted(this.fragment, (String)value);
            break;
         case 2:
            FeedbackFragment.onProgressChanged(this.fragment, (Boolean)value);
            break;
         default:
            FeedbackFragment.onApiError(this.fragment, (ErrorObserver)value);
      }

   }
}
