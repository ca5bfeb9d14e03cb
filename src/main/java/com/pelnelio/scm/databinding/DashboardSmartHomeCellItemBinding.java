/*
 * Binds the views of R.layout.dashboard_smart_home_cell_item, a CardView root with icon views,
 * layout containers and text views, to typed final fields. Either inflate overload leads into
 * bind, which looks up each child by its R.id constant in a fixed order and calls the private
 * constructor only after all of them are found. The first missing ID stops bind with a
 * NullPointerException carrying that ID's resource name, so no partly filled binding is returned.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Created only by bind, since the constructor is private; one instance belongs to one inflated
 * card and holds its views while the binding is kept.
 */
public final class DashboardSmartHomeCellItemBinding {
    private final CardView rootView;

    /**
     * The five IconTextView fields from here through icHeat are cast to IconTextView in bind; a
     * view of another class under one of these IDs fails with ClassCastException, not the
     * missing-view error.
     */
    public final IconTextView icCool;

    public final IconTextView icDownArrow;

    public final IconTextView icEco;

    public final IconTextView icFan;

    public final IconTextView icHeat;

    /**
     * Typed as LinearLayout or RelativeLayout to match the casts in bind; changing a container's
     * class in the layout without changing these types makes bind throw ClassCastException.
     */
    public final LinearLayout llAdjustThermostat;

    public final LinearLayout llSmartHomeContainer;

    public final RelativeLayout rlRoomType;

    public final SCMTextView txtDeviceName;

    public final SCMTextView txtInsideTemperature;

    public final SCMTextView txtOutsideTemperature;

    public final SCMTextView txtRoomType;

    public final SCMTextView txtTemperature;

    /**
     * Stores references only and validates nothing; the non-null fields depend on bind calling it
     * after every lookup has succeeded.
     */
    private DashboardSmartHomeCellItemBinding(CardView rootView, IconTextView icCool,
            IconTextView icDownArrow, IconTextView icEco, IconTextView icFan, IconTextView icHeat,
            LinearLayout llAdjustThermostat, LinearLayout llSmartHomeContainer,
            RelativeLayout rlRoomType, SCMTextView txtDeviceName, SCMTextView txtInsideTemperature,
            SCMTextView txtOutsideTemperature, SCMTextView txtRoomType, SCMTextView txtTemperature) {
        this.rootView = rootView;
        this.icCool = icCool;
        this.icDownArrow = icDownArrow;
        this.icEco = icEco;
        this.icFan = icFan;
        this.icHeat = icHeat;
        this.llAdjustThermostat = llAdjustThermostat;
        this.llSmartHomeContainer = llSmartHomeContainer;
        this.rlRoomType = rlRoomType;
        this.txtDeviceName = txtDeviceName;
        this.txtInsideTemperature = txtInsideTemperature;
        this.txtOutsideTemperature = txtOutsideTemperature;
        this.txtRoomType = txtRoomType;
        this.txtTemperature = txtTemperature;
    }

    public CardView getRoot() {
        return rootView;
    }

    public static DashboardSmartHomeCellItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DashboardSmartHomeCellItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the card itself, which bind needs;
        // attaching is done by the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dashboard_smart_home_cell_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DashboardSmartHomeCellItemBinding bind(View rootView) {
        // Kept outside the labelled block so its last value, the ID of the failed lookup, is still
        // available after a break.
        int id;
        // Looks up each child view; the first missing one leaves the block and is reported by ID.
        missingId: {
            // Order decides which ID is reported: with icFan and txtRoomType both missing, the
            // checks break at icFan and the message names only icFan.
            id = R.id.icCool;
            IconTextView icCool = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (icCool == null) {
                break missingId;
            }
            id = R.id.icDownArrow;
            IconTextView icDownArrow = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (icDownArrow == null) {
                break missingId;
            }
            id = R.id.icEco;
            IconTextView icEco = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (icEco == null) {
                break missingId;
            }
            id = R.id.icFan;
            IconTextView icFan = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (icFan == null) {
                break missingId;
            }
            id = R.id.icHeat;
            IconTextView icHeat = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (icHeat == null) {
                break missingId;
            }
            id = R.id.llAdjustThermostat;
            LinearLayout llAdjustThermostat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAdjustThermostat == null) {
                break missingId;
            }
            id = R.id.llSmartHomeContainer;
            LinearLayout llSmartHomeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSmartHomeContainer == null) {
                break missingId;
            }
            id = R.id.rlRoomType;
            RelativeLayout rlRoomType = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlRoomType == null) {
                break missingId;
            }
            id = R.id.txtDeviceName;
            SCMTextView txtDeviceName = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDeviceName == null) {
                break missingId;
            }
            id = R.id.txtInsideTemperature;
            SCMTextView txtInsideTemperature = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtInsideTemperature == null) {
                break missingId;
            }
            id = R.id.txtOutsideTemperature;
            SCMTextView txtOutsideTemperature = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtOutsideTemperature == null) {
                break missingId;
            }
            id = R.id.txtRoomType;
            SCMTextView txtRoomType = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtRoomType == null) {
                break missingId;
            }
            id = R.id.txtTemperature;
            SCMTextView txtTemperature = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTemperature == null) {
                break missingId;
            }
            // Reached only after all lookups succeed; casting rootView to CardView throws
            // ClassCastException if bind received a different root type.
            return new DashboardSmartHomeCellItemBinding((CardView) rootView, icCool, icDownArrow, icEco, icFan, icHeat, llAdjustThermostat, llSmartHomeContainer, rlRoomType, txtDeviceName, txtInsideTemperature, txtOutsideTemperature, txtRoomType, txtTemperature);
        }
        // Converts the int ID into its package-qualified resource name, such as one ending in
        // id/txtTemperature, so the message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
