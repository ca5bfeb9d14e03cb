/*
 * Wraps the notification_preff_quiet_hour_view_cell_item layout, a LinearLayout root with two
 * SCMTextView children, and exposes those children as final fields. Both inflate overloads end in
 * bind, and bind can also be called on a view inflated elsewhere. bind looks each child up by id
 * before calling the private constructor, so an instance exists only when every field is non-null.
 * A missing child stops construction with an exception that names its id.
 */
package com.pelnelio.scm.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class NotificationPreffQuietHourViewCellItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMTextView txtSalutationWithName;

  @NonNull
  public final SCMTextView txtUsageDetail;

  @NonNull
  public static NotificationPreffQuietHourViewCellItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static NotificationPreffQuietHourViewCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root rather than the
    // parent. Attachment happens only through addView below, and that call throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.notification_preff_quiet_hour_view_cell_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private NotificationPreffQuietHourViewCellItemBinding(@NonNull LinearLayout rootView,
      @NonNull SCMTextView txtSalutationWithName, @NonNull SCMTextView txtUsageDetail) {
    this.rootView = rootView;
    this.txtSalutationWithName = txtSalutationWithName;
    this.txtUsageDetail = txtUsageDetail;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static NotificationPreffQuietHourViewCellItemBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view, reported if it is missing
    int id;
    // A null lookup breaks out of this labeled block and skips the return. Control then reaches
    // the throw with id still set to the lookup that failed.
    missingId: {
      id = R.id.txtSalutationWithName;
      SCMTextView txtSalutationWithName = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSalutationWithName == null) {
        break missingId;
      }

      id = R.id.txtUsageDetail;
      SCMTextView txtUsageDetail = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtUsageDetail == null) {
        break missingId;
      }

      return new NotificationPreffQuietHourViewCellItemBinding((LinearLayout) rootView,
          txtSalutationWithName, txtUsageDetail);
    }
    // Turns the int id into its full resource name, such as package:id/txtUsageDetail, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
