/*
 * Holds typed references to the required views of the unenrolled layout. It is built either
 * through inflate, which inflates the layout and hands its root to bind, or through bind on an
 * existing root. bind checks each child id in turn and throws at the first missing one, so every
 * field of a returned instance is set.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class UnenrolledBinding {
    /**
     * This is the same object as clUnEnrolled, because bind passes the root for both.
     */
    private final ConstraintLayout rootView;

    public final SCMButton btnEnroll;

    public final ConstraintLayout clUnEnrolled;

    public final IconTextView icIcon;

    public final SCMTextView tvTitle;

    public final SCMTextView tvTitleDesc;

    public static UnenrolledBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static UnenrolledBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given only for layout params. With attachToParent true, viewGroup must be
        // non-null, or addView throws a NullPointerException.
        View view = layoutInflater.inflate(R.layout.unenrolled, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // Binding happens after attaching, so a missing child still leaves the view added to the
        // parent.
        return bind(view);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    private UnenrolledBinding(ConstraintLayout rootView, SCMButton btnEnroll, ConstraintLayout clUnEnrolled, IconTextView icIcon, SCMTextView tvTitle, SCMTextView tvTitleDesc) {
        this.rootView = rootView;
        this.btnEnroll = btnEnroll;
        this.clUnEnrolled = clUnEnrolled;
        this.icIcon = icIcon;
        this.tvTitle = tvTitle;
        this.tvTitleDesc = tvTitleDesc;
    }

    public static UnenrolledBinding bind(View view) {
        int id = R.id.btnEnroll;
        SCMButton btnEnroll = (SCMButton) ViewBindings.findChildViewById(view, id);
        if (btnEnroll != null) {
            // The root itself is clUnEnrolled, and this cast throws ClassCastException if the
            // layout root is some other type.
            ConstraintLayout clUnEnrolled = (ConstraintLayout) view;
            id = R.id.icIcon;
            IconTextView icIcon = (IconTextView) ViewBindings.findChildViewById(view, id);
            if (icIcon != null) {
                id = R.id.tvTitle;
                SCMTextView tvTitle = (SCMTextView) ViewBindings.findChildViewById(view, id);
                if (tvTitle != null) {
                    id = R.id.tvTitleDesc;
                    SCMTextView tvTitleDesc = (SCMTextView) ViewBindings.findChildViewById(view, id);
                    if (tvTitleDesc != null) {
                        // The root is passed twice, once as rootView and once as clUnEnrolled.
                        return new UnenrolledBinding(clUnEnrolled, btnEnroll, clUnEnrolled, icIcon, tvTitle, tvTitleDesc);
                    }
                }
            }
        }
        // id names the lookup that failed. For example, if tvTitle is absent, id is R.id.tvTitle
        // and tvTitleDesc is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
