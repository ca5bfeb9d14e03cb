/*
 * Gives typed access to the state-guess layout: two buttons, three images, a selection container,
 * two guidelines and two text views under a ConstraintLayout root. Both inflate overloads inflate
 * the layout and pass the root to bind. bind looks up all ten child views by id, in the order
 * listed in its body. It returns a binding only if every view is found and each one casts to the
 * expected type; otherwise it throws.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.gallara.mobileapp.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentStateguessBinding {
  /**
   * Exposed through getRoot; kept private so the root cannot be swapped for another view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNegative;

  @NonNull
  public final MaterialButton btnPositive;

  @NonNull
  public final ImageView imgDomLogo;

  @NonNull
  public final ImageView imgGraphic;

  /**
   * Found by its own id, so it is a separate view from imgGraphic and imgDomLogo, though all three
   * are plain ImageView references.
   */
  @NonNull
  public final ImageView imgState;

  /**
   * Only the LinearLayout type is checked; its children are not bound here.
   */
  @NonNull
  public final LinearLayout layoutStateSelection;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideLine;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtStateName;

  /**
   * Private, so every instance comes from bind with all ten views already resolved.
   */
  private FragmentStateguessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNegative, @NonNull MaterialButton btnPositive,
      @NonNull ImageView imgDomLogo, @NonNull ImageView imgGraphic, @NonNull ImageView imgState,
      @NonNull LinearLayout layoutStateSelection, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideLine, @NonNull TextView txtHeader,
      @NonNull TextView txtStateName) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.imgDomLogo = imgDomLogo;
    this.imgGraphic = imgGraphic;
    this.imgState = imgState;
    this.layoutStateSelection = layoutStateSelection;
    this.leftGuideline = leftGuideline;
    this.rightGuideLine = rightGuideLine;
    this.txtHeader = txtHeader;
    this.txtStateName = txtStateName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateguessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStateguessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but no attachment gives the root parent's layout params and keeps the
    // return value as root.
    View root = inflater.inflate(R.layout.fragment_stateguess, parent, false);
    // addView on a null parent throws NullPointerException, so attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateguessBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so a break leaves it pointing at the failing view.
    int id;
    // Ten lookups in a row, each ending in break on null; if, say, imgState is missing, the three
    // lookups before it succeed and the message names imgState, while the six after it never run.
    missingId: {
      id = R.id.btnNegative;
      MaterialButton btnNegative = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      MaterialButton btnPositive = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.imgDomLogo;
      ImageView imgDomLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDomLogo == null) {
        break missingId;
      }

      id = R.id.imgGraphic;
      ImageView imgGraphic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgGraphic == null) {
        break missingId;
      }

      id = R.id.imgState;
      ImageView imgState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.layoutStateSelection;
      // A view with this id that is not a LinearLayout throws ClassCastException here rather than
      // the NullPointerException used for a missing view.
      LinearLayout layoutStateSelection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutStateSelection == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.rightGuideLine;
      Guideline rightGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (rightGuideLine == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtStateName;
      TextView txtStateName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtStateName == null) {
        break missingId;
      }

      // The casts of the children succeed first; a root that is not a ConstraintLayout then throws
      // ClassCastException at this point.
      return new FragmentStateguessBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          imgDomLogo, imgGraphic, imgState, layoutStateSelection, leftGuideline, rightGuideLine,
          txtHeader, txtStateName);
    }
    // getResourceName gives the full name, e.g. "com.gallara.mobileapp:id/txtStateName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
