/*
 * Binds the app settings screen: a CoordinatorLayout root containing a done button, a
 * preferred-language row, a title, two setting rows each with a switch, and supporting text and
 * icon views. Both inflate overloads create the tree and pass it to bind. bind resolves nine
 * children by id in a fixed order, fails on the first one absent, and only then casts the root and
 * builds the binding. The binding just holds these references for the caller.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMSwitchButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentAppSettingsBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final SCMButton btnDone;

    /**
     * Typed as ConstraintLayout; the layout must declare this id on a ConstraintLayout or the cast
     * in bind fails.
     */
    @NonNull
    public final ConstraintLayout clPreferredLanguage;

    @NonNull
    public final IconTextView icMore;

    @NonNull
    public final SCMTextView lblTitle;

    /**
     * The two LinearLayout rows are bound separately from their switches, so each row and each
     * switch is a distinct reference.
     */
    @NonNull
    public final LinearLayout llLocationSetting;

    @NonNull
    public final LinearLayout llTouchID;

    /**
     * The switch fields are looked up after both rows, so a missing row is reported before a
     * missing switch.
     */
    @NonNull
    public final SCMSwitchButton switchLocationSharing;

    @NonNull
    public final SCMSwitchButton switchTouchID;

    @NonNull
    public final SCMTextView tvPreferredLanguage;

    @NonNull
    public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params; attachment is deferred to the check
        // below, where a null parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_app_settings, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public CoordinatorLayout getRootLayout() {
        // Returns the typed root; getRoot returns this same object as a View.
        return rootView;
    }

    private FragmentAppSettingsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull SCMButton btnDone, @NonNull ConstraintLayout clPreferredLanguage,
            @NonNull IconTextView icMore, @NonNull SCMTextView lblTitle,
            @NonNull LinearLayout llLocationSetting, @NonNull LinearLayout llTouchID,
            @NonNull SCMSwitchButton switchLocationSharing, @NonNull SCMSwitchButton switchTouchID,
            @NonNull SCMTextView tvPreferredLanguage) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.clPreferredLanguage = clPreferredLanguage;
        this.icMore = icMore;
        this.lblTitle = lblTitle;
        this.llLocationSetting = llLocationSetting;
        this.llTouchID = llTouchID;
        this.switchLocationSharing = switchLocationSharing;
        this.switchTouchID = switchTouchID;
        this.tvPreferredLanguage = tvPreferredLanguage;
    }

    @NonNull
    public static FragmentAppSettingsBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a failure can report it
        int idCapture = R.id.btnDone;
        // Lookups follow the field order; each later one runs only if every earlier one succeeded.
        SCMButton btnDone = (SCMButton) ViewBindings.findChildViewById(rootView, idCapture);
        if (btnDone != null) {
            idCapture = R.id.clPreferredLanguage;
            ConstraintLayout clPreferredLanguage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, idCapture);
            if (clPreferredLanguage != null) {
                idCapture = R.id.icMore;
                IconTextView icMore = (IconTextView) ViewBindings.findChildViewById(rootView, idCapture);
                if (icMore != null) {
                    idCapture = R.id.lblTitle;
                    SCMTextView lblTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, idCapture);
                    if (lblTitle != null) {
                        idCapture = R.id.llLocationSetting;
                        LinearLayout llLocationSetting = (LinearLayout) ViewBindings.findChildViewById(rootView, idCapture);
                        if (llLocationSetting != null) {
                            idCapture = R.id.llTouchID;
                            LinearLayout llTouchID = (LinearLayout) ViewBindings.findChildViewById(rootView, idCapture);
                            if (llTouchID != null) {
                                idCapture = R.id.switchLocationSharing;
                                SCMSwitchButton switchLocationSharing = (SCMSwitchButton) ViewBindings.findChildViewById(rootView, idCapture);
                                if (switchLocationSharing != null) {
                                    idCapture = R.id.switchTouchID;
                                    SCMSwitchButton switchTouchID = (SCMSwitchButton) ViewBindings.findChildViewById(rootView, idCapture);
                                    if (switchTouchID != null) {
                                        idCapture = R.id.tvPreferredLanguage;
                                        SCMTextView tvPreferredLanguage = (SCMTextView) ViewBindings.findChildViewById(rootView, idCapture);
                                        if (tvPreferredLanguage != null) {
                                            // The root is cast here, after all nine children are
                                            // found, so a root that is not a CoordinatorLayout
                                            // fails only once every child lookup has passed.
                                            return new FragmentAppSettingsBinding((CoordinatorLayout) rootView, btnDone, clPreferredLanguage, icMore, lblTitle, llLocationSetting, llTouchID, switchLocationSharing, switchTouchID, tvPreferredLanguage);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if llTouchID is missing, the checks for btnDone through llLocationSetting
        // pass, idCapture is R.id.llTouchID, and the message names it.
        String name = rootView.getResources().getResourceName(idCapture);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
