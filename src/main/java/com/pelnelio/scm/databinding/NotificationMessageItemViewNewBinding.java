/*
 * Binds the notification_message_item_view_new layout into final fields on top of a CardView root.
 * Besides the message title, subtitle, date, detail and two action views, it holds a selection
 * checkbox, a more icon, a left indicator frame and an unread dot. Each inflate overload inflates
 * the layout and calls bind. bind resolves the ten children by id in a fixed order and throws a
 * NullPointerException naming the first one absent. Otherwise it constructs the object with the
 * root cast to CardView.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.CircleView;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class NotificationMessageItemViewNewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final IconTextView btnViewAttachment;

  @NonNull
  public final SCMButton btnViewMessage;

  /**
   * A checkbox inside each item, so a row carries its own checked state alongside the message
   * text.
   */
  @NonNull
  public final SCMCheckBox cbMessage;

  /**
   * A FrameLayout held separately from indicatorUnRead, so the frame and the dot can be changed
   * independently.
   */
  @NonNull
  public final FrameLayout flLeftIndicator;

  @NonNull
  public final IconTextView icMore;

  /**
   * A CircleView, so the unread marker is a drawn circle rather than text.
   */
  @NonNull
  public final CircleView indicatorUnRead;

  @NonNull
  public final SCMTextView tvMessageDate;

  @NonNull
  public final SCMTextView tvMessageDetail;

  @NonNull
  public final SCMTextView tvMessageSubTitle;

  @NonNull
  public final SCMTextView tvMessageTitle;

  @NonNull
  public static NotificationMessageItemViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * The layout is inflated detached, with parent used only for layout params, and added by hand
   * afterwards if attachToParent is true. A null parent in that case fails at addView.
   */
  @NonNull
  public static NotificationMessageItemViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_message_item_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the same CardView object that getRoot returns as a View.
   */
  @NonNull
  public CardView getRootView() {
    return this.rootView;
  }

  private NotificationMessageItemViewNewBinding(@NonNull CardView rootView,
      @NonNull IconTextView btnViewAttachment, @NonNull SCMButton btnViewMessage,
      @NonNull SCMCheckBox cbMessage, @NonNull FrameLayout flLeftIndicator,
      @NonNull IconTextView icMore, @NonNull CircleView indicatorUnRead,
      @NonNull SCMTextView tvMessageDate, @NonNull SCMTextView tvMessageDetail,
      @NonNull SCMTextView tvMessageSubTitle, @NonNull SCMTextView tvMessageTitle) {
    this.rootView = rootView;
    this.btnViewAttachment = btnViewAttachment;
    this.btnViewMessage = btnViewMessage;
    this.cbMessage = cbMessage;
    this.flLeftIndicator = flLeftIndicator;
    this.icMore = icMore;
    this.indicatorUnRead = indicatorUnRead;
    this.tvMessageDate = tvMessageDate;
    this.tvMessageDetail = tvMessageDetail;
    this.tvMessageSubTitle = tvMessageSubTitle;
    this.tvMessageTitle = tvMessageTitle;
  }

  @NonNull
  public static NotificationMessageItemViewNewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A null lookup leaves this labeled block early and skips the return. id then still names the
    // child just searched for, and the throw below reports it.
    missingId: {
      // Lookups run in alphabetical id order, so only the earliest missing child is reported. For
      // example, with cbMessage and indicatorUnRead both absent, the message names cbMessage.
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

      id = R.id.cbMessage;
      SCMCheckBox cbMessage = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbMessage == null) {
        break missingId;
      }

      id = R.id.flLeftIndicator;
      FrameLayout flLeftIndicator = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flLeftIndicator == null) {
        break missingId;
      }

      id = R.id.icMore;
      IconTextView icMore = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.indicatorUnRead;
      CircleView indicatorUnRead = (CircleView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorUnRead == null) {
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

      // The CardView cast comes only after all ten lookups succeed. A differently typed root with
      // every child present gives ClassCastException instead of the missing-view exception.
      return new NotificationMessageItemViewNewBinding((CardView) rootView, btnViewAttachment,
          btnViewMessage, cbMessage, flLeftIndicator, icMore, indicatorUnRead, tvMessageDate,
          tvMessageDetail, tvMessageSubTitle, tvMessageTitle);
    }
    // The numeric id is turned into its package:type/entry resource name so the message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
