/*
 * Gives typed access to one home menu row, built from R.layout.list_item_home_menu. The static
 * inflate and bind methods create the binding or attach it to a view already inflated from that
 * layout. Callers then pass a HomeMenuItemModel to setItem, and the concrete subclass applies its
 * title and selected flag. tvMenuTitle is fixed at construction, while mItem follows each setItem
 * call.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallara.mobileapp.R;
import com.belroria.dominion.outage.presentation.model.HomeMenuItemModel;

/**
 * Binding for R.layout.list_item_home_menu. It exposes tvMenuTitle and holds the bindable variable "item".
 */
public abstract class ListItemHomeMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMenuTitle;

  @Bindable
  protected HomeMenuItemModel mItem;

  /**
   * Receives the title view found in the inflated layout. The subclass passes 0 for
   * _localFieldCount since it observes no fields.
   */
  protected ListItemHomeMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvMenuTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMenuTitle = tvMenuTitle;
  }

  public abstract void setItem(@Nullable HomeMenuItemModel Item);

  @Nullable
  public HomeMenuItemModel getItem() {
    // Returns the last value given to setItem, or null before the first call or after
    // setItem(null).
    return mItem;
  }

  @NonNull
  public static ListItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemHomeMenuBinding>inflateInternal(inflater, R.layout.list_item_home_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the root's layout params are resolved only when the
    // row is added to a container.
    return ViewDataBinding.<ListItemHomeMenuBinding>inflateInternal(inflater, R.layout.list_item_home_menu, null, false, component);
  }

  public static ListItemHomeMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemHomeMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from list_item_home_menu, because the layout id decides which binding
    // class is built for it.
    return (ListItemHomeMenuBinding)bind(component, view, R.layout.list_item_home_menu);
  }
}
