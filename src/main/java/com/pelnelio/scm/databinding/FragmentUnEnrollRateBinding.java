/*
 * Wraps the fragment_un_enroll_rate layout, rooted at a RelativeLayout, in final typed fields.
 * These cover a bottom button bar, an input field, a drop-shadow view, a LinearLayout, a nested
 * ScrollView and five text views. inflate creates the view tree and passes its root to bind. bind
 * resolves the ten ids in field order, builds the included bar's own binding on the way, and
 * returns an instance only when every lookup succeeded. The first missing id ends the walk with a
 * NullPointerException carrying that id's resource name.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentUnEnrollRateBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  /**
   * Typed as ExSCMEditText from the text_input_layout widget package, so the cast in bind needs
   * that class or a subclass in the layout.
   */
  @NonNull
  public final ExSCMEditText eltOther;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final LinearLayout llBottonId;

  /**
   * A ScrollView found inside the RelativeLayout root, unlike the other bindings here whose root
   * is the ScrollView itself. Views placed under it are still found, since each lookup searches
   * whole child subtrees.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ExSCMTextView txtHowDidYouHere;

  @NonNull
  public final SCMTextView txtVIfYouRemoveId;

  @NonNull
  public final SCMTextView txtVPageTitleId;

  @NonNull
  public final SCMTextView txtVWhyAReYouId;

  @NonNull
  public final SCMTextView txtVYouCurrentlyId;

  private FragmentUnEnrollRateBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull ExSCMEditText eltOther, @NonNull View ivDropShadow,
      @NonNull LinearLayout llBottonId, @NonNull ScrollView scroll,
      @NonNull ExSCMTextView txtHowDidYouHere, @NonNull SCMTextView txtVIfYouRemoveId,
      @NonNull SCMTextView txtVPageTitleId, @NonNull SCMTextView txtVWhyAReYouId,
      @NonNull SCMTextView txtVYouCurrentlyId) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.eltOther = eltOther;
    this.ivDropShadow = ivDropShadow;
    this.llBottonId = llBottonId;
    this.scroll = scroll;
    this.txtHowDidYouHere = txtHowDidYouHere;
    this.txtVIfYouRemoveId = txtVIfYouRemoveId;
    this.txtVPageTitleId = txtVPageTitleId;
    this.txtVWhyAReYouId = txtVWhyAReYouId;
    this.txtVYouCurrentlyId = txtVYouCurrentlyId;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentUnEnrollRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnEnrollRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root. Adding to it is done below so that the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_un_enroll_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnEnrollRateBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // Any exception from the included layout's own bind surfaces here, before the remaining nine
      // ids are checked.
      BottomLayoutWithCancelContinueButtonBinding binddbottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.eltOther;
      ExSCMEditText eltOther = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltOther == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.llBottonId;
      LinearLayout llBottonId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottonId == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.txtHowDidYouHere;
      // This field uses ExSCMTextView, while the other four text fields are SCMTextView, so the
      // layout must declare that class here or the cast throws ClassCastException.
      ExSCMTextView txtHowDidYouHere = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHowDidYouHere == null) {
        break missingId;
      }

      id = R.id.txtVIfYouRemoveId;
      SCMTextView txtVIfYouRemoveId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVIfYouRemoveId == null) {
        break missingId;
      }

      id = R.id.txtVPageTitleId;
      SCMTextView txtVPageTitleId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVPageTitleId == null) {
        break missingId;
      }

      id = R.id.txtVWhyAReYouId;
      SCMTextView txtVWhyAReYouId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVWhyAReYouId == null) {
        break missingId;
      }

      id = R.id.txtVYouCurrentlyId;
      SCMTextView txtVYouCurrentlyId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVYouCurrentlyId == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a ViewGroup root of another type passes every
      // lookup and fails here with ClassCastException.
      return new FragmentUnEnrollRateBinding((RelativeLayout) rootView, binddbottomCTA, eltOther,
          ivDropShadow, llBottonId, scroll, txtHowDidYouHere, txtVIfYouRemoveId, txtVPageTitleId,
          txtVWhyAReYouId, txtVYouCurrentlyId);
    }
    // For example, a layout lacking only txtVYouCurrentlyId clears nine checks and leaves id at
    // R.id.txtVYouCurrentlyId, so the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
