/*
 * Binds the notification_message_item_view layout, a CardView root with title, subtitle, date and
 * detail text views plus two buttons, into final fields. The inflate overloads inflate the layout
 * against an optional parent and pass the root to bind. bind finds the six children by id, throws
 * on the first one missing, and otherwise builds the object with the root cast to CardView.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class NotificationMessageItemViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as an IconTextView, not a button type, so any click handling on it is set on that
   * text view.
   */
  @NonNull
  public final IconTextView btnViewAttachment;

  @NonNull
  public final SCMButton btnViewMessage;

  @NonNull
  public final SCMTextView tvMessageDate;

  @NonNull
  public final SCMTextView tvMessageDetail;

  @NonNull
  public final SCMTextView tvMessageSubTitle;

  @NonNull
  public final SCMTextView tvMessageTitle;

  @NonNull
  public static NotificationMessageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * Inflation never attaches directly; the parent serves only for layout params. The root is added
   * afterwards when attachToParent is true, which requires a non-null parent or addView fails.
   */
  @NonNull
  public static NotificationMessageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_message_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the same CardView that getRoot returns typed as View.
   */
  @NonNull
  public CardView getRootView() {
    return this.rootView;
  }

  private NotificationMessageItemViewBinding(@NonNull CardView rootView,
      @NonNull IconTextView btnViewAttachment, @NonNull SCMButton btnViewMessage,
      @NonNull SCMTextView tvMessageDate, @NonNull SCMTextView tvMessageDetail,
      @NonNull SCMTextView tvMessageSubTitle, @NonNull SCMTextView tvMessageTitle) {
    this.rootView = rootView;
    this.btnViewAttachment = btnViewAttachment;
    this.btnViewMessage = btnViewMessage;
    this.tvMessageDate = tvMessageDate;
    this.tvMessageDetail = tvMessageDetail;
    this.tvMessageSubTitle = tvMessageSubTitle;
    this.tvMessageTitle = tvMessageTitle;
  }

  @NonNull
  public static NotificationMessageItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks to the throw below this block. At that point id is the identifier last
    // assigned, which belongs to the missing child.
    missingId: {
      // Children are checked alphabetically by id, so if btnViewMessage and tvMessageTitle are
      // both missing, the message names btnViewMessage.
      id = R.id.btnViewAttachment;
      IconTextView btnViewAttachment = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnViewAttachment == null) {
        break missingId;
      }

      id = R.id.btnViewMessage;
      SCMButton btnViewMessage = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnViewMessage == null) {
        break missingId;
      }

      id = R.id.tvMessageDate;
      SCMTextView tvMessageDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDate == null) {
        break missingId;
      }

      id = R.id.tvMessageDetail;
      SCMTextView tvMessageDetail = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDetail == null) {
        break missingId;
      }

      id = R.id.tvMessageSubTitle;
      SCMTextView tvMessageSubTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSubTitle == null) {
        break missingId;
      }

      id = R.id.tvMessageTitle;
      SCMTextView tvMessageTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      // The root is cast to CardView only after every child is found. A root of another type then
      // fails with ClassCastException rather than the missing-view error.
      return new NotificationMessageItemViewBinding((CardView) rootView, btnViewAttachment,
          btnViewMessage, tvMessageDate, tvMessageDetail, tvMessageSubTitle, tvMessageTitle);
    }
    // getResourceName gives the package:type/entry form of the id used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
