/*
 * Declares the binding type for the list_item_search row: it exposes the title text view and the
 * content container, holds the bindable SearchListModel, and offers static factories. The inflate
 * overloads that take no component pass the default component on to the deprecated overloads,
 * which inflate list_item_search through inflateInternal. The bind overloads wrap an existing row.
 * The concrete subclass supplies setSuggestion.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallara.mobileapp.R;
import com.belroria.dominion.outage.presentation.model.SearchListModel;

public abstract class ListItemSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * Written only by the subclass's setSuggestion and returned unchanged by getSuggestion; it is
   * null until set.
   */
  @Bindable
  protected SearchListModel mSuggestion;

  /**
   * The view arguments are stored as resolved. _localFieldCount is passed on to ViewDataBinding.
   */
  protected ListItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, LinearLayout vgContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.vgContent = vgContent;
  }

  public abstract void setSuggestion(@Nullable SearchListModel Suggestion);

  @Nullable
  public SearchListModel getSuggestion() {
    return mSuggestion;
  }

  @NonNull
  public static ListItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The row is added to root only when attachToRoot is true; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ListItemSearchBinding>inflateInternal(inflater, R.layout.list_item_search, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the row has no parent and gets no layout parameters from a
    // container.
    return ViewDataBinding.<ListItemSearchBinding>inflateInternal(inflater, R.layout.list_item_search, null, false, component);
  }

  public static ListItemSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from list_item_search.
    return (ListItemSearchBinding)bind(component, view, R.layout.list_item_search);
  }
}
