/*
 * Binds the views of the layout_usage_markerview layout to typed fields. inflate builds the view
 * tree and hands its root to bind, which looks up each required child by id, casts it, and passes
 * them all to the private constructor. The root must be a CardView, and it is stored twice: as the
 * private rootView that getRoot returns and as the public cvMarkerView. If any required child is
 * absent, bind stops at the first one and throws with that id's resource name, so no instance ever
 * exists with a null field.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class LayoutUsageMarkerviewBinding implements ViewBinding {
  /**
   * Root of the bound tree; only getRoot exposes it, and bind fills it with the same object it
   * passes as cvMarkerView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Every public field is final and is set once by the constructor from bind's checked lookups, so
   * none of them is null once an instance exists.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final ConstraintLayout clWeather;

  /**
   * Same object as rootView, not a separate child: bind casts the root itself rather than
   * searching for an id.
   */
  @NonNull
  public final CardView cvMarkerView;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final SCMTextView lblMaxTemperature;

  @NonNull
  public final SCMTextView lblMinTemperature;

  @NonNull
  public final LinearLayout llConsumed;

  @NonNull
  public final LinearLayout llGeneration;

  @NonNull
  public final LinearLayout llHumidity;

  @NonNull
  public final LinearLayout llMaxDemand;

  @NonNull
  public final LinearLayout llMaxTemperature;

  @NonNull
  public final LinearLayout llMinTemperature;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final SCMTextView tvConsumed;

  @NonNull
  public final SCMTextView tvGeneration;

  @NonNull
  public final SCMTextView tvHumidity;

  @NonNull
  public final SCMTextView tvMaxDemand;

  @NonNull
  public final SCMTextView tvMaxTemperature;

  @NonNull
  public final SCMTextView tvMinTemperature;

  @NonNull
  public final SCMTextView tvMonth;

  @NonNull
  public final SCMTextView tvWeather;

  @NonNull
  public final View viewConsumedColor;

  @NonNull
  public final View viewGenerationColor;

  @NonNull
  public final View viewMaxDemandColor;

  @NonNull
  public final View weatherSeparator;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, after every
   * argument has passed its null check. bind passes the arguments by position, so any change to
   * the parameter order here needs the same change in bind's call.
   */
  private LayoutUsageMarkerviewBinding(@NonNull CardView rootView, @NonNull Barrier barrier2,
      @NonNull ConstraintLayout clWeather, @NonNull CardView cvMarkerView,
      @NonNull ImageView ivWeather, @NonNull SCMTextView lblMaxTemperature,
      @NonNull SCMTextView lblMinTemperature, @NonNull LinearLayout llConsumed,
      @NonNull LinearLayout llGeneration, @NonNull LinearLayout llHumidity,
      @NonNull LinearLayout llMaxDemand, @NonNull LinearLayout llMaxTemperature,
      @NonNull LinearLayout llMinTemperature, @NonNull LinearLayout llWeather,
      @NonNull SCMTextView tvConsumed, @NonNull SCMTextView tvGeneration,
      @NonNull SCMTextView tvHumidity, @NonNull SCMTextView tvMaxDemand,
      @NonNull SCMTextView tvMaxTemperature, @NonNull SCMTextView tvMinTemperature,
      @NonNull SCMTextView tvMonth, @NonNull SCMTextView tvWeather,
      @NonNull View viewConsumedColor, @NonNull View viewGenerationColor,
      @NonNull View viewMaxDemandColor, @NonNull View weatherSeparator) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.clWeather = clWeather;
    this.cvMarkerView = cvMarkerView;
    this.ivWeather = ivWeather;
    this.lblMaxTemperature = lblMaxTemperature;
    this.lblMinTemperature = lblMinTemperature;
    this.llConsumed = llConsumed;
    this.llGeneration = llGeneration;
    this.llHumidity = llHumidity;
    this.llMaxDemand = llMaxDemand;
    this.llMaxTemperature = llMaxTemperature;
    this.llMinTemperature = llMinTemperature;
    this.llWeather = llWeather;
    this.tvConsumed = tvConsumed;
    this.tvGeneration = tvGeneration;
    this.tvHumidity = tvHumidity;
    this.tvMaxDemand = tvMaxDemand;
    this.tvMaxTemperature = tvMaxTemperature;
    this.tvMinTemperature = tvMinTemperature;
    this.tvMonth = tvMonth;
    this.tvWeather = tvWeather;
    this.viewConsumedColor = viewConsumedColor;
    this.viewGenerationColor = viewGenerationColor;
    this.viewMaxDemandColor = viewMaxDemandColor;
    this.weatherSeparator = weatherSeparator;
  }

  /**
   * Returns the root stored at construction; callers that inflate without attaching must add this
   * view to their own hierarchy.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * to anything.
   */
  @NonNull
  public static LayoutUsageMarkerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUsageMarkerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // the parent, yet still return the layout's own root rather than the parent, so bind always
    // receives the CardView root.
    View root = inflater.inflate(R.layout.layout_usage_markerview, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true a null parent fails
    // here with a NullPointerException, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout, such as a reused view; rootView must be a
   * CardView, or the casts throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static LayoutUsageMarkerviewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step; after a break out of the block it still holds the
    // id that failed, which the error below names.
    int id;
    // Any missing child view breaks out with its id for the error below.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so only the first missing id is
      // reported even when several are missing.
      id = R.id.barrier2;
      // The cast runs on the lookup result before the null check: a null passes the cast, while a
      // view of the wrong type throws ClassCastException.
      Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.clWeather;
      ConstraintLayout clWeather = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWeather == null) {
        break missingId;
      }

      // The root is used directly as cvMarkerView, with no id lookup, so there is no null check
      // and id is left unchanged.
      CardView cvMarkerView = (CardView) rootView;

      id = R.id.ivWeather;
      ImageView ivWeather = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.lblMaxTemperature;
      SCMTextView lblMaxTemperature = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblMaxTemperature == null) {
        break missingId;
      }

      id = R.id.lblMinTemperature;
      SCMTextView lblMinTemperature = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblMinTemperature == null) {
        break missingId;
      }

      id = R.id.llConsumed;
      LinearLayout llConsumed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llConsumed == null) {
        break missingId;
      }

      id = R.id.llGeneration;
      LinearLayout llGeneration = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGeneration == null) {
        break missingId;
      }

      id = R.id.llHumidity;
      LinearLayout llHumidity = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHumidity == null) {
        break missingId;
      }

      id = R.id.llMaxDemand;
      LinearLayout llMaxDemand = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMaxDemand == null) {
        break missingId;
      }

      id = R.id.llMaxTemperature;
      LinearLayout llMaxTemperature = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMaxTemperature == null) {
        break missingId;
      }

      id = R.id.llMinTemperature;
      LinearLayout llMinTemperature = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMinTemperature == null) {
        break missingId;
      }

      id = R.id.llWeather;
      LinearLayout llWeather = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWeather == null) {
        break missingId;
      }

      id = R.id.tvConsumed;
      SCMTextView tvConsumed = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConsumed == null) {
        break missingId;
      }

      id = R.id.tvGeneration;
      SCMTextView tvGeneration = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGeneration == null) {
        break missingId;
      }

      id = R.id.tvHumidity;
      SCMTextView tvHumidity = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tvMaxDemand;
      SCMTextView tvMaxDemand = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxDemand == null) {
        break missingId;
      }

      id = R.id.tvMaxTemperature;
      SCMTextView tvMaxTemperature = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTemperature == null) {
        break missingId;
      }

      id = R.id.tvMinTemperature;
      SCMTextView tvMinTemperature = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinTemperature == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      SCMTextView tvMonth = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvWeather;
      SCMTextView tvWeather = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.viewConsumedColor;
      // Plain View lookups have no cast, so a view of any type with this id is accepted.
      View viewConsumedColor = ViewBindings.findChildViewById(rootView, id);
      if (viewConsumedColor == null) {
        break missingId;
      }

      id = R.id.viewGenerationColor;
      View viewGenerationColor = ViewBindings.findChildViewById(rootView, id);
      if (viewGenerationColor == null) {
        break missingId;
      }

      id = R.id.viewMaxDemandColor;
      View viewMaxDemandColor = ViewBindings.findChildViewById(rootView, id);
      if (viewMaxDemandColor == null) {
        break missingId;
      }

      id = R.id.weatherSeparator;
      View weatherSeparator = ViewBindings.findChildViewById(rootView, id);
      if (weatherSeparator == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root is cast again for the private
      // rootView field, which gives the same object as cvMarkerView.
      return new LayoutUsageMarkerviewBinding((CardView) rootView, barrier2, clWeather,
          cvMarkerView, ivWeather, lblMaxTemperature, lblMinTemperature, llConsumed, llGeneration,
          llHumidity, llMaxDemand, llMaxTemperature, llMinTemperature, llWeather, tvConsumed,
          tvGeneration, tvHumidity, tvMaxDemand, tvMaxTemperature, tvMinTemperature, tvMonth,
          tvWeather, viewConsumedColor, viewGenerationColor, viewMaxDemandColor, weatherSeparator);
    }
    // Only reached through a break. For example, if tvMonth were absent, id would equal
    // R.id.tvMonth at the break, getResourceName would return a name of the form
    // package:id/tvMonth, and the message would be the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException for a required view that the layout lacks, so callers never
    // get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
