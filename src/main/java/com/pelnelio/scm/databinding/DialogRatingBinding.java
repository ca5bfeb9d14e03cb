/*
 * Binds the three text-view buttons of the dialog_rating layout, whose root is a LinearLayout.
 * inflate builds the tree and passes its root to bind. bind fetches each button by id and fails
 * with a NullPointerException naming the first id that is missing. Each field of a returned
 * instance is non-null.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class DialogRatingBinding {
    private final LinearLayout rootView;
    public final SCMTextView btnNoThnx;
    public final SCMTextView btnRateNow;
    public final SCMTextView btnRemindMe;

    public static DialogRatingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * Inflation does not attach. The root is added to parent afterwards only when attachToParent
     * is true, and in that case parent must be non-null.
     */
    public static DialogRatingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    private DialogRatingBinding(LinearLayout rootView, SCMTextView btnNoThnx, SCMTextView btnRateNow, SCMTextView btnRemindMe) {
        this.rootView = rootView;
        this.btnNoThnx = btnNoThnx;
        this.btnRateNow = btnRateNow;
        this.btnRemindMe = btnRemindMe;
    }

    /**
     * id is reassigned before each lookup. For example, when btn_rate_now is missing, id still
     * equals R.id.btn_rate_now at the throw, and getResourceName turns it into the
     * package:id/btn_rate_now form used in the message.
     */
    public static DialogRatingBinding bind(View rootView) {
        int id = R.id.btn_no_thnx;
        SCMTextView btnNoThnx = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
        if (btnNoThnx != null) {
            id = R.id.btn_rate_now;
            SCMTextView btnRateNow = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnRateNow != null) {
                id = R.id.btn_remind_me;
                SCMTextView btnRemindMe = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                if (btnRemindMe != null) {
                    // Throws ClassCastException if the layout's root is not a LinearLayout.
                    return new DialogRatingBinding((LinearLayout) rootView, btnNoThnx, btnRateNow, btnRemindMe);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
