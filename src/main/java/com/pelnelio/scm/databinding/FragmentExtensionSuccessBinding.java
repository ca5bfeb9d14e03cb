/*
 * Binds the extension success layout's required views to typed fields after checking that each one
 * exists. inflate builds the view tree and hands its root to bind. bind looks up each id under the
 * root in a fixed order and wraps the included enrolled-card layout in its own binding. It either
 * returns a complete instance or throws, naming the first id it could not find.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentExtensionSuccessBinding {
  @NonNull
  public final SCMButton btnDone;

  /**
   * Binding of an included layout, of a different type from the ExtensionEnrolledCardNewBinding
   * used in FragmentExtensionReviewBinding. Its children are reached through its own fields.
   */
  @NonNull
  public final ExtensionEnrolledCardBinding extensionEnrolledCardId;

  @NonNull
  public final IconTextView icStatus;

  @NonNull
  public final SCMTextView tvStatus;

  @NonNull
  public final SCMTextView tvTransactionID;

  @NonNull
  private final ConstraintLayout rootView;

  private FragmentExtensionSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull SCMButton btnDone,
      @NonNull ExtensionEnrolledCardBinding extensionEnrolledCardId, @NonNull IconTextView icStatus,
      @NonNull SCMTextView tvStatus, @NonNull SCMTextView tvTransactionID) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.extensionEnrolledCardId = extensionEnrolledCardId;
    this.icStatus = icStatus;
    this.tvStatus = tvStatus;
    this.tvTransactionID = tvTransactionID;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtensionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtensionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here, so parent only supplies layout params. If attachment
    // is requested, it is done next with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_extension_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtensionSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btnDone;
      // The cast comes before the null check, so a view of another class under btnDone throws
      // ClassCastException rather than being reported as missing.
      SCMButton btnDone = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.extensionEnrolledCardId;
      View extensionEnrolledCardId = ViewBindings.findChildViewById(rootView, id);
      if (extensionEnrolledCardId == null) {
        break missingId;
      }
      ExtensionEnrolledCardBinding binding_extensionEnrolledCardId = ExtensionEnrolledCardBinding.bind(extensionEnrolledCardId);

      id = R.id.icStatus;
      IconTextView icStatus = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icStatus == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      SCMTextView tvStatus = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTransactionID;
      SCMTextView tvTransactionID = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionID == null) {
        break missingId;
      }

      // No container field is kept, so the root is reachable only through getRoot. This cast
      // throws if the layout root is not a ConstraintLayout.
      return new FragmentExtensionSuccessBinding((ConstraintLayout) rootView, btnDone,
          binding_extensionEnrolledCardId, icStatus, tvStatus, tvTransactionID);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
