/*
 * Gives typed access to the views of the guest_user_item_view layout, a CardView root holding an
 * icon and eight text views. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated view to bind. Both paths end in bind, which looks up every
 * child by id and either returns a fully populated instance or throws. Once built, the binding
 * holds only final references, so it never re-queries the view tree.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class GuestUserItemViewBinding
        implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final IconTextView icMore;

  @NonNull
  public final SCMTextView tvExpirationDate;

  @NonNull
  public final SCMTextView tvGuestUserAccount;

  @NonNull
  public final SCMTextView tvGuestUserEmail;

  @NonNull
  public final SCMTextView tvGuestUserName;

  @NonNull
  public final SCMTextView tvGuestUserRole;

  @NonNull
  public final SCMTextView tvInvitationDate;

  @NonNull
  public final SCMTextView tvStatus;

  @NonNull
  public final SCMTextView txtVRoleId;

  /**
   * Private so that bind, after checking each child, is the only way to create an instance; this
   * is what keeps every public field non-null.
   */
  private GuestUserItemViewBinding(@NonNull CardView rootView, @NonNull IconTextView icMore,
      @NonNull SCMTextView tvExpirationDate, @NonNull SCMTextView tvGuestUserAccount,
      @NonNull SCMTextView tvGuestUserEmail, @NonNull SCMTextView tvGuestUserName,
      @NonNull SCMTextView tvGuestUserRole, @NonNull SCMTextView tvInvitationDate,
      @NonNull SCMTextView tvStatus, @NonNull SCMTextView txtVRoleId) {
    this.rootView = rootView;
    this.icMore = icMore;
    this.tvExpirationDate = tvExpirationDate;
    this.tvGuestUserAccount = tvGuestUserAccount;
    this.tvGuestUserEmail = tvGuestUserEmail;
    this.tvGuestUserName = tvGuestUserName;
    this.tvGuestUserRole = tvGuestUserRole;
    this.tvInvitationDate = tvInvitationDate;
    this.tvStatus = tvStatus;
    this.txtVRoleId = txtVRoleId;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestUserItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestUserItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that fit it, and
    // attachToParent is applied by hand on the next lines. A true flag with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.guest_user_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestUserItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and id is reassigned before each one, so when a lookup returns
    // null and control breaks out of the block, id still names the first missing view. Each lookup
    // searches rootView's children, not rootView itself.
    missingId: {
      id = R.id.icMore;
      IconTextView icMore = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.tvExpirationDate;
      SCMTextView tvExpirationDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationDate == null) {
        break missingId;
      }

      id = R.id.tvGuestUserAccount;
      SCMTextView tvGuestUserAccount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuestUserAccount == null) {
        break missingId;
      }

      id = R.id.tvGuestUserEmail;
      SCMTextView tvGuestUserEmail = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuestUserEmail == null) {
        break missingId;
      }

      id = R.id.tvGuestUserName;
      SCMTextView tvGuestUserName = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuestUserName == null) {
        break missingId;
      }

      id = R.id.tvGuestUserRole;
      SCMTextView tvGuestUserRole = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuestUserRole == null) {
        break missingId;
      }

      id = R.id.tvInvitationDate;
      SCMTextView tvInvitationDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationDate == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      SCMTextView tvStatus = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.txtVRoleId;
      SCMTextView txtVRoleId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVRoleId == null) {
        break missingId;
      }

      // The cast of rootView to CardView happens only after all nine children are found, so a root
      // of the wrong type fails here with a ClassCastException rather than with the missing-view
      // error.
      return new GuestUserItemViewBinding((CardView) rootView, icMore, tvExpirationDate,
          tvGuestUserAccount, tvGuestUserEmail, tvGuestUserName, tvGuestUserRole,
          tvInvitationDate, tvStatus, txtVRoleId);
    }
    // Reached only through a break. For example, if icMore and tvExpirationDate are found but
    // tvGuestUserAccount is not, id holds R.id.tvGuestUserAccount, the message ends with that id's
    // full resource name, and the views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
