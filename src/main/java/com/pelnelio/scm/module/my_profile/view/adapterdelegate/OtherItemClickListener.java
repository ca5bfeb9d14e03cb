/*
 * Routes a tap on an item the user is not enrolled in to one of two listener callbacks, chosen by
 * the kind fixed at construction, and hands over the other-item data held by the module data.
 */
package com.pelnelio.scm.module.my_profile.view.adapterdelegate;

import android.view.View;

public final class OtherItemClickListener implements View.OnClickListener {
   public final int kind;
   public final WTSOtherItemAdapterDelegate.WTSOtherItemListener listener;
   public final WTSOtherItemAdapterDelegate.MyAdapterDelegateModule.ModuleData data;

   public OtherItemClickListener(WTSOtherItemAdapterDelegate.WTSOtherItemListener listener, WTSOtherItemAdapterDelegate.MyAdapterDelegateModule.ModuleData moduleData, int i) {
      this.kind = i;
      this.listener = listener;
      this.data = moduleData;
   }

   @Override
   public final void onClick(View view) {
      // Kind 0 goes to the first handler (Learn More); any other value reaches the second (Enroll).
      switch (this.kind) {
         case 0:
            // Both branches read the data from the module data object at click time, not when the
            // listener is created.
            this.listener.onLearnMoreClickClick(this.data.getWaysToSaveOtherData());
            return;
         default:
            this.listener.onEnrolledClick(this.data.getWaysToSaveOtherData());
            return;
      }
   }
}
