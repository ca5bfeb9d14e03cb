/*
 * Binds the fragment_enroll_auto_pay_step_one layout, whose root is a ScrollView, to typed fields.
 * inflate builds the tree and passes the root to bind, which looks up five children by id. Three
 * of them are wrapped in nested bindings built over the found views: one
 * BottomLayoutWithCancelContinueButtonBinding and two TapToSelectItemBinding. ivDropShadow is kept
 * as an untyped View. The first missing id aborts binding with a NullPointerException naming it.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentEnrollAutoPayStepOneBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

    /**
     * clAutoPayDate and clPaymentMethod are separate instances of the same binding type, each
     * built over its own view.
     */
    @NonNull
    public final TapToSelectItemBinding clAutoPayDate;

    @NonNull
    public final TapToSelectItemBinding clPaymentMethod;

    @NonNull
    public final ScrollView container;

    /**
     * Kept as View with no cast, so any view type under this id is accepted.
     */
    @NonNull
    public final View ivDropShadow;

    @NonNull
    public final SCMTextView tvHowAPPWorksDetail;

    public static FragmentEnrollAutoPayStepOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    public static FragmentEnrollAutoPayStepOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachToParent true needs a non-null parent
        // because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_enroll_auto_pay_step_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ScrollView getRootView() {
        return rootView;
    }

    private FragmentEnrollAutoPayStepOneBinding(@NonNull ScrollView rootView,
            @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
            @NonNull TapToSelectItemBinding clAutoPayDate, @NonNull TapToSelectItemBinding clPaymentMethod,
            @NonNull ScrollView container, @NonNull View ivDropShadow, @NonNull SCMTextView tvHowAPPWorksDetail) {
        this.rootView = rootView;
        this.bottomCTA = bottomCTA;
        this.clAutoPayDate = clAutoPayDate;
        this.clPaymentMethod = clPaymentMethod;
        this.container = container;
        this.ivDropShadow = ivDropShadow;
        this.tvHowAPPWorksDetail = tvHowAPPWorksDetail;
    }

    /**
     * Checks lookups in declaration order and builds each nested binding as soon as its view is
     * found. For example, if both TapToSelectItem views are present but ivDropShadow is absent,
     * the three nested bindings already exist when the block is left. id then equals
     * R.id.ivDropShadow, and those objects are dropped when the exception is thrown.
     */
    public static FragmentEnrollAutoPayStepOneBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that was not found.
        int id;
        missingId: {
            id = R.id.bottomCTA;
            View bottomCTA = ViewBindings.findChildViewById(rootView, id);
            if (bottomCTA == null) {
                break missingId;
            }
            // Built right after its null check and before the next lookup, so later failures do
            // not prevent this bind from running.
            BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding
                    .bind(bottomCTA);

            id = R.id.clAutoPayDate;
            View clAutoPayDate = ViewBindings.findChildViewById(rootView, id);
            if (clAutoPayDate == null) {
                break missingId;
            }
            TapToSelectItemBinding binding_clAutoPayDate = TapToSelectItemBinding.bind(clAutoPayDate);

            id = R.id.clPaymentMethod;
            View clPaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (clPaymentMethod == null) {
                break missingId;
            }
            TapToSelectItemBinding binding_clPaymentMethod = TapToSelectItemBinding.bind(clPaymentMethod);

            // Cast of the root itself; a root that is not a ScrollView fails here with
            // ClassCastException, after the three nested bindings above were created.
            ScrollView container = (ScrollView) rootView;

            id = R.id.ivDropShadow;
            View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
            if (ivDropShadow == null) {
                break missingId;
            }

            id = R.id.tvHowAPPWorksDetail;
            SCMTextView tvHowAPPWorksDetail = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHowAPPWorksDetail == null) {
                break missingId;
            }

            // The ScrollView root is stored twice, as rootView and as container.
            return new FragmentEnrollAutoPayStepOneBinding((ScrollView) rootView, binding_bottomCTA,
                    binding_clAutoPayDate, binding_clPaymentMethod, container, ivDropShadow, tvHowAPPWorksDetail);
        }
        // Turns the id left by the break into its full resource name, such as
        // <package>:id/ivDropShadow, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
