/*
 * Binds the fragment_new_message layout, rooted in a CoordinatorLayout, to fields for the message
 * form inputs, an attachment area and a bottom button bar. Two of those fields are nested bindings
 * built from included layouts, so their children are reached one level down. inflate builds the
 * tree and hands it to bind. bind checks every required view in a fixed order and throws an
 * exception naming the first missing ID.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentNewMessageBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

    /**
     * Filled by casting the root rather than by a lookup, so it is the same view getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout container;

    @NonNull
    public final ExSCMEditText eltMessage;

    @NonNull
    public final ExSCMTextView eltMessageTopic;

    @NonNull
    public final ExSCMEditText eltPhone;

    @NonNull
    public final ExSCMTextView eltServiceAccount;

    @NonNull
    public final ExSCMEditText eltSubject;

    /**
     * Typed as a plain View, so subclass methods need a cast.
     */
    @NonNull
    public final View ivDropShadow;

    /**
     * A binding for an included layout, not the included view itself.
     */
    @NonNull
    public final AddAttachmentCellBinding layoutAttachmentId;

    @NonNull
    public final ConstraintLayout llAttachmentContainer;

    @NonNull
    public final RecyclerView rcvAttachments;

    private FragmentNewMessageBinding(@NonNull CoordinatorLayout rootView,
            @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA, @NonNull CoordinatorLayout container,
            @NonNull ExSCMEditText eltMessage, @NonNull ExSCMTextView eltMessageTopic,
            @NonNull ExSCMEditText eltPhone, @NonNull ExSCMTextView eltServiceAccount,
            @NonNull ExSCMEditText eltSubject, @NonNull View ivDropShadow,
            @NonNull AddAttachmentCellBinding layoutAttachmentId, @NonNull ConstraintLayout llAttachmentContainer,
            @NonNull RecyclerView rcvAttachments) {
        this.rootView = rootView;
        this.bottomCTA = bottomCTA;
        this.container = container;
        this.eltMessage = eltMessage;
        this.eltMessageTopic = eltMessageTopic;
        this.eltPhone = eltPhone;
        this.eltServiceAccount = eltServiceAccount;
        this.eltSubject = eltSubject;
        this.ivDropShadow = ivDropShadow;
        this.layoutAttachmentId = layoutAttachmentId;
        this.llAttachmentContainer = llAttachmentContainer;
        this.rcvAttachments = rcvAttachments;
    }

    @NonNull
    public static FragmentNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * The parent supplies LayoutParams during inflation. The root is added to it only when
     * attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static FragmentNewMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_new_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewMessageBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID goes into the exception.
        int id;
        // id always holds the ID of the lookup in progress, so a break reports the right resource
        // name.
        missingId: {
            id = R.id.bottomCTA;
            View bottomCTA = ViewBindings.findChildViewById(rootView, id);
            if (bottomCTA == null) {
                break missingId;
            }
            // Wraps the included view only after the null check. The nested bind runs before any
            // later lookup.
            BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

            // This cast comes after the bottomCTA check. If bottomCTA is missing, the missing-view
            // exception wins even when the root has the wrong type; otherwise a
            // non-CoordinatorLayout root throws ClassCastException here.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            id = R.id.eltMessage;
            ExSCMEditText eltMessage = ViewBindings.findChildViewById(rootView, id);
            if (eltMessage == null) {
                break missingId;
            }

            id = R.id.eltMessageTopic;
            ExSCMTextView eltMessageTopic = ViewBindings.findChildViewById(rootView, id);
            if (eltMessageTopic == null) {
                break missingId;
            }

            id = R.id.eltPhone;
            ExSCMEditText eltPhone = ViewBindings.findChildViewById(rootView, id);
            if (eltPhone == null) {
                break missingId;
            }

            id = R.id.eltServiceAccount;
            ExSCMTextView eltServiceAccount = ViewBindings.findChildViewById(rootView, id);
            if (eltServiceAccount == null) {
                break missingId;
            }

            id = R.id.eltSubject;
            ExSCMEditText eltSubject = ViewBindings.findChildViewById(rootView, id);
            if (eltSubject == null) {
                break missingId;
            }

            id = R.id.ivDropShadow;
            View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
            if (ivDropShadow == null) {
                break missingId;
            }

            id = R.id.layoutAttachmentId;
            View layoutAttachmentId = ViewBindings.findChildViewById(rootView, id);
            if (layoutAttachmentId == null) {
                break missingId;
            }
            // The wrapped binding, not the raw view, goes into the layoutAttachmentId field.
            AddAttachmentCellBinding binding_layoutAttachmentId = AddAttachmentCellBinding.bind(layoutAttachmentId);

            id = R.id.llAttachmentContainer;
            ConstraintLayout llAttachmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (llAttachmentContainer == null) {
                break missingId;
            }

            id = R.id.rcvAttachments;
            RecyclerView rcvAttachments = ViewBindings.findChildViewById(rootView, id);
            if (rcvAttachments == null) {
                break missingId;
            }

            // The root is cast a second time for rootView. It is the same object as container.
            return new FragmentNewMessageBinding((CoordinatorLayout) rootView, binding_bottomCTA, container, eltMessage,
                    eltMessageTopic, eltPhone, eltServiceAccount, eltSubject, ivDropShadow,
                    binding_layoutAttachmentId, llAttachmentContainer, rcvAttachments);
        }
        // Converts the last stored int ID to a package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
