/*
 * Holds typed references to the views of the service_credit_verification layout, whose root is a
 * CardView. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * eleven child views by ID, casts each to its declared type and passes them, with the root, to the
 * private constructor. Callers then reach the views through the public final fields and the whole
 * tree through getRoot. Because every field is set once, a binding stays tied to the single view
 * tree it was built from.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets code that accepts any binding reach this layout's root through
 * getRoot without knowing the concrete class.
 */
public final class ServiceCreditVerificationBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which narrows the declared return type to CardView
     * so callers need no cast.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final SCMTextView downloadtextBold;

    @NonNull
    public final SCMTextView downloadtextSubtitle;

    @NonNull
    public final LinearLayout llBillContainerLayout;

    @NonNull
    public final LinearLayout llViewBillLayout;

    @NonNull
    public final SCMTextView tvAccountaddress;

    @NonNull
    public final SCMTextView tvHome;

    @NonNull
    public final IconTextView tvHomeicon;

    @NonNull
    public final IconTextView tvServiceAddressicon;

    @NonNull
    public final SCMTextView tvserviceaddresslbl;

    @NonNull
    public final SCMTextView tvserviceaddresss;

    /**
     * Private, so instances come only from bind, which has already found and cast every argument;
     * the constructor itself stores the references without checking them.
     */
    private ServiceCreditVerificationBinding(@NonNull final CardView rootView,
            @NonNull final LinearLayout content, @NonNull final SCMTextView downloadtextBold,
            @NonNull final SCMTextView downloadtextSubtitle,
            @NonNull final LinearLayout llBillContainerLayout,
            @NonNull final LinearLayout llViewBillLayout,
            @NonNull final SCMTextView tvAccountaddress, @NonNull final SCMTextView tvHome,
            @NonNull final IconTextView tvHomeicon,
            @NonNull final IconTextView tvServiceAddressicon,
            @NonNull final SCMTextView tvserviceaddresslbl,
            @NonNull final SCMTextView tvserviceaddresss) {
        this.rootView = rootView;
        this.content = content;
        this.downloadtextBold = downloadtextBold;
        this.downloadtextSubtitle = downloadtextSubtitle;
        this.llBillContainerLayout = llBillContainerLayout;
        this.llViewBillLayout = llViewBillLayout;
        this.tvAccountaddress = tvAccountaddress;
        this.tvHome = tvHome;
        this.tvHomeicon = tvHomeicon;
        this.tvServiceAddressicon = tvServiceAddressicon;
        this.tvserviceaddresslbl = tvserviceaddresslbl;
        this.tvserviceaddresss = tvserviceaddresss;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere until the caller adds it.
     */
    @NonNull
    public static ServiceCreditVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attach set to false, even when the caller asks to attach.
     * The parent still supplies layout params for the root, and the inflater returns the layout's
     * own root rather than the parent, which is what bind needs. Attachment is then done by
     * addView, so attachToParent true requires a non-null parent.
     */
    @NonNull
    public static ServiceCreditVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.service_credit_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view already inflated from this layout. Each ID is searched with
     * ViewBindings.findChildViewById in the order of the checks below, and the first ID not found
     * ends the method with a NullPointerException, so no partial binding is ever returned. A view
     * that is found but has another class fails its cast with ClassCastException.
     */
    @NonNull
    public static ServiceCreditVerificationBinding bind(@NonNull View rootView) {
        final int idContent = R.id.content;
        LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, idContent);
        if (content == null) {
            // The resource name is looked up only on failure; it is the full name of the ID in the
            // form package:id/entry, so the message identifies exactly which view the layout
            // lacks.
            final String missingId = rootView.getResources().getResourceName(idContent);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int idDownloadtextBold = R.id.downloadtextBold;
        SCMTextView downloadtextBold = (SCMTextView) ViewBindings.findChildViewById(rootView, idDownloadtextBold);
        if (downloadtextBold == null) {
            final String missingId = rootView.getResources().getResourceName(idDownloadtextBold);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int idDownloadtextSubtitle = R.id.downloadtext_subtitle;
        SCMTextView downloadtextSubtitle = (SCMTextView) ViewBindings.findChildViewById(rootView, idDownloadtextSubtitle);
        if (downloadtextSubtitle == null) {
            final String missingId = rootView.getResources().getResourceName(idDownloadtextSubtitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int idLlBillContainerLayout = R.id.llBillContainerLayout;
        LinearLayout llBillContainerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, idLlBillContainerLayout);
        if (llBillContainerLayout == null) {
            final String missingId = rootView.getResources().getResourceName(idLlBillContainerLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int idLlViewBillLayout = R.id.llViewBillLayout;
        LinearLayout llViewBillLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, idLlViewBillLayout);
        if (llViewBillLayout == null) {
            final String missingId = rootView.getResources().getResourceName(idLlViewBillLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int idTvAccountaddress = R.id.tvAccountaddress;
        SCMTextView tvAccountaddress = (SCMTextView) ViewBindings.findChildViewById(rootView, idTvAccountaddress);
        if (tvAccountaddress == null) {
            final String missingId = rootView.getResources().getResourceName(idTvAccountaddress);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int idTvHome = R.id.tvHome;
        SCMTextView tvHome = (SCMTextView) ViewBindings.findChildViewById(rootView, idTvHome);
        if (tvHome == null) {
            final String missingId = rootView.getResources().getResourceName(idTvHome);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int idTvHomeicon = R.id.tvHomeicon;
        IconTextView tvHomeicon = (IconTextView) ViewBindings.findChildViewById(rootView, idTvHomeicon);
        if (tvHomeicon == null) {
            final String missingId = rootView.getResources().getResourceName(idTvHomeicon);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int idTvServiceAddressicon = R.id.tvServiceAddressicon;
        IconTextView tvServiceAddressicon = (IconTextView) ViewBindings.findChildViewById(rootView, idTvServiceAddressicon);
        if (tvServiceAddressicon == null) {
            final String missingId = rootView.getResources().getResourceName(idTvServiceAddressicon);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int idTvserviceaddresslbl = R.id.tvserviceaddresslbl;
        SCMTextView tvserviceaddresslbl = (SCMTextView) ViewBindings.findChildViewById(rootView, idTvserviceaddresslbl);
        if (tvserviceaddresslbl == null) {
            final String missingId = rootView.getResources().getResourceName(idTvserviceaddresslbl);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The last lookup: reaching the constructor call below means all eleven views were present
        // and matched their declared types.
        final int idTvserviceaddresss = R.id.tvserviceaddresss;
        SCMTextView tvserviceaddresss = (SCMTextView) ViewBindings.findChildViewById(rootView, idTvserviceaddresss);
        if (tvserviceaddresss == null) {
            final String missingId = rootView.getResources().getResourceName(idTvserviceaddresss);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast to CardView only here, after every child lookup has succeeded, so a
        // root of another class surfaces as a ClassCastException at this point.
        return new ServiceCreditVerificationBinding((CardView) rootView, content, downloadtextBold,
                downloadtextSubtitle, llBillContainerLayout, llViewBillLayout, tvAccountaddress,
                tvHome, tvHomeicon, tvServiceAddressicon, tvserviceaddresslbl, tvserviceaddresss);
    }
}
