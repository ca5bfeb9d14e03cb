/*
 * Binds the home_compare_usage_cell_fragment layout: a LinearLayout root with a RelativeLayout top
 * section, a header icon and two text views. Either inflate overload produces the root view and
 * hands it to bind. bind resolves the four children by id in order and builds a binding with final
 * references, or throws a NullPointerException naming the first missing id. The root is cast only
 * when the binding is constructed, after every child has been found.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class HomeCompareUsageCellFragmentBinding
        implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTopContentLayout;

  @NonNull
  public final IconTextView tvHeaderRightIcon;

  @NonNull
  public final SCMTextView txtCompareToLastMonth;

  @NonNull
  public final SCMTextView txtElectricUsageUp;

  private HomeCompareUsageCellFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlTopContentLayout, @NonNull IconTextView tvHeaderRightIcon,
      @NonNull SCMTextView txtCompareToLastMonth, @NonNull SCMTextView txtElectricUsageUp) {
    this.rootView = rootView;
    this.rlTopContentLayout = rlTopContentLayout;
    this.tvHeaderRightIcon = tvHeaderRightIcon;
    this.txtCompareToLastMonth = txtCompareToLastMonth;
    this.txtElectricUsageUp = txtElectricUsageUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCompareUsageCellFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root stands alone until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCompareUsageCellFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_compare_usage_cell_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCompareUsageCellFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label gives bind one exit for every failed lookup. id is overwritten before each
    // findChildViewById, so at that exit it identifies the lookup that failed.
    missingId: {
      id = R.id.rlTopContentLayout;
      RelativeLayout rlTopContentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopContentLayout == null) {
        break missingId;
      }

      id = R.id.tvHeaderRightIcon;
      IconTextView tvHeaderRightIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRightIcon == null) {
        break missingId;
      }

      id = R.id.txtCompareToLastMonth;
      SCMTextView txtCompareToLastMonth = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCompareToLastMonth == null) {
        break missingId;
      }

      id = R.id.txtElectricUsageUp;
      SCMTextView txtElectricUsageUp = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtElectricUsageUp == null) {
        break missingId;
      }

      // For example, if all four lookups succeed but the root is a FrameLayout, this cast throws a
      // ClassCastException rather than the NullPointerException below.
      return new HomeCompareUsageCellFragmentBinding((LinearLayout) rootView, rlTopContentLayout,
          tvHeaderRightIcon, txtCompareToLastMonth, txtElectricUsageUp);
    }
    // getResourceName turns the numeric id into its full resource name for the message. An id
    // unknown to these resources would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
