/*
 * Wraps the splash layout, whose only bound view is its CoordinatorLayout root; inflate builds the
 * layout detached, adds it to a parent if asked, and then bind wraps it.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;

public final class ActivityActSplashBinding {
    private final CoordinatorLayout rootView;

    public static ActivityActSplashBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static ActivityActSplashBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_act_splash, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    private ActivityActSplashBinding(CoordinatorLayout coordinatorLayout) {
        this.rootView = coordinatorLayout;
    }

    public static ActivityActSplashBinding bind(View view) {
        // With no child views to check, bind only rejects a null view by throwing
        // NullPointerException; a non-null view that is not a CoordinatorLayout fails the cast
        // with ClassCastException.
        if (view != null) {
            return new ActivityActSplashBinding((CoordinatorLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
