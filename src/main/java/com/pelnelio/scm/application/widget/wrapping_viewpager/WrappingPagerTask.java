package com.pelnelio.scm.application.widget.wrapping_viewpager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Deferred primary-item notification: asks the WrappingViewPager to fit the fragment's view, as
 * the fragment pager adapter (mode 0) and the state pager adapter (any other mode) both post it.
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
            default:
                ((WrappingViewPager) viewGroup).onPageChanged(fragment.getView());
                return;
        }
    }
}
