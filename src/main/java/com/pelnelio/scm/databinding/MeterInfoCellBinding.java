package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

/**
 * A {@link ViewBinding} for {@code meter_info_cell.xml}.
 *
 * @generated
 */
public final class MeterInfoCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * @generated
   */
  @NonNull
  public final ImageView ivItem;

  /**
   * @generated
   */
  @NonNull
  public static MeterInfoCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup) null, false);
  }

  /**
   * @generated
   */
  @NonNull
  public static MeterInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(R.layout.meter_info_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private MeterInfoCellBinding(@NonNull CardView rootView, @NonNull ImageView ivItem) {
    this.rootView = rootView;
    this.ivItem = ivItem;
  }

  /**
   * @generated
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * @generated
   */
  @NonNull
  public static MeterInfoCellBinding bind(@NonNull View rootView) {
    // On a missing child, id keeps its resource id for the error below.
    int id;
    missingId: {
      id = R.id.ivItem;
      ImageView ivItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      return new MeterInfoCellBinding((CardView) rootView, ivItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
