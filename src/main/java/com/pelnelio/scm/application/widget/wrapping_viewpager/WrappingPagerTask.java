package com.pelnelio.scm.application.widget.wrapping_viewpager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Deferred primary-item notification. Mode 0 notifies the fragment pager adapter, and any other
 * mode notifies the state pager adapter.
 */
public final class WrappingPagerTask implements Runnable {

    public final int mode;
    public final ViewGroup container;
    public final Fragment fragment;

    public WrappingPagerTask(ViewGroup viewGroup, Fragment fragment, int mode) {
        this.mode = mode;
        this.container = viewGroup;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int i = mode;
        Fragment fragment = this.fragment;
        ViewGroup viewGroup = container;
        switch (i) {
            case 0:
                WrappingFragmentPagerAdapter.notifyPrimaryItemChanged(viewGroup, fragment);
                return;
            default:
                WrappingFragmentStatePagerAdapter.notifyPrimaryItemChanged(viewGroup, fragment);
                return;
        }
    }
}
