/*
 * Gives typed access to the views of the scm_alert_dialog_with_text layout: a title, a message,
 * three buttons and the panels around them. inflate builds the view tree, adds it to a parent if
 * asked, then hands the root to bind. bind looks up each required child in a fixed order and
 * either returns an instance holding all of them or throws a NullPointerException naming the first
 * id it could not find. Every field is final and set only in the private constructor, so an
 * instance describes exactly one view tree.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class ScmAlertDialogWithTextBinding {

    public final SCMTextView alertTitle;

    public final SCMButton btnNegative;

    public final SCMButton btnNeutral;

    public final SCMButton btnPositive;

    public final LinearLayout buttonPanel;

    public final LinearLayout contentPanel;

    public final SCMTextView message;

    /**
     * Not looked up by id: bind sets it to the root view itself, so it is the same object that
     * getRoot returns.
     */
    public final LinearLayout parentPanel;

    /**
     * Kept private and exposed only through getRoot; it is the same view as parentPanel.
     */
    private final LinearLayout rootView;

    public final LinearLayout titleTemplate;

    public final LinearLayout topPanel;

    /**
     * Private, so instances come only from bind, which reaches this call only after every lookup
     * returned a non-null view.
     */
    private ScmAlertDialogWithTextBinding(LinearLayout rootView, SCMTextView alertTitle, SCMButton btnNegative, SCMButton btnNeutral, SCMButton btnPositive, LinearLayout buttonPanel, LinearLayout contentPanel, SCMTextView message, LinearLayout parentPanel, LinearLayout titleTemplate, LinearLayout topPanel) {
        this.rootView = rootView;
        this.alertTitle = alertTitle;
        this.btnNegative = btnNegative;
        this.btnNeutral = btnNeutral;
        this.btnPositive = btnPositive;
        this.buttonPanel = buttonPanel;
        this.contentPanel = contentPanel;
        this.message = message;
        this.parentPanel = parentPanel;
        this.titleTemplate = titleTemplate;
        this.topPanel = topPanel;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and no attach, so the root gets no layout params from a container; the
     * caller must add getRoot() to a view group itself.
     */
    public static ScmAlertDialogWithTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScmAlertDialogWithTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, then adds the root by hand below;
        // passing parent still lets the inflater build layout params for the root. If
        // attachToParent is true while parent is null, parent.addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.scm_alert_dialog_with_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks child ids in the order alertTitle, btn_negative, btn_neutral, btn_positive,
     * buttonPanel, contentPanel, message, title_template, topPanel. Each found view is cast to its
     * declared widget type, so a view of another type under an expected id throws
     * ClassCastException rather than the missing-view error.
     */
    public static ScmAlertDialogWithTextBinding bind(View rootView) {
        // id always holds the id to report. It starts at the first lookup, and each failing branch
        // overwrites it with the id that just came back null. For example, if the title and all
        // three buttons are found but buttonPanel is not, the else at that level sets id to id5,
        // and the message names buttonPanel.
        int id = R.id.alertTitle;
        SCMTextView alertTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
        if (alertTitle != null) {
            int id2 = R.id.btn_negative;
            SCMButton btnNegative = (SCMButton) ViewBindings.findChildViewById(rootView, id2);
            if (btnNegative != null) {
                int id3 = R.id.btn_neutral;
                SCMButton btnNeutral = (SCMButton) ViewBindings.findChildViewById(rootView, id3);
                if (btnNeutral != null) {
                    int id4 = R.id.btn_positive;
                    SCMButton btnPositive = (SCMButton) ViewBindings.findChildViewById(rootView, id4);
                    if (btnPositive != null) {
                        int id5 = R.id.buttonPanel;
                        LinearLayout buttonPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id5);
                        if (buttonPanel != null) {
                            int id6 = R.id.contentPanel;
                            LinearLayout contentPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id6);
                            if (contentPanel != null) {
                                int id7 = R.id.message;
                                SCMTextView message = (SCMTextView) ViewBindings.findChildViewById(rootView, id7);
                                if (message != null) {
                                    // The root is cast, not searched for, so this step cannot
                                    // produce the missing-view error; a root that is not a
                                    // LinearLayout throws ClassCastException here.
                                    LinearLayout parentPanel = (LinearLayout) rootView;
                                    int id8 = R.id.title_template;
                                    LinearLayout titleTemplate = (LinearLayout) ViewBindings.findChildViewById(rootView, id8);
                                    if (titleTemplate != null) {
                                        int id9 = R.id.topPanel;
                                        LinearLayout topPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id9);
                                        if (topPanel != null) {
                                            // Reached only when all nine lookups succeeded; the
                                            // root goes in twice, as rootView and as parentPanel.
                                            return new ScmAlertDialogWithTextBinding((LinearLayout) rootView, alertTitle, btnNegative, btnNeutral, btnPositive, buttonPanel, contentPanel, message, parentPanel, titleTemplate, topPanel);
                                        }
                                        id = id9;
                                    } else {
                                        id = id8;
                                    }
                                } else {
                                    id = id7;
                                }
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Turns the int id into its full resource name (package:type/entry), so the error names
        // the view instead of printing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking a required child ends here; callers get this exception, never a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
