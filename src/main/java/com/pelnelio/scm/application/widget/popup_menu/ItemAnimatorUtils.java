/*
 * Gives a RecyclerView a new DefaultItemAnimator, replacing whatever item animator it had before.
 */
package com.pelnelio.scm.application.widget.popup_menu;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemAnimatorUtils {
    public static void setDefaultItemAnimator(RecyclerView recyclerView) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
