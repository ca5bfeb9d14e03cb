package com.pelnelio.scm.module.my_profile.view.adapterdelegate;

import android.view.View;

/**
 * Same two-way dispatch as the enrolled item listener, but for the other-item delegate and its
 * listener type.
 */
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
      // Kind 0 goes to the first handler; any other value reaches the second.
      switch (this.kind) {
         case 0:
            WTSOtherItemAdapterDelegate.MyAdapterDelegateModule.onFirstViewClick(this.listener, this.data, view);
            return;
         default:
            WTSOtherItemAdapterDelegate.MyAdapterDelegateModule.onSecondViewClick(this.listener, this.data, view);
            return;
      }
   }
}
