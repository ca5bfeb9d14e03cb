/*
 * Gives typed access to the category row layout. The static inflate and bind methods build a
 * binding for R.layout.list_item_category or attach one to a view already inflated from it.
 * Callers then pass a CategoryModel to setCategory, and the concrete subclass turns it into
 * updates of the icon, the title and the row's selected state. The view fields are fixed at
 * construction, while mCategory follows each setCategory call.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallara.mobileapp.R;
import com.belroria.dominion.outage.presentation.model.CategoryModel;

/**
 * Binding for R.layout.list_item_category. It exposes ivCategoryIcon, tvCategoryTitle and holds the bindable variable "category".
 */
public abstract class ListItemCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCategoryIcon;

  @NonNull
  public final TextView tvCategoryTitle;

  @Bindable
  protected CategoryModel mCategory;

  /**
   * Receives views already found in the inflated layout. The subclass passes 0 for
   * _localFieldCount because it watches no observable fields.
   */
  protected ListItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCategoryIcon, TextView tvCategoryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCategoryIcon = ivCategoryIcon;
    this.tvCategoryTitle = tvCategoryTitle;
  }

  public abstract void setCategory(@Nullable CategoryModel Category);

  @Nullable
  public CategoryModel getCategory() {
    // Returns the last value given to setCategory, or null before the first call.
    return mCategory;
  }

  @NonNull
  public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemCategoryBinding>inflateInternal(inflater, R.layout.list_item_category, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout params are not resolved until an adapter or
    // caller adds the row to a container.
    return ViewDataBinding.<ListItemCategoryBinding>inflateInternal(inflater, R.layout.list_item_category, null, false, component);
  }

  public static ListItemCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from list_item_category, because the layout id decides which binding
    // class is built for it.
    return (ListItemCategoryBinding)bind(component, view, R.layout.list_item_category);
  }
}
