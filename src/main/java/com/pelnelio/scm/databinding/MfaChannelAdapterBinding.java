package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * A {@link ViewBinding} for {@code mfa_channel_adapter.xml}.
 *
 * @generated
 */
public final class MfaChannelAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMTextView channelTitle;

  @NonNull
  public final SCMTextView channelValue;

  /**
   * @generated
   */
  @NonNull
  public final LinearLayout llRowId;

  /**
   * @generated
   */
  @NonNull
  public static MfaChannelAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup) null, false);
  }

  /**
   * @generated
   */
  @NonNull
  public static MfaChannelAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(R.layout.mfa_channel_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private MfaChannelAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull SCMTextView channelTitle, @NonNull SCMTextView channelValue,
      @NonNull LinearLayout llRowId) {
    this.rootView = rootView;
    this.channelTitle = channelTitle;
    this.channelValue = channelValue;
    this.llRowId = llRowId;
  }

  /**
   * @generated
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * @generated
   */
  @NonNull
  public static MfaChannelAdapterBinding bind(@NonNull View rootView) {
    // On a missing child, id keeps its resource id for the error below.
    int id;
    missingId: {
      id = R.id.channelTitle;
      SCMTextView channelTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      id = R.id.channelValue;
      SCMTextView channelValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (channelValue == null) {
        break missingId;
      }

      LinearLayout llRowId = (LinearLayout) rootView;

      return new MfaChannelAdapterBinding((LinearLayout) rootView, channelTitle, channelValue,
          llRowId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
