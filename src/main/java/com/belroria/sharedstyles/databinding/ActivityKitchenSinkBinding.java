/*
 * Binds the activity_kitchen_sink layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which finds six required children by id. bind wraps four of them in their own
 * section bindings and keeps the two LinearLayouts as they are. The result holds the ScrollView
 * root plus these six fields, and the first child not found aborts with a NullPointerException
 * instead of a partly filled binding.
 */
package com.belroria.sharedstyles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.belroria.sharedstyles.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityKitchenSinkBinding {
  /**
   * The cast in bind requires the layout root to be a ScrollView.
   */
  private final ScrollView rootView;

  public final KitchenSinkButtonsBinding kitchenSinkButtonsId;

  public final KitchenSinkColorsBinding kitchenSinkColorsId;

  public final KitchenSinkTextFieldsBinding kitchenSinkTextFieldsID;

  public final KitchenSinkTypographyBinding kitchenSinkTypographyId;

  public final LinearLayout vgDark;

  public final LinearLayout vgLight;

  private ActivityKitchenSinkBinding(ScrollView rootView,
      KitchenSinkButtonsBinding kitchenSinkButtonsId,
      KitchenSinkColorsBinding kitchenSinkColorsId,
      KitchenSinkTextFieldsBinding kitchenSinkTextFieldsID,
      KitchenSinkTypographyBinding kitchenSinkTypographyId,
      LinearLayout vgDark, LinearLayout vgLight) {
    this.rootView = rootView;
    this.kitchenSinkButtonsId = kitchenSinkButtonsId;
    this.kitchenSinkColorsId = kitchenSinkColorsId;
    this.kitchenSinkTextFieldsID = kitchenSinkTextFieldsID;
    this.kitchenSinkTypographyId = kitchenSinkTypographyId;
    this.vgDark = vgDark;
    this.vgLight = vgLight;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static ActivityKitchenSinkBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and never attached.
    return inflate(inflater, null, false);
  }

  public static ActivityKitchenSinkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added by hand, so the parent only lends
    // layout params unless attachToParent is true. Passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_kitchen_sink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityKitchenSinkBinding bind(View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that on break it names the view that failed. For example,
      // if kitchenSinkColorsId is absent, id still equals R.id.kitchenSinkColorsId and no later
      // lookups run.
      id = R.id.kitchenSinkButtonsId;
      View kitchenSinkButtonsId = ViewBindings.findChildViewById(rootView, id);
      if (kitchenSinkButtonsId == null) {
        break missingId;
      }
      // Section bindings are made as each child is found. Their bind methods cast the child to
      // LinearLayout, and the text-fields one also requires a tv_error child.
      KitchenSinkButtonsBinding binding_kitchenSinkButtonsId = KitchenSinkButtonsBinding.bind(kitchenSinkButtonsId);

      id = R.id.kitchenSinkColorsId;
      View kitchenSinkColorsId = ViewBindings.findChildViewById(rootView, id);
      if (kitchenSinkColorsId == null) {
        break missingId;
      }
      KitchenSinkColorsBinding binding_kitchenSinkColorsId = KitchenSinkColorsBinding.bind(kitchenSinkColorsId);

      id = R.id.kitchenSinkTextFieldsID;
      View kitchenSinkTextFieldsID = ViewBindings.findChildViewById(rootView, id);
      if (kitchenSinkTextFieldsID == null) {
        break missingId;
      }
      KitchenSinkTextFieldsBinding binding_kitchenSinkTextFieldsID = KitchenSinkTextFieldsBinding.bind(kitchenSinkTextFieldsID);

      id = R.id.kitchenSinkTypographyId;
      View kitchenSinkTypographyId = ViewBindings.findChildViewById(rootView, id);
      if (kitchenSinkTypographyId == null) {
        break missingId;
      }
      KitchenSinkTypographyBinding binding_kitchenSinkTypographyId = KitchenSinkTypographyBinding.bind(kitchenSinkTypographyId);

      id = R.id.vg_dark;
      // vg_dark and vg_light are cast to LinearLayout, so any other view type throws
      // ClassCastException.
      LinearLayout vgDark = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgDark == null) {
        break missingId;
      }

      id = R.id.vg_light;
      LinearLayout vgLight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgLight == null) {
        break missingId;
      }

      return new ActivityKitchenSinkBinding((ScrollView) rootView, binding_kitchenSinkButtonsId,
          binding_kitchenSinkColorsId, binding_kitchenSinkTextFieldsID,
          binding_kitchenSinkTypographyId, vgDark, vgLight);
    }
    // Reached only through a break, where getResourceName turns the failed id into a full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
