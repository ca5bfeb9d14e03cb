package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * A {@link ViewBinding} for {@code month_picker_view.xml}.
 *
 * @generated
 */
public final class MonthPickerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionBtnLay;

  @NonNull
  public final SCMTextView cancelAction;

  @NonNull
  public final MonthViewHeaderBinding layMonthHeader;

  @NonNull
  public final ListView listview;

  @NonNull
  public final SCMTextView okAction;

  /**
   * @generated
   */
  @NonNull
  public final RelativeLayout pickerView;

  /**
   * @generated
   */
  @NonNull
  public static MonthPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup) null, false);
  }

  /**
   * @generated
   */
  @NonNull
  public static MonthPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(R.layout.month_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private MonthPickerViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionBtnLay, @NonNull SCMTextView cancelAction,
      @NonNull MonthViewHeaderBinding layMonthHeader, @NonNull ListView listview,
      @NonNull SCMTextView okAction, @NonNull RelativeLayout pickerView) {
    this.rootView = rootView;
    this.actionBtnLay = actionBtnLay;
    this.cancelAction = cancelAction;
    this.layMonthHeader = layMonthHeader;
    this.listview = listview;
    this.okAction = okAction;
    this.pickerView = pickerView;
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
  public static MonthPickerViewBinding bind(@NonNull View rootView) {
    // On a missing child, id keeps its resource id for the error below.
    int id;
    missingId: {
      id = R.id.action_btn_lay;
      RelativeLayout actionBtnLay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionBtnLay == null) {
        break missingId;
      }

      id = R.id.cancel_action;
      SCMTextView cancelAction = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.layMonthHeader;
      View _layMonthHeader = ViewBindings.findChildViewById(rootView, id);
      if (_layMonthHeader == null) {
        break missingId;
      }
      MonthViewHeaderBinding layMonthHeader = MonthViewHeaderBinding.bind(_layMonthHeader);

      id = R.id.listview;
      ListView listview = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.ok_action;
      SCMTextView okAction = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (okAction == null) {
        break missingId;
      }

      id = R.id.picker_view;
      RelativeLayout pickerView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      return new MonthPickerViewBinding((LinearLayout) rootView, actionBtnLay, cancelAction,
          layMonthHeader, listview, okAction, pickerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
