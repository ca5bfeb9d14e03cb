package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.CircleView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * A {@link ViewBinding} for {@code navigation_item_view.xml}.
 *
 * @generated
 */
public final class NavigationItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * @generated
   */
  @NonNull
  public final SCMTextView badgeView;

  /**
   * @generated
   */
  @NonNull
  public final AppCompatImageView icon;

  /**
   * @generated
   */
  @NonNull
  public final CircleView indicator;

  /**
   * @generated
   */
  @NonNull
  public final SCMTextView label;

  /**
   * @generated
   */
  @NonNull
  public final SCMTextView largeLabel;

  private NavigationItemViewBinding(@NonNull View rootView, @NonNull SCMTextView badgeView,
      @NonNull AppCompatImageView icon, @NonNull CircleView indicator, @NonNull SCMTextView label,
      @NonNull SCMTextView largeLabel) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.icon = icon;
    this.indicator = indicator;
    this.label = label;
    this.largeLabel = largeLabel;
  }

  /**
   * @generated
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * @generated
   */
  @NonNull
  public static NavigationItemViewBinding bind(@NonNull View rootView) {
    // On a missing child, id keeps its resource id for the error below.
    int id;
    missingId: {
      id = R.id.badgeView;
      SCMTextView badgeView = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleView indicator = (CircleView) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.label;
      SCMTextView label = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.largeLabel;
      SCMTextView largeLabel = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (largeLabel == null) {
        break missingId;
      }

      return new NavigationItemViewBinding(rootView, badgeView, icon, indicator, label, largeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * @generated
   */
  @NonNull
  public static NavigationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.navigation_item_view, parent);
    return bind(parent);
  }
}
