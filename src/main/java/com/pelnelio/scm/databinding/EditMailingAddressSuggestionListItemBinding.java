/*
 * Wraps an inflated suggestion-list row so callers get typed references to its street-number edit
 * text and radio button instead of looking them up by id. Both inflate overloads end in bind,
 * which checks each required child and builds the instance through the private constructor, so an
 * instance exists only when every child was found.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

public final class EditMailingAddressSuggestionListItemBinding {
    /**
     * Holds the same object as rlContainerLayout, because bind passes the cast root for both
     * arguments.
     */
    private final RelativeLayout rootView;

    public final ExSCMEditText eltStreetNumber;
    public final SCMRadioButton rbButton;
    public final RelativeLayout rlContainerLayout;

    public static EditMailingAddressSuggestionListItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * When attachToRoot is true, viewGroup must be non-null, since addView is called on it
     * directly. The inflater is told not to attach, so it returns the row rather than the parent.
     */
    public static EditMailingAddressSuggestionListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.edit_mailing_address_suggestion_list_item, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    private EditMailingAddressSuggestionListItemBinding(RelativeLayout rootView, ExSCMEditText eltStreetNumber, SCMRadioButton rbButton, RelativeLayout rlContainerLayout) {
        this.rootView = rootView;
        this.eltStreetNumber = eltStreetNumber;
        this.rbButton = rbButton;
        this.rlContainerLayout = rlContainerLayout;
    }

    public static EditMailingAddressSuggestionListItemBinding bind(View view) {
        // i always holds the id being looked up, so the exception below names whichever child was
        // missing first.
        int i = R.id.eltStreetNumber;
        ExSCMEditText eltStreetNumber = (ExSCMEditText) ViewBindings.findChildViewById(view, i);
        if (eltStreetNumber != null) {
            i = R.id.rbButton;
            SCMRadioButton rbButton = (SCMRadioButton) ViewBindings.findChildViewById(view, i);
            if (rbButton != null) {
                // The root itself must be a RelativeLayout, or this cast throws
                // ClassCastException.
                RelativeLayout rlContainerLayout = (RelativeLayout) view;
                return new EditMailingAddressSuggestionListItemBinding(rlContainerLayout, eltStreetNumber, rbButton, rlContainerLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
