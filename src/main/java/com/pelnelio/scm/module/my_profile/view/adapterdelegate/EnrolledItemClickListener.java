/*
 * Routes a tap on an enrolled item to one of two callbacks on the given listener, picked by the
 * kind passed at construction, so one class can serve both buttons of a row.
 */
package com.pelnelio.scm.module.my_profile.view.adapterdelegate;

import android.view.View;

public final class EnrolledItemClickListener implements View.OnClickListener {
   public final int kind;
   public final WTSEnrolledItemAdapterDelegate.WTSEnrolledItemListener listener;
   public final WTSEnrolledItemAdapterDelegate.MyAdapterDelegateModule.ModuleData data;

   public EnrolledItemClickListener(WTSEnrolledItemAdapterDelegate.WTSEnrolledItemListener listener, WTSEnrolledItemAdapterDelegate.MyAdapterDelegateModule.ModuleData moduleData, int i) {
      this.kind = i;
      this.listener = listener;
      this.data = moduleData;
   }

   @Override
   public final void onClick(View view) {
      // Only 0 selects the first handler (Learn More); every other value, negatives included, falls
      // to the second (Unenroll).
      switch (this.kind) {
         case 0:
            // The enrolled data is fetched from the module data on each click rather than captured
            // when the listener is built.
            this.listener.onLearnMoreClickClick(this.data.getWaysToSaveEnrolledData());
            return;
         default:
            this.listener.onUnEnrolledClick(this.data.getWaysToSaveEnrolledData());
            return;
      }
   }
}
