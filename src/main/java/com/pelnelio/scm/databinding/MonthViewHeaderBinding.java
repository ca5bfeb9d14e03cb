package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * A {@link ViewBinding} for {@code month_view_header.xml}.
 *
 * @generated
 */
public final class MonthViewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView back;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final IconTextView next;

  /**
   * @generated
   */
  @NonNull
  public final SCMTextView title;

  /**
   * @generated
   */
  @NonNull
  public static MonthViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup) null, false);
  }

  /**
   * @generated
   */
  @NonNull
  public static MonthViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(R.layout.month_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private MonthViewHeaderBinding(@NonNull LinearLayout rootView, @NonNull IconTextView back,
      @NonNull LinearLayout header, @NonNull IconTextView next, @NonNull SCMTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.header = header;
    this.next = next;
    this.title = title;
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
  public static MonthViewHeaderBinding bind(@NonNull View rootView) {
    // On a missing child, id keeps its resource id for the error below.
    int id;
    missingId: {
      id = R.id.back;
      IconTextView back = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      LinearLayout header = (LinearLayout) rootView;

      id = R.id.next;
      IconTextView next = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.title;
      SCMTextView title = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MonthViewHeaderBinding((LinearLayout) rootView, back, header, next, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
