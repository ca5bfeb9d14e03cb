/*
 * Forwards a click on an address row to a static helper on the adapter delegate's module, handing
 * over the callback and the AddressItem bound at construction; the action id picks the item-click
 * or the show-info helper.
 */
package com.pelnelio.scm.module.switch_account.adapterdelegate;

import android.view.View;

import com.pelnelio.scm.module.switch_account.model.AddressItem;

public final class AddressItemClickListener implements View.OnClickListener {
    public final int actionId;
    public final AddressDetailItemAdapterDelegate.OnItemClickListener listener;
    /**
     * Final and set once, so a click always reports the item this listener was built with.
     */
    public final AddressItem item;

    public AddressItemClickListener(AddressDetailItemAdapterDelegate.OnItemClickListener onItemClickListener, AddressItem addressItem, int i) {
        this.actionId = i;
        this.listener = onItemClickListener;
        this.item = addressItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                AddressDetailItemAdapterDelegate.MyAdapterDelegateModule.itemClick(this.listener, this.item, view);
                return;
            // Any id but 0 takes the show-info path.
            default:
                AddressDetailItemAdapterDelegate.MyAdapterDelegateModule.showInfoClick(this.listener, this.item, view);
                return;
        }
    }
}
