/*
 * Binds the add_attachment_cell layout, exposing an IconTextView, the LinearLayout root and an
 * SCMTextView. bind looks up the icon view and the text view by id, but takes llAddAttachment from
 * the root itself, so the root and that field are the same object. inflate creates the tree and
 * always finishes in bind, so a layout lacking either looked-up view throws before any instance
 * exists.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class AddAttachmentCellBinding  {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconTextView btnViewAttachment;

    @NonNull
    public final LinearLayout llAddAttachment;

    @NonNull
    public final SCMTextView tvAddAttachment;

    @NonNull
    public static AddAttachmentCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static AddAttachmentCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives the root parent-based layout params. A
        // true attachToParent then needs a non-null parent for addView.
        View view = inflater.inflate(R.layout.add_attachment_cell, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private AddAttachmentCellBinding(@NonNull LinearLayout rootView,
            @NonNull IconTextView btnViewAttachment, @NonNull LinearLayout llAddAttachment,
            @NonNull SCMTextView tvAddAttachment) {
        this.rootView = rootView;
        this.btnViewAttachment = btnViewAttachment;
        this.llAddAttachment = llAddAttachment;
        this.tvAddAttachment = tvAddAttachment;
    }

    @NonNull
    public static AddAttachmentCellBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id, which is reported below.
        View view;
        int id;
        missingId: {
            id = R.id.btnViewAttachment;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            IconTextView btnViewAttachment = (IconTextView) view;

            // No lookup is needed here, so this step cannot break out. If the root is not a
            // LinearLayout, the cast throws ClassCastException before the text view is searched.
            LinearLayout llAddAttachment = (LinearLayout) rootView;

            // If tvAddAttachment is missing, id now holds its value, so the message names it even
            // though btnViewAttachment was found.
            id = R.id.tvAddAttachment;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            SCMTextView tvAddAttachment = (SCMTextView) view;

            return new AddAttachmentCellBinding((LinearLayout) rootView, btnViewAttachment,
                    llAddAttachment, tvAddAttachment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
