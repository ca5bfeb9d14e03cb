/*
 * Holds the views of the fragment_carousel_notification layout under a FrameLayout root. They are
 * an action MaterialButton, an icon ImageView, two RelativeLayout containers, three TextViews and
 * a CardView. inflate creates the layout and passes the root to bind. bind searches for each of
 * the eight IDs in a fixed order, stopping at the first that is absent. Success yields a holder
 * whose public fields are final and non-null. Failure throws a NullPointerException naming the
 * first missing resource.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.gallara.mobileapp.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentCarouselNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The two RelativeLayout fields are exposed as well as the views they contain, so callers can
   * show, hide or re-style whole groups.
   */
  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout layoutBottomButtons;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvLink;

  /**
   * viewCard is a CardView, so elevation and corner radius are set through the CardView API rather
   * than a plain View.
   */
  @NonNull
  public final CardView viewCard;

  private FragmentCarouselNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull ImageView imgIcon,
      @NonNull RelativeLayout layoutBottomButtons, @NonNull RelativeLayout layoutHeader,
      @NonNull TextView tvBody, @NonNull TextView tvHeader, @NonNull TextView tvLink,
      @NonNull CardView viewCard) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.imgIcon = imgIcon;
    this.layoutBottomButtons = layoutBottomButtons;
    this.layoutHeader = layoutHeader;
    this.tvBody = tvBody;
    this.tvHeader = tvHeader;
    this.tvLink = tvLink;
    this.viewCard = viewCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarouselNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // The holder returned here is not attached to any parent, so the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarouselNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and attaching by hand keeps the parent's layout params.
    // A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_carousel_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarouselNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each block writes its ID to id before searching. On a null result, break skips the
    // constructor and id names the failed view. If both tvLink and viewCard were missing, only
    // tvLink would appear in the error, since it is searched first.
    missingId: {
      id = R.id.btnAction;
      MaterialButton btnAction = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.layoutBottomButtons;
      // Each cast assumes the view with this ID has the stated type. A mismatch, such as a
      // LinearLayout here, throws ClassCastException rather than the missing-view error.
      RelativeLayout layoutBottomButtons = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomButtons == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      RelativeLayout layoutHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvLink;
      TextView tvLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.viewCard;
      CardView viewCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The three TextViews share a type,
      // so swapping them would still compile but mix up header, body and link.
      return new FragmentCarouselNotificationBinding((FrameLayout) rootView, btnAction, imgIcon,
          layoutBottomButtons, layoutHeader, tvBody, tvHeader, tvLink, viewCard);
    }
    // getResourceName converts the failing numeric ID into its full resource name for the message.
    // This requires that ID to exist in the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
