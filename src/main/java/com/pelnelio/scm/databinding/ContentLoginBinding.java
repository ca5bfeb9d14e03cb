/*
 * Wraps the content_login layout in an object whose final fields hold its root ConstraintLayout
 * and 29 child views found by ID. Either inflate overload inflates the layout and passes the root
 * to bind; a caller can also pass an already inflated root straight to bind. bind looks up each
 * child in a fixed order and calls the private constructor only when all of them are present.
 * Otherwise it throws a NullPointerException naming the first missing ID. Once built, the object
 * keeps no other state and makes no further lookups.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

/**
 * The class is final and its constructor is private, so bind is the only way to get an instance,
 * and every public field of an instance holds a view that bind checked for null.
 */
public final class ContentLoginBinding {
    /**
     * Holds the view passed to bind, cast to ConstraintLayout. It is exposed through both
     * getRootLayout and getRoot.
     */
    private final ConstraintLayout rootView;
    /**
     * Each public field from here down is assigned once, in the constructor, from a lookup that
     * bind has already checked for null, so callers need no null checks on them.
     */
    public final SCMButton btnLogin;
    public final SCMCheckBox cbRememberMe;
    public final ExSCMEditText eltPassword;
    public final ExSCMEditText eltUsername;
    public final ImageView imgAppLogo;
    public final ImageView imgFBIcon;
    public final ImageView imgGoogleIcon;
    public final LinearLayout llLoginContainer;
    public final RecyclerView rcvBottomList;
    /**
     * Declared, and cast in bind, as LinearLayout despite its prefix. The view with ID
     * rlContainerLayout in the layout must therefore be a LinearLayout, or bind fails with
     * ClassCastException.
     */
    public final LinearLayout rlContainerLayout;
    public final RelativeLayout rlFacebook;
    public final RelativeLayout rlGoogle;
    public final RelativeLayout rlSocialLogin;
    public final RelativeLayout rlTouch;
    public final SCMCheckBox touchID;
    public final SCMTextView tvChangeState;
    public final SCMTextView tvForgotUsernamePassword;
    public final SCMTextView tvLoginWithFingerPrint;
    public final SCMTextView tvPrivacyNotice;
    public final SCMTextView tvPrivacyPolicy;
    public final SCMTextView tvProblemSignIn;
    public final SCMTextView tvRegisterNow;
    public final SCMTextView tvRightsLabelOne;
    public final SCMTextView tvRightsLabelTwo;
    public final SCMTextView tvSelectedLanguage;
    public final SCMTextView tvSuspectLeak;
    public final SCMTextView tvTOS;
    public final SCMTextView tvVersion;
    public final SCMTextView txtOrLoginVia;

