/*
 * Holds typed references to the views of the compare_marker_view layout, so callers reach them
 * without repeated lookups. A binding comes either from inflate, which inflates the layout and
 * then hands the root to bind, or from bind on a view that is already inflated. bind resolves each
 * child by id in a fixed order. It builds the holder only when every child is present; otherwise
 * it throws, naming the first id that was not found. All fields are final and set once in the
 * private constructor, so a binding keeps pointing at the same view tree for its whole life.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class CompareMarkerViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot. It is the same object as
   * cvMarkerView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not searched for as a child: bind casts the root itself, so this field and getRoot return one
   * CardView.
   */
  @NonNull
  public final CardView cvMarkerView;

  @NonNull
  public final LinearLayout llCurrent;

  @NonNull
  public final LinearLayout llGeneration;

  @NonNull
  public final LinearLayout llMaxDemand;

  @NonNull
  public final LinearLayout llPrevious;

  @NonNull
  public final LinearLayout llUtility;

  @NonNull
  public final LinearLayout llZip;

  /**
   * Typed as plain View, unlike the SCMTextView fields, so bind does no cast for it and callers
   * get only View methods. The other Color fields follow the same pattern.
   */
  @NonNull
  public final View tvConsumedColor;

  @NonNull
  public final SCMTextView tvCurrent;

  @NonNull
  public final SCMTextView tvGeneration;

  @NonNull
  public final View tvGenerationColor;

  @NonNull
  public final SCMTextView tvMaxDemand;

  @NonNull
  public final View tvMaxDemandColor;

  @NonNull
  public final SCMTextView tvMonth;

  @NonNull
  public final SCMTextView tvPrevious;

  @NonNull
  public final View tvPreviousColor;

  @NonNull
  public final SCMTextView tvUtility;

  @NonNull
  public final View tvUtilityColor;

  @NonNull
  public final SCMTextView tvZip;

  @NonNull
  public final View tvZipColor;

  /**
   * Private, so a binding can only be built through bind, which has already null-checked every
   * argument before this runs.
   */
  private CompareMarkerViewBinding(@NonNull CardView rootView, @NonNull CardView cvMarkerView,
      @NonNull LinearLayout llCurrent, @NonNull LinearLayout llGeneration,
      @NonNull LinearLayout llMaxDemand, @NonNull LinearLayout llPrevious,
      @NonNull LinearLayout llUtility, @NonNull LinearLayout llZip, @NonNull View tvConsumedColor,
      @NonNull SCMTextView tvCurrent, @NonNull SCMTextView tvGeneration,
      @NonNull View tvGenerationColor, @NonNull SCMTextView tvMaxDemand,
      @NonNull View tvMaxDemandColor, @NonNull SCMTextView tvMonth, @NonNull SCMTextView tvPrevious,
      @NonNull View tvPreviousColor, @NonNull SCMTextView tvUtility, @NonNull View tvUtilityColor,
      @NonNull SCMTextView tvZip, @NonNull View tvZipColor) {
    this.rootView = rootView;
    this.cvMarkerView = cvMarkerView;
    this.llCurrent = llCurrent;
    this.llGeneration = llGeneration;
    this.llMaxDemand = llMaxDemand;
    this.llPrevious = llPrevious;
    this.llUtility = llUtility;
    this.llZip = llZip;
    this.tvConsumedColor = tvConsumedColor;
    this.tvCurrent = tvCurrent;
    this.tvGeneration = tvGeneration;
    this.tvGenerationColor = tvGenerationColor;
    this.tvMaxDemand = tvMaxDemand;
    this.tvMaxDemandColor = tvMaxDemandColor;
    this.tvMonth = tvMonth;
    this.tvPrevious = tvPrevious;
    this.tvPreviousColor = tvPreviousColor;
    this.tvUtility = tvUtility;
    this.tvUtilityColor = tvUtilityColor;
    this.tvZip = tvZip;
    this.tvZipColor = tvZipColor;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CompareMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so root layout params are built for it; attaching is
   * done separately by addView. attachToParent true requires a non-null parent, since
   * parent.addView is called on it directly.
   */
  @NonNull
  public static CompareMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.compare_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompareMarkerViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its id.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the throw below,
    // with id still holding the id whose lookup failed.
    missingId: {
      // Cast without a lookup. A root that is not a CardView fails here with ClassCastException,
      // before any id is checked.
      CardView cvMarkerView = (CardView) rootView;

      // id is assigned before each lookup so the error path can name it. For example, if llCurrent
      // and llGeneration exist but llMaxDemand does not, the block breaks with id equal to
      // R.id.llMaxDemand, and the views already found are discarded.
      id = R.id.llCurrent;
      // A view found under this id but of another type raises ClassCastException from this cast,
      // not the missing-view exception.
      LinearLayout llCurrent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCurrent == null) {
        break missingId;
      }

      id = R.id.llGeneration;
      LinearLayout llGeneration = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGeneration == null) {
        break missingId;
      }

      id = R.id.llMaxDemand;
      LinearLayout llMaxDemand = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMaxDemand == null) {
        break missingId;
      }

      id = R.id.llPrevious;
      LinearLayout llPrevious = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPrevious == null) {
        break missingId;
      }

      id = R.id.llUtility;
      LinearLayout llUtility = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUtility == null) {
        break missingId;
      }

      id = R.id.llZip;
      LinearLayout llZip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llZip == null) {
        break missingId;
      }

      id = R.id.tvConsumedColor;
      // No cast, matching the plain View field type.
      View tvConsumedColor = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumedColor == null) {
        break missingId;
      }

      id = R.id.tvCurrent;
      SCMTextView tvCurrent = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tvGeneration;
      SCMTextView tvGeneration = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGeneration == null) {
        break missingId;
      }

      id = R.id.tvGenerationColor;
      View tvGenerationColor = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerationColor == null) {
        break missingId;
      }

      id = R.id.tvMaxDemand;
      SCMTextView tvMaxDemand = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxDemand == null) {
        break missingId;
      }

      id = R.id.tvMaxDemandColor;
      View tvMaxDemandColor = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxDemandColor == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      SCMTextView tvMonth = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvPrevious;
      SCMTextView tvPrevious = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = R.id.tvPreviousColor;
      View tvPreviousColor = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousColor == null) {
        break missingId;
      }

      id = R.id.tvUtility;
      SCMTextView tvUtility = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUtility == null) {
        break missingId;
      }

      id = R.id.tvUtilityColor;
      View tvUtilityColor = ViewBindings.findChildViewById(rootView, id);
      if (tvUtilityColor == null) {
        break missingId;
      }

      id = R.id.tvZip;
      SCMTextView tvZip = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvZip == null) {
        break missingId;
      }

      id = R.id.tvZipColor;
      View tvZipColor = ViewBindings.findChildViewById(rootView, id);
      if (tvZipColor == null) {
        break missingId;
      }

      // Reached only when all 19 lookups succeeded. rootView is passed twice: once as the root and
      // once, via the earlier cast, as cvMarkerView.
      return new CompareMarkerViewBinding((CardView) rootView, cvMarkerView, llCurrent, llGeneration,
          llMaxDemand, llPrevious, llUtility, llZip, tvConsumedColor, tvCurrent, tvGeneration,
          tvGenerationColor, tvMaxDemand, tvMaxDemandColor, tvMonth, tvPrevious, tvPreviousColor,
          tvUtility, tvUtilityColor, tvZip, tvZipColor);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps bind's non-null result guarantee. A layout
    // lacking any of the listed ids cannot be bound at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
