package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.CircleView;
import com.pelnelio.scm.application.widget.SCMTextView;

import viewutil.ViewFinder;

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
      id = ResourceIds.id.badgeView;
      SCMTextView badgeView = (SCMTextView) ViewFinder.findChild(id, rootView);
      if (badgeView == null) {
        break missingId;
      }

      id = ResourceIds.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.id.indicator;
      CircleView indicator = (CircleView) ViewFinder.findChild(id, rootView);
      if (indicator == null) {
        break missingId;
      }

      id = ResourceIds.id.label;
      SCMTextView label = (SCMTextView) ViewFinder.findChild(id, rootView);
      if (label == null) {
        break missingId;
      }

      id = ResourceIds.id.largeLabel;
      SCMTextView largeLabel = (SCMTextView) ViewFinder.findChild(id, rootView);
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
    inflater.inflate(ResourceIds.layout.navigation_item_view, parent);
    return bind(parent);
  }
}
