/*
 * Stores an int action and a target object. perform casts the target to SideSheetBehavior, calls
 * SideSheetBehavior.a with the view and the action, and returns its boolean.
 */
package com.gallara.mobileapp.view;

import J0.n_2;
import J0.v_2;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.sidesheet.SideSheetBehavior;

// Shared by a ViewPager2 callback and a SideSheetBehavior accessibility action; perform() serves the side sheet.
public final class SideSheetPerformListener implements r1.k_2, v_2 {
    public final int action;
    public final Object target;

    public SideSheetPerformListener(int action, ViewPager2 viewPager2) {
        this.action = action;
        this.target = viewPager2;
    }

    /**
     * Argument order differs from the ViewPager2 constructor. Only an instance built here can run
     * perform without a ClassCastException.
     */
    public SideSheetPerformListener(SideSheetBehavior sideSheetBehavior, int action) {
        this.target = sideSheetBehavior;
        this.action = action;
    }

    @Override // J0.v_2
    public final boolean perform(View view, n_2 arguments) {
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
        // The second argument of perform is ignored; only the view and the stored action are
        // passed on.
        return SideSheetBehavior.a(sideSheetBehavior, view, this.action);
    }
}
