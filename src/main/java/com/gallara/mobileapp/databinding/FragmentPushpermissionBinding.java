/*
 * Gives typed access to the seven child views of the push-permission layout and to its
 * ConstraintLayout root. It matches FragmentLocationpermissionBinding except that there is no
 * allow button, so btnNext is the only button. Callers either inflate through one of the two
 * inflate overloads or hand an inflated root to bind. bind resolves each view by id in a fixed
 * order and fails on the first one it cannot find.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.gallara.mobileapp.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentPushpermissionBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ImageView imgDomLogo;

  @NonNull
  public final ImageView imgGraphic;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideLine;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtHeader;

  /**
   * Reached only from bind, so no argument can be null here.
   */
  private FragmentPushpermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull ImageView imgDomLogo,
      @NonNull ImageView imgGraphic, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideLine, @NonNull TextView txtBody, @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgDomLogo = imgDomLogo;
    this.imgGraphic = imgGraphic;
    this.leftGuideline = leftGuideline;
    this.rightGuideLine = rightGuideLine;
    this.txtBody = txtBody;
    this.txtHeader = txtHeader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushpermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushpermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns root itself while still deriving layout
    // params from parent.
    View root = inflater.inflate(R.layout.fragment_pushpermission, parent, false);
    // When this is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushpermissionBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was missing.
    int id;
    // The lookups run btnNext through txtHeader; the first null one breaks out, and a view found
    // under an id but of another widget type throws ClassCastException at its cast.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      id = R.id.txtBody;
      TextView txtBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentPushpermissionBinding((ConstraintLayout) rootView, btnNext, imgDomLogo,
          imgGraphic, leftGuideline, rightGuideLine, txtBody, txtHeader);
    }
    // Only reached by a break; getResourceName turns the numeric id into its readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