    /**
     * Returns the root typed as ConstraintLayout for callers that need that class's API. getRoot
     * returns the same object.
     */
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent and no attachment. With no parent, the inflater has nothing to
     * build LayoutParams from, so the root's layout attributes take effect only once it is added
     * to a parent.
     */
    public static ContentLoginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the same object as getRootLayout, widened to View, for callers such as
     * setContentView that only need a View.
     */
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * attachToParent decides whether the new root is added to viewGroup. viewGroup may be null
     * only when attachToParent is false, because addView is called on it otherwise.
     */
    public static ContentLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against viewGroup with attach set to false lets the inflater build
        // LayoutParams from the parent while leaving the add step to the check below. The call
        // therefore returns the layout's own root, never the parent.
        View root = layoutInflater.inflate(R.layout.content_login, viewGroup, false);
        if (attachToParent) {
            // Appends the root as the last child of viewGroup, using the LayoutParams set during
            // inflation.
            viewGroup.addView(root);
        }
        // bind runs whether or not the root was attached. If a required child is missing, the
        // exception comes after addView, so the root has already been added to viewGroup.
        return bind(root);
    }

    /**
     * Called only from bind, after all 29 lookups have succeeded. Many parameters share a type
     * (sixteen are SCMTextView), so the argument order at the call in bind must match this list
     * exactly. The compiler would not catch a swap.
     */
    private ContentLoginBinding(ConstraintLayout rootView, SCMButton btnLogin, SCMCheckBox cbRememberMe, ExSCMEditText eltPassword, ExSCMEditText eltUsername, ImageView imgAppLogo, ImageView imgFBIcon, ImageView imgGoogleIcon, LinearLayout llLoginContainer, RecyclerView rcvBottomList, LinearLayout rlContainerLayout, RelativeLayout rlFacebook, RelativeLayout rlGoogle, RelativeLayout rlSocialLogin, RelativeLayout rlTouch, SCMCheckBox touchID, SCMTextView tvChangeState, SCMTextView tvForgotUsernamePassword, SCMTextView tvLoginWithFingerPrint, SCMTextView tvPrivacyNotice, SCMTextView tvPrivacyPolicy, SCMTextView tvProblemSignIn, SCMTextView tvRegisterNow, SCMTextView tvRightsLabelOne, SCMTextView tvRightsLabelTwo, SCMTextView tvSelectedLanguage, SCMTextView tvSuspectLeak, SCMTextView tvTOS, SCMTextView tvVersion, SCMTextView txtOrLoginVia) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.cbRememberMe = cbRememberMe;
        this.eltPassword = eltPassword;
        this.eltUsername = eltUsername;
        this.imgAppLogo = imgAppLogo;
        this.imgFBIcon = imgFBIcon;
        this.imgGoogleIcon = imgGoogleIcon;
        this.llLoginContainer = llLoginContainer;
        this.rcvBottomList = rcvBottomList;
        this.rlContainerLayout = rlContainerLayout;
        this.rlFacebook = rlFacebook;
        this.rlGoogle = rlGoogle;
        this.rlSocialLogin = rlSocialLogin;
        this.rlTouch = rlTouch;
        this.touchID = touchID;
        this.tvChangeState = tvChangeState;
        this.tvForgotUsernamePassword = tvForgotUsernamePassword;
        this.tvLoginWithFingerPrint = tvLoginWithFingerPrint;
        this.tvPrivacyNotice = tvPrivacyNotice;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvProblemSignIn = tvProblemSignIn;
        this.tvRegisterNow = tvRegisterNow;
        this.tvRightsLabelOne = tvRightsLabelOne;
        this.tvRightsLabelTwo = tvRightsLabelTwo;
        this.tvSelectedLanguage = tvSelectedLanguage;
        this.tvSuspectLeak = tvSuspectLeak;
        this.tvTOS = tvTOS;
        this.tvVersion = tvVersion;
        this.txtOrLoginVia = txtOrLoginVia;
    }

    /**
     * Binds an already inflated content_login root. ViewBindings.findChildViewById looks up each
     * child by ID under view, the result is cast to the field's type, and it is checked for null
     * before the next lookup. Reaching the innermost block means all 29 were found. Any null
     * result skips every remaining lookup and falls through to the throw at the end.
     */
    public static ContentLoginBinding bind(View view) {
        // id is reassigned before each lookup and read only by the final throw, so it holds the ID
        // of the lookup that returned null. For example, if btnLogin is found but cb_remember_me
        // is not, id equals R.id.cb_remember_me when the throw runs, and no later ID is tried.
        int id = R.id.btnLogin;
        // The cast runs before the null check. A null result casts without error, but a view of
        // another class under this ID raises ClassCastException instead of the missing-view
        // exception.
        SCMButton btnLogin = (SCMButton) ViewBindings.findChildViewById(view, id);
        if (btnLogin != null) {
            // The resource ID here is cb_remember_me rather than the field name, so the exception
            // message for this view shows cb_remember_me.
            id = R.id.cb_remember_me;
            SCMCheckBox cbRememberMe = (SCMCheckBox) ViewBindings.findChildViewById(view, id);
            if (cbRememberMe != null) {
                id = R.id.eltPassword;
                ExSCMEditText eltPassword = (ExSCMEditText) ViewBindings.findChildViewById(view, id);
                if (eltPassword != null) {
                    id = R.id.eltUsername;
                    ExSCMEditText eltUsername = (ExSCMEditText) ViewBindings.findChildViewById(view, id);
                    if (eltUsername != null) {
                        id = R.id.imgAppLogo;
                        ImageView imgAppLogo = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imgAppLogo != null) {
                            id = R.id.imgFBIcon;
                            ImageView imgFBIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imgFBIcon != null) {
                                id = R.id.imgGoogleIcon;
                                ImageView imgGoogleIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imgGoogleIcon != null) {
                                    id = R.id.llLoginContainer;
                                    LinearLayout llLoginContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (llLoginContainer != null) {
                                        id = R.id.rcvBottomList;
                                        RecyclerView rcvBottomList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                        if (rcvBottomList != null) {
                                            id = R.id.rlContainerLayout;
                                            LinearLayout rlContainerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (rlContainerLayout != null) {
                                                id = R.id.rlFacebook;
                                                RelativeLayout rlFacebook = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                if (rlFacebook != null) {
                                                    id = R.id.rlGoogle;
                                                    RelativeLayout rlGoogle = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                    if (rlGoogle != null) {
                                                        id = R.id.rlSocialLogin;
                                                        RelativeLayout rlSocialLogin = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                        if (rlSocialLogin != null) {
                                                            id = R.id.rlTouch;
                                                            RelativeLayout rlTouch = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                            if (rlTouch != null) {
                                                                id = R.id.touchID;
                                                                SCMCheckBox touchID = (SCMCheckBox) ViewBindings.findChildViewById(view, id);
                                                                if (touchID != null) {
                                                                    id = R.id.tvChangeState;
                                                                    SCMTextView tvChangeState = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                                                    if (tvChangeState != null) {
                                                                        id = R.id.tvForgotUsernamePassword;
                                                                        SCMTextView tvForgotUsernamePassword = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                                                        if (tvForgotUsernamePassword != null) {
                                                                            id = R.id.tvLoginWithFingerPrint;
                                                                            SCMTextView tvLoginWithFingerPrint = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                                                            if (tvLoginWithFingerPrint != null) {
                                                                                id = R.id.tvPrivacyNotice;
                                                                                SCMTextView tvPrivacyNotice = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                                                                if (tvPrivacyNotice != null) {
                                                                                    id = R.id.tvPrivacyPolicy;
                                                                                    SCMTextView tvPrivacyPolicy = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (tvPrivacyPolicy != null) {
                                                                                        id = R.id.tvProblemSignIn;
                                                                                        SCMTextView tvProblemSignIn = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (tvProblemSignIn != null) {
                                                                                            id = R.id.tvRegisterNow;
                                                                                            SCMTextView tvRegisterNow = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (tvRegisterNow != null) {
                                                                                                id = R.id.tvRightsLabelOne;
                                                                                                SCMTextView tvRightsLabelOne = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (tvRightsLabelOne != null) {
                                                                                                    id = R.id.tvRightsLabelTwo;
                                                                                                    SCMTextView tvRightsLabelTwo = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (tvRightsLabelTwo != null) {
                                                                                                        id = R.id.tvSelectedLanguage;
                                                                                                        SCMTextView tvSelectedLanguage = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (tvSelectedLanguage != null) {
                                                                                                            id = R.id.tvSuspectLeak;
                                                                                                            SCMTextView tvSuspectLeak = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                                                                                            if (tvSuspectLeak != null) {
                                                                                                                id = R.id.tvTOS;
                                                                                                                SCMTextView tvTOS = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                if (tvTOS != null) {
                                                                                                                    id = R.id.tvVersion;
                                                                                                                    SCMTextView tvVersion = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (tvVersion != null) {
                                                                                                                        id = R.id.txtOrLoginVia;
                                                                                                                        SCMTextView txtOrLoginVia = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (txtOrLoginVia != null) {
                                                                                                                            // The root is cast to ConstraintLayout only here,
                                                                                                                            // after every child has been found. A root of
                                                                                                                            // another class therefore passes all 29 lookups and
                                                                                                                            // only then fails with ClassCastException.
                                                                                                                            return new ContentLoginBinding((ConstraintLayout) view, btnLogin, cbRememberMe, eltPassword, eltUsername, imgAppLogo, imgFBIcon, imgGoogleIcon, llLoginContainer, rcvBottomList, rlContainerLayout, rlFacebook, rlGoogle, rlSocialLogin, rlTouch, touchID, tvChangeState, tvForgotUsernamePassword, tvLoginWithFingerPrint, tvPrivacyNotice, tvPrivacyPolicy, tvProblemSignIn, tvRegisterNow, tvRightsLabelOne, tvRightsLabelTwo, tvSelectedLanguage, tvSuspectLeak, tvTOS, tvVersion, txtOrLoginVia);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName returns the full
        // package:type/entry name, so a missing tvVersion gives a message ending in :id/tvVersion.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
