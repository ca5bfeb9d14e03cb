/*
 * Binds a map view-type sheet whose layout is inflated straight into a caller-supplied parent, so
 * the binding's root is that parent rather than a view of its own. It exposes a CardView, a down
 * icon and three SCMTextView options: hybrid, map and satellite. inflate needs a non-null parent
 * and then calls bind on that parent. bind finds each child in order and throws, naming the first
 * missing id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class MapViewTypeBottomSheetBinding {
  /**
   * Typed as View because bind stores whatever view it was given, without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cvMapViewType;

  @NonNull
  public final IconTextView itvDown;

  @NonNull
  public final SCMTextView tvHybrid;

  @NonNull
  public final SCMTextView tvMap;

  @NonNull
  public final SCMTextView tvSatellite;

  private MapViewTypeBottomSheetBinding(@NonNull View rootView, @NonNull CardView cvMapViewType,
      @NonNull IconTextView itvDown, @NonNull SCMTextView tvHybrid, @NonNull SCMTextView tvMap,
      @NonNull SCMTextView tvSatellite) {
    this.rootView = rootView;
    this.cvMapViewType = cvMapViewType;
    this.itvDown = itvDown;
    this.tvHybrid = tvHybrid;
    this.tvMap = tvMap;
    this.tvSatellite = tvSatellite;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapViewTypeBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a failed lookup can name it.
    int id;
    // A break leaves id at the failing lookup for the error message after the block.
    missingId: {
      id = R.id.cvMapViewType;
      CardView cvMapViewType = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvMapViewType == null) {
        break missingId;
      }

      id = R.id.itvDown;
      IconTextView itvDown = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (itvDown == null) {
        break missingId;
      }

      id = R.id.tvHybrid;
      SCMTextView tvHybrid = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHybrid == null) {
        break missingId;
      }

      id = R.id.tvMap;
      SCMTextView tvMap = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tvSatellite;
      SCMTextView tvSatellite = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSatellite == null) {
        break missingId;
      }

      // rootView is stored as given. No root cast happens, so any View that contains these five
      // children is accepted.
      return new MapViewTypeBottomSheetBinding(rootView, cvMapViewType, itvDown, tvHybrid, tvMap,
          tvSatellite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only this form exists: there is no detached inflate, as the views must land inside parent.
   */
  @NonNull
  public static MapViewTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null argument, so it is checked here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated views to parent, which is why
    // bind searches parent rather than a returned view.
    inflater.inflate(R.layout.map_view_type_bottom_sheet, parent);
    return bind(parent);
  }
}
