/*
 * Gives typed access to the twenty named children of the service_account_list_cell layout, whose
 * root is a CardView. inflate creates the tree and hands it to bind. bind looks up each child by
 * id in a fixed order inside nested checks, casting each view to its declared widget type. The
 * divider child is the one exception: it is wrapped in its own LineDividerLayoutBinding rather
 * than stored as a plain view. When every child is found, bind returns an instance holding them
 * all; otherwise it throws a NullPointerException naming the first id that was missing.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class ServiceAccountListCellBinding {

    public final LinearLayout clAddressDetail;

    /**
     * Holds a nested binding built from the divider view, not the raw view, so the divider's
     * children are reached through this field.
     */
    public final LineDividerLayoutBinding dividerLayout;

    public final IconTextView icMore;

    public final SCMTextView lblNewAccount;

    public final SCMTextView lblRole;

    public final LinearLayout llAccountDetail;

    public final SCMRadioButton rbAccountDetail;

    /**
     * Private and reached only through getRoot; unlike some other layouts, none of the public
     * fields refers to the root itself.
     */
    private final CardView rootView;

    public final SCMTextView tvAccountAddress;

    public final SCMTextView tvCoAppName;

    public final SCMTextView tvCustomerName;

    public final SCMTextView tvDefault;

    public final SCMTextView tvHeaderAccountNumber;

    public final SCMTextView tvHeaderAccountNumberValue;

    public final SCMTextView tvMailingAddress;

    public final SCMTextView tvMailingAddressLabel;

    public final SCMTextView tvMakeLocalDefault;

    public final SCMTextView tvPaperlessBillingStatus;

    public final SCMTextView tvPaperlessLabel;

    public final SCMTextView tvRole;

    public final SCMTextView tvTitle;

    /**
     * Private, so every instance comes from bind, and bind calls this only after all twenty
     * lookups returned non-null views.
     */
    private ServiceAccountListCellBinding(CardView rootView, LinearLayout clAddressDetail, LineDividerLayoutBinding dividerLayout, IconTextView icMore, SCMTextView lblNewAccount, SCMTextView lblRole, LinearLayout llAccountDetail, SCMRadioButton rbAccountDetail, SCMTextView tvAccountAddress, SCMTextView tvCoAppName, SCMTextView tvCustomerName, SCMTextView tvDefault, SCMTextView tvHeaderAccountNumber, SCMTextView tvHeaderAccountNumberValue, SCMTextView tvMailingAddress, SCMTextView tvMailingAddressLabel, SCMTextView tvMakeLocalDefault, SCMTextView tvPaperlessBillingStatus, SCMTextView tvPaperlessLabel, SCMTextView tvRole, SCMTextView tvTitle) {
        this.rootView = rootView;
        this.clAddressDetail = clAddressDetail;
        this.dividerLayout = dividerLayout;
        this.icMore = icMore;
        this.lblNewAccount = lblNewAccount;
        this.lblRole = lblRole;
        this.llAccountDetail = llAccountDetail;
        this.rbAccountDetail = rbAccountDetail;
        this.tvAccountAddress = tvAccountAddress;
        this.tvCoAppName = tvCoAppName;
        this.tvCustomerName = tvCustomerName;
        this.tvDefault = tvDefault;
        this.tvHeaderAccountNumber = tvHeaderAccountNumber;
        this.tvHeaderAccountNumberValue = tvHeaderAccountNumberValue;
        this.tvMailingAddress = tvMailingAddress;
        this.tvMailingAddressLabel = tvMailingAddressLabel;
        this.tvMakeLocalDefault = tvMakeLocalDefault;
        this.tvPaperlessBillingStatus = tvPaperlessBillingStatus;
        this.tvPaperlessLabel = tvPaperlessLabel;
        this.tvRole = tvRole;
        this.tvTitle = tvTitle;
    }

    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent the root receives no container-derived layout params and is not attached;
     * the caller adds it where needed.
     */
    public static ServiceAccountListCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ServiceAccountListCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; attaching is done by the addView below. Passing a non-null
        // parent still lets the inflater give the root matching layout params. A true
        // attachToParent with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.service_account_list_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is clAddressDetail, dividerLayout, icMore, lblNewAccount, lblRole,
     * llAccountDetail, rbAccountDetail, tvAccountAddress, tvCoAppName, tvCustomerName, tvDefault,
     * tvHeaderAccountNumber, tvHeaderAccountNumberValue, tvMailingAddress, tvMailingAddressLabel,
     * tvMakeLocalDefault, tvPaperlessBillingStatus, tvPaperlessLabel, tvRole, tvTitle. Each level
     * runs only when every earlier lookup succeeded, so only the first missing child is ever
     * reported.
     */
    public static ServiceAccountListCellBinding bind(View rootView) {
        // id always holds the id to report: it starts at the first lookup, and whichever branch
        // fails overwrites it. For example, if clAddressDetail and the divider are found but
        // icMore is not, the else at that level sets id to id3, and the message names icMore.
        int id = R.id.clAddressDetail;
        LinearLayout clAddressDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (clAddressDetail != null) {
            int id2 = R.id.dividerLayout;
            // Kept as a plain View because it is not stored directly; it is passed to
            // LineDividerLayoutBinding.bind below.
            View dividerLayoutView = ViewBindings.findChildViewById(rootView, id2);
            // The null test is inverted compared with the other levels; the outcome is the same,
            // recording id2 and falling through to the throw.
            if (dividerLayoutView == null) {
                id = id2;
            } else {
                // Runs before any of the later lookups, so whatever this nested bind raises
                // surfaces before icMore and the rest are checked.
                LineDividerLayoutBinding dividerLayout = LineDividerLayoutBinding.bind(dividerLayoutView);
                int id3 = R.id.icMore;
                IconTextView icMore = (IconTextView) ViewBindings.findChildViewById(rootView, id3);
                if (icMore != null) {
                    int id4 = R.id.lblNewAccount;
                    SCMTextView lblNewAccount = (SCMTextView) ViewBindings.findChildViewById(rootView, id4);
                    if (lblNewAccount != null) {
                        int id5 = R.id.lblRole;
                        SCMTextView lblRole = (SCMTextView) ViewBindings.findChildViewById(rootView, id5);
                        if (lblRole != null) {
                            int id6 = R.id.llAccountDetail;
                            LinearLayout llAccountDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id6);
                            if (llAccountDetail != null) {
                                int id7 = R.id.rbAccountDetail;
                                // Cast to SCMRadioButton; a view of another type under this id
                                // throws ClassCastException rather than the missing-view error.
                                SCMRadioButton rbAccountDetail = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id7);
                                if (rbAccountDetail != null) {
                                    int id8 = R.id.tvAccountAddress;
                                    SCMTextView tvAccountAddress = (SCMTextView) ViewBindings.findChildViewById(rootView, id8);
                                    if (tvAccountAddress != null) {
                                        int id9 = R.id.tvCoAppName;
                                        SCMTextView tvCoAppName = (SCMTextView) ViewBindings.findChildViewById(rootView, id9);
                                        if (tvCoAppName != null) {
                                            int id10 = R.id.tvCustomerName;
                                            SCMTextView tvCustomerName = (SCMTextView) ViewBindings.findChildViewById(rootView, id10);
                                            if (tvCustomerName != null) {
                                                int id11 = R.id.tvDefault;
                                                SCMTextView tvDefault = (SCMTextView) ViewBindings.findChildViewById(rootView, id11);
                                                if (tvDefault != null) {
                                                    int id12 = R.id.tvHeaderAccountNumber;
                                                    SCMTextView tvHeaderAccountNumber = (SCMTextView) ViewBindings.findChildViewById(rootView, id12);
                                                    if (tvHeaderAccountNumber != null) {
                                                        int id13 = R.id.tvHeaderAccountNumberValue;
                                                        SCMTextView tvHeaderAccountNumberValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id13);
                                                        if (tvHeaderAccountNumberValue != null) {
                                                            int id14 = R.id.tvMailingAddress;
                                                            SCMTextView tvMailingAddress = (SCMTextView) ViewBindings.findChildViewById(rootView, id14);
                                                            if (tvMailingAddress != null) {
                                                                int id15 = R.id.tvMailingAddressLabel;
                                                                SCMTextView tvMailingAddressLabel = (SCMTextView) ViewBindings.findChildViewById(rootView, id15);
                                                                if (tvMailingAddressLabel != null) {
                                                                    int id16 = R.id.tvMakeLocalDefault;
                                                                    SCMTextView tvMakeLocalDefault = (SCMTextView) ViewBindings.findChildViewById(rootView, id16);
                                                                    if (tvMakeLocalDefault != null) {
                                                                        int id17 = R.id.tvPaperlessBillingStatus;
                                                                        SCMTextView tvPaperlessBillingStatus = (SCMTextView) ViewBindings.findChildViewById(rootView, id17);
                                                                        // Another inverted test: a missing
                                                                        // tvPaperlessBillingStatus sets id to id17 here,
                                                                        // while the else branch continues with the last
                                                                        // three lookups.
                                                                        if (tvPaperlessBillingStatus == null) {
                                                                            id = id17;
                                                                        } else {
                                                                            int id18 = R.id.tvPaperlessLabel;
                                                                            SCMTextView tvPaperlessLabel = (SCMTextView) ViewBindings.findChildViewById(rootView, id18);
                                                                            if (tvPaperlessLabel != null) {
                                                                                int id19 = R.id.tvRole;
                                                                                SCMTextView tvRole = (SCMTextView) ViewBindings.findChildViewById(rootView, id19);
                                                                                if (tvRole != null) {
                                                                                    int id20 = R.id.tvTitle;
                                                                                    SCMTextView tvTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id20);
                                                                                    if (tvTitle != null) {
                                                                                        // Reached only when all twenty lookups succeeded.
                                                                                        // The root is cast to CardView only at this point,
                                                                                        // so a root of another type throws
                                                                                        // ClassCastException here rather than earlier.
                                                                                        return new ServiceAccountListCellBinding((CardView) rootView, clAddressDetail, dividerLayout, icMore, lblNewAccount, lblRole, llAccountDetail, rbAccountDetail, tvAccountAddress, tvCoAppName, tvCustomerName, tvDefault, tvHeaderAccountNumber, tvHeaderAccountNumberValue, tvMailingAddress, tvMailingAddressLabel, tvMakeLocalDefault, tvPaperlessBillingStatus, tvPaperlessLabel, tvRole, tvTitle);
                                                                                    }
                                                                                    // tvTitle was the only missing child, because every
                                                                                    // earlier lookup succeeded to reach this level.
                                                                                    id = id20;
                                                                                } else {
                                                                                    id = id19;
                                                                                }
                                                                            } else {
                                                                                id = id18;
                                                                            }
                                                                        }
                                                                    } else {
                                                                        id = id16;
                                                                    }
                                                                } else {
                                                                    id = id15;
                                                                }
                                                            } else {
                                                                id = id14;
                                                            }
                                                        } else {
                                                            id = id13;
                                                        }
                                                    } else {
                                                        id = id12;
                                                    }
                                                } else {
                                                    id = id11;
                                                }
                                            } else {
                                                id = id10;
                                            }
                                        } else {
                                            id = id9;
                                        }
                                    } else {
                                        id = id8;
                                    }
                                } else {
                                    id = id7;
                                }
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            }
        }
        // Turns the recorded int id into its full resource name (package:type/entry), so the
        // message names the missing view instead of printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Every path that did not return ends here, so callers get this exception and never a
        // binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
