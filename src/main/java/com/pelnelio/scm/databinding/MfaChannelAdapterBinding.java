package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.SCMTextView;

import viewutil.ViewFinder;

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
    @NonNull View root = inflater.inflate(ResourceIds.layout.mfa_channel_adapter, parent, false);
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
      id = ResourceIds.id.channelTitle;
      SCMTextView channelTitle = (SCMTextView) ViewFinder.findChild(id, rootView);
      if (channelTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.channelValue;
      SCMTextView channelValue = (SCMTextView) ViewFinder.findChild(id, rootView);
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
