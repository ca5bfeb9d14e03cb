/*
 * Gives typed access to the welcome layout: twelve child views found by id, plus the
 * ConstraintLayout root, which is exposed both as getRoot and as layoutWelcome. Callers inflate
 * through either overload or call bind on an existing root. bind resolves the children in a fixed
 * order, casts the root to ConstraintLayout partway through, and builds the immutable binding only
 * when every step succeeds. The first view that cannot be found ends the process with a
 * NullPointerException that names it.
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

import androidx.viewbinding.ViewBindings;

public final class FragmentWelcomeBinding {
  /**
   * Also stored in layoutWelcome, so both references point to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so the layout view with this id may be any ImageView subclass but not a
   * Button.
   */
  @NonNull
  public final ImageView btnCircle;

  /**
   * Also an ImageView, unlike the MaterialButton fields of the same name in the other screen
   * bindings here.
   */
  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView imgDomLogo;

  @NonNull
  public final LinearLayout layoutLinks;

  /**
   * Not looked up by id: bind casts rootView into this field after layoutLinks is found, so a
   * non-ConstraintLayout root throws ClassCastException at that point, once the first four lookups
   * have passed.
   */
  @NonNull
  public final ConstraintLayout layoutWelcome;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideLine;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtLegal;

  @NonNull
  public final TextView txtPrivacyNotice;

  @NonNull
  public final TextView txtSellInfo;

  @NonNull
  public final TextView txtSubHeader;

  /**
   * Takes rootView and layoutWelcome as separate parameters even though bind passes the same
   * object for both.
   */
  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCircle,
      @NonNull ImageView btnNext, @NonNull ImageView imgDomLogo,
      @NonNull LinearLayout layoutLinks, @NonNull ConstraintLayout layoutWelcome,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideLine,
      @NonNull TextView txtBody, @NonNull TextView txtHeader, @NonNull TextView txtLegal,
      @NonNull TextView txtPrivacyNotice, @NonNull TextView txtSellInfo,
      @NonNull TextView txtSubHeader) {
    this.rootView = rootView;
    this.btnCircle = btnCircle;
    this.btnNext = btnNext;
    this.imgDomLogo = imgDomLogo;
    this.layoutLinks = layoutLinks;
    this.layoutWelcome = layoutWelcome;
    this.leftGuideline = leftGuideline;
    this.rightGuideLine = rightGuideLine;
    this.txtBody = txtBody;
    this.txtHeader = txtHeader;
    this.txtLegal = txtLegal;
    this.txtPrivacyNotice = txtPrivacyNotice;
    this.txtSellInfo = txtSellInfo;
    this.txtSubHeader = txtSubHeader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params without attaching, so root is returned and
    // bound.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    // Attaching to a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the root cast does not change it.
    int id;
    // Twelve lookups by id plus the root cast; each null lookup breaks out with id still naming
    // that view, so only the first absent view in this order is reported.
    missingId: {
      id = R.id.btnCircle;
      ImageView btnCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCircle == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.imgDomLogo;
      ImageView imgDomLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDomLogo == null) {
        break missingId;
      }

      id = R.id.layoutLinks;
      LinearLayout layoutLinks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLinks == null) {
        break missingId;
      }

      // The welcome layout is the root view itself
      ConstraintLayout layoutWelcome = (ConstraintLayout) rootView;

      // The lookups from here on run only after the root has been cast successfully.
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

      id = R.id.txtLegal;
      TextView txtLegal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLegal == null) {
        break missingId;
      }

      id = R.id.txtPrivacyNotice;
      TextView txtPrivacyNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyNotice == null) {
        break missingId;
      }

      id = R.id.txtSellInfo;
      TextView txtSellInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSellInfo == null) {
        break missingId;
      }

      id = R.id.txtSubHeader;
      TextView txtSubHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSubHeader == null) {
        break missingId;
      }

      // By now rootView has already been cast once for layoutWelcome, so this cast cannot fail.
      return new FragmentWelcomeBinding((ConstraintLayout) rootView, btnCircle, btnNext, imgDomLogo,
          layoutLinks, layoutWelcome, leftGuideline, rightGuideLine, txtBody, txtHeader, txtLegal,
          txtPrivacyNotice, txtSellInfo, txtSubHeader);
    }
    // The message carries the full resource name, e.g.
    // "com.gallara.mobileapp:id/txtSubHeader".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
