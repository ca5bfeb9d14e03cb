/*
 * Ties a click on a profile list row to its ProfileListItem and ListItemViewHolder. It forwards
 * both, plus the clicked view, to one of two static handlers declared on the holder.
 */
package com.pelnelio.scm.module.my_profile.view;

import android.view.View;

import com.pelnelio.scm.module.my_profile.model.ProfileListItem;

/** Forwards a click on a profile list row to its view holder; the constructor used picks the handler. */
public final class ProfileListItemClickListener implements View.OnClickListener {
    /**
     * Never passed in; each constructor sets it, to 0 or 1, so the order of the constructor's
     * arguments is what selects the handler.
     */
    public final int type;
    public final ProfileListAdapter.ListItemViewHolder holder;
    public final ProfileListItem item;

    /**
     * The item-first argument order selects type 0, the m171bind$lambda1 handler; the holder-first
     * constructor below selects type 1.
     */
    public ProfileListItemClickListener(ProfileListItem profileListItem, ProfileListAdapter.ListItemViewHolder listItemViewHolder) {
        this.type = 0;
        this.item = profileListItem;
        this.holder = listItemViewHolder;
    }

    public ProfileListItemClickListener(ProfileListAdapter.ListItemViewHolder listItemViewHolder, ProfileListItem profileListItem) {
        this.type = 1;
        this.holder = listItemViewHolder;
        this.item = profileListItem;
    }

    @Override
    public final void onClick(View view) {
        // Both branches pass the item before the holder, whichever constructor stored them.
        switch (this.type) {
            case 0:
                ProfileListAdapter.ListItemViewHolder.m171bind$lambda1(this.item, this.holder, view);
                return;
            default:
                ProfileListAdapter.ListItemViewHolder.m167ItemClickListener$lambda0(this.item, this.holder, view);
                return;
        }
    }
}
