/*
 * Resolves data-binding layouts in both directions. getDataBinder turns a platform layout id plus
 * an inflated view into the matching binding class, getLayoutId turns a layout tag back into a
 * layout id, and convertBrIdToString names a binding variable id. Each getDataBinder first looks
 * the id up in INTERNAL_LAYOUT_ID_LOOKUP, which maps resource ids to the small internal ids 1 to 6
 * that the switch works on. The tag check then refuses a view whose tag names a different layout.
 */
package com.gallara.mobileapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallara.mobileapp.databinding.ListItemAddressBindingImpl;
import com.gallara.mobileapp.databinding.ListItemCategoryBindingImpl;
import com.gallara.mobileapp.databinding.ListItemCategoryLargeBindingImpl;
import com.gallara.mobileapp.databinding.ListItemHomeMenuBindingImpl;
import com.gallara.mobileapp.databinding.ListItemNearbyPlacesBindingImpl;
import com.gallara.mobileapp.databinding.ListItemSearchBindingImpl;

import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.HashMap;

/**
 * Maps the app's six data-binding layouts to their binding classes. A layout id of another
 * layout yields null, so DataBindingUtil reports it as not a binding layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean that the id is not one of these layouts.
   */
  private static final int LAYOUT_LISTITEMADDRESS = 1;

  private static final int LAYOUT_LISTITEMCATEGORY = 2;

  private static final int LAYOUT_LISTITEMCATEGORYLARGE = 3;

  private static final int LAYOUT_LISTITEMHOMEMENU = 4;

  private static final int LAYOUT_LISTITEMNEARBYPLACES = 5;

  private static final int LAYOUT_LISTITEMSEARCH = 6;

  /**
   * The capacity of 6 matches the six entries put in the static block. Resource ids are arbitrary
   * ints, hence the remap to 1 to 6.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gallara.mobileapp.R.layout.list_item_address, LAYOUT_LISTITEMADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gallara.mobileapp.R.layout.list_item_category, LAYOUT_LISTITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gallara.mobileapp.R.layout.list_item_category_large, LAYOUT_LISTITEMCATEGORYLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gallara.mobileapp.R.layout.list_item_home_menu, LAYOUT_LISTITEMHOMEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gallara.mobileapp.R.layout.list_item_nearby_places, LAYOUT_LISTITEMNEARBYPLACES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gallara.mobileapp.R.layout.list_item_search, LAYOUT_LISTITEMSEARCH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the id of list_item_search maps to 6, while any unlisted id maps to 0, skips the
    // block and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A listed layout id with an untagged view is refused with a RuntimeException before the
      // switch is reached.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LISTITEMADDRESS: {
          // The tag must be the layout's name with the layout/ prefix and the _0 suffix. A view
          // tagged for another layout throws IllegalArgumentException rather than getting the
          // wrong binding class.
          if ("layout/list_item_address_0".equals(tag)) {
            return new ListItemAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCATEGORY: {
          if ("layout/list_item_category_0".equals(tag)) {
            return new ListItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCATEGORYLARGE: {
          if ("layout/list_item_category_large_0".equals(tag)) {
            return new ListItemCategoryLargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_category_large is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMHOMEMENU: {
          if ("layout/list_item_home_menu_0".equals(tag)) {
            return new ListItemHomeMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_home_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNEARBYPLACES: {
          if ("layout/list_item_nearby_places_0".equals(tag)) {
            return new ListItemNearbyPlacesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_nearby_places is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSEARCH: {
          if ("layout/list_item_search_0".equals(tag)) {
            return new ListItemSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_search is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * No layout of the app has a merge root, so there is never a binding over several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a listed layout with a tagged first view falls through to
      // null. The only other outcome is the exception for an untagged view.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Keeps the lookup boxed so that an unknown tag yields 0 instead of a NullPointerException
    // from unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0 to 5 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Nested holder classes are initialised on first use, so these tables are built only when
   * getLayoutId or convertBrIdToString first touches them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Ids 0 to 5 are contiguous, so a SparseArray with capacity 6 holds them without growing.
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "category");
      sKeys.put(3, "item");
      sKeys.put(4, "place");
      sKeys.put(5, "suggestion");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      // Each tag maps back to the same resource id that getDataBinder accepts for that tag,
      // mirroring INTERNAL_LAYOUT_ID_LOOKUP's keys.
      sKeys.put("layout/list_item_address_0", com.gallara.mobileapp.R.layout.list_item_address);
      sKeys.put("layout/list_item_category_0", com.gallara.mobileapp.R.layout.list_item_category);
      sKeys.put("layout/list_item_category_large_0", com.gallara.mobileapp.R.layout.list_item_category_large);
      sKeys.put("layout/list_item_home_menu_0", com.gallara.mobileapp.R.layout.list_item_home_menu);
      sKeys.put("layout/list_item_nearby_places_0", com.gallara.mobileapp.R.layout.list_item_nearby_places);
      sKeys.put("layout/list_item_search_0", com.gallara.mobileapp.R.layout.list_item_search);
    }
  }
}
