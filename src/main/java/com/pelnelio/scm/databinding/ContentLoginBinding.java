package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import m2.ViewFinder;

/**
 * Holds typed references to the views of the content_login layout, looked up once in bind. Every
 * field is final and non-null once an instance exists, because bind throws instead of building a
 * binding with a view missing. The root is private and reached through getRootLayout or getRoot.
 */
public final class ContentLoginBinding {
    private final ConstraintLayout rootView;
    public final SCMButton btnLogin;
    public final SCMCheckBox cbRememberMe;
    public final ExSCMEditText eltPassword;
    public final ExSCMEditText eltUsername;
    public final ImageView imgAppLogo;
    public final ImageView imgFBIcon;
    public final ImageView imgGoogleIcon;
    public final LinearLayout llLoginContainer;
    public final RecyclerView rcvBottomList;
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
     * Returns the root as a ConstraintLayout for callers that need that type; getRoot returns the
     * same object typed as a plain View.
     */
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not
     * attached; the caller has to add it to a container itself.
     */
    public static ContentLoginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, because addView is called on it
     * directly.
     */
    public static ContentLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root. Attach
        // is always false here so that inflate returns the layout root rather than viewGroup, and
        // bind receives the right view. The root is attached by hand below, so it is added exactly
        // once.
        View root = layoutInflater.inflate(ResourceIds.layout.content_login, viewGroup, false);
        // Adds the root as the last child of the parent, using the layout params set during
        // inflation.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Private, so instances come only from bind, which passes nothing null. The argument order
     * must match the call in bind exactly. Fourteen parameters share the SCMTextView type, so
     * swapping two of them would still compile but would wire the wrong view to a field.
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
     * Looks up all 29 child views under view and builds the binding. The lookups run in a fixed
     * order, and the first null result ends the chain. Each found view is cast to its field type,
     * so a view of a different class throws ClassCastException at that cast.
     */
    public static ContentLoginBinding bind(View view) {
        // id is reassigned before every lookup. When the chain breaks, it therefore holds the id
        // of the first view that was not found, and the error message names that view. If several
        // views are absent, only the earliest in this order is reported.
        int id = ResourceIds.id.btnLogin;
        SCMButton btnLogin = (SCMButton) ViewFinder.findViewById(id, view);
        if (btnLogin != null) {
            // The resource id is cb_remember_me while the field is cbRememberMe. The two names are
            // matched only here, so renaming either one means updating this line.
            id = ResourceIds.id.cb_remember_me;
            SCMCheckBox cbRememberMe = (SCMCheckBox) ViewFinder.findViewById(id, view);
            if (cbRememberMe != null) {
                id = ResourceIds.id.eltPassword;
                ExSCMEditText eltPassword = (ExSCMEditText) ViewFinder.findViewById(id, view);
                if (eltPassword != null) {
                    id = ResourceIds.id.eltUsername;
                    ExSCMEditText eltUsername = (ExSCMEditText) ViewFinder.findViewById(id, view);
                    if (eltUsername != null) {
                        id = ResourceIds.id.imgAppLogo;
                        ImageView imgAppLogo = (ImageView) ViewFinder.findViewById(id, view);
                        if (imgAppLogo != null) {
                            id = ResourceIds.id.imgFBIcon;
                            ImageView imgFBIcon = (ImageView) ViewFinder.findViewById(id, view);
                            if (imgFBIcon != null) {
                                id = ResourceIds.id.imgGoogleIcon;
                                ImageView imgGoogleIcon = (ImageView) ViewFinder.findViewById(id, view);
                                if (imgGoogleIcon != null) {
                                    id = ResourceIds.id.llLoginContainer;
                                    LinearLayout llLoginContainer = (LinearLayout) ViewFinder.findViewById(id, view);
                                    if (llLoginContainer != null) {
                                        id = ResourceIds.id.rcvBottomList;
                                        RecyclerView rcvBottomList = (RecyclerView) ViewFinder.findViewById(id, view);
                                        if (rcvBottomList != null) {
                                            id = ResourceIds.id.rlContainerLayout;
                                            // The cast, not the rl prefix, decides the required
                                            // type: the view with this id must be a LinearLayout
                                            // or a subclass of it.
                                            LinearLayout rlContainerLayout = (LinearLayout) ViewFinder.findViewById(id, view);
                                            if (rlContainerLayout != null) {
                                                id = ResourceIds.id.rlFacebook;
                                                RelativeLayout rlFacebook = (RelativeLayout) ViewFinder.findViewById(id, view);
                                                if (rlFacebook != null) {
                                                    id = ResourceIds.id.rlGoogle;
                                                    RelativeLayout rlGoogle = (RelativeLayout) ViewFinder.findViewById(id, view);
                                                    if (rlGoogle != null) {
                                                        id = ResourceIds.id.rlSocialLogin;
                                                        RelativeLayout rlSocialLogin = (RelativeLayout) ViewFinder.findViewById(id, view);
                                                        if (rlSocialLogin != null) {
                                                            id = ResourceIds.id.rlTouch;
                                                            RelativeLayout rlTouch = (RelativeLayout) ViewFinder.findViewById(id, view);
                                                            if (rlTouch != null) {
                                                                id = ResourceIds.id.touchID;
                                                                // touchID is cast to SCMCheckBox, so the view with
                                                                // this id must be that class or a subclass, like
                                                                // cbRememberMe above.
                                                                SCMCheckBox touchID = (SCMCheckBox) ViewFinder.findViewById(id, view);
                                                                if (touchID != null) {
                                                                    id = ResourceIds.id.tvChangeState;
                                                                    SCMTextView tvChangeState = (SCMTextView) ViewFinder.findViewById(id, view);
                                                                    if (tvChangeState != null) {
                                                                        id = ResourceIds.id.tvForgotUsernamePassword;
                                                                        SCMTextView tvForgotUsernamePassword = (SCMTextView) ViewFinder.findViewById(id, view);
                                                                        if (tvForgotUsernamePassword != null) {
                                                                            id = ResourceIds.id.tvLoginWithFingerPrint;
                                                                            SCMTextView tvLoginWithFingerPrint = (SCMTextView) ViewFinder.findViewById(id, view);
                                                                            if (tvLoginWithFingerPrint != null) {
                                                                                id = ResourceIds.id.tvPrivacyNotice;
                                                                                SCMTextView tvPrivacyNotice = (SCMTextView) ViewFinder.findViewById(id, view);
                                                                                if (tvPrivacyNotice != null) {
                                                                                    id = ResourceIds.id.tvPrivacyPolicy;
                                                                                    SCMTextView tvPrivacyPolicy = (SCMTextView) ViewFinder.findViewById(id, view);
                                                                                    if (tvPrivacyPolicy != null) {
                                                                                        id = ResourceIds.id.tvProblemSignIn;
                                                                                        SCMTextView tvProblemSignIn = (SCMTextView) ViewFinder.findViewById(id, view);
                                                                                        if (tvProblemSignIn != null) {
                                                                                            id = ResourceIds.id.tvRegisterNow;
                                                                                            SCMTextView tvRegisterNow = (SCMTextView) ViewFinder.findViewById(id, view);
                                                                                            if (tvRegisterNow != null) {
                                                                                                id = ResourceIds.id.tvRightsLabelOne;
                                                                                                SCMTextView tvRightsLabelOne = (SCMTextView) ViewFinder.findViewById(id, view);
                                                                                                if (tvRightsLabelOne != null) {
                                                                                                    id = ResourceIds.id.tvRightsLabelTwo;
                                                                                                    SCMTextView tvRightsLabelTwo = (SCMTextView) ViewFinder.findViewById(id, view);
                                                                                                    if (tvRightsLabelTwo != null) {
                                                                                                        id = ResourceIds.id.tvSelectedLanguage;
                                                                                                        SCMTextView tvSelectedLanguage = (SCMTextView) ViewFinder.findViewById(id, view);
                                                                                                        if (tvSelectedLanguage != null) {
                                                                                                            id = ResourceIds.id.tvSuspectLeak;
                                                                                                            SCMTextView tvSuspectLeak = (SCMTextView) ViewFinder.findViewById(id, view);
                                                                                                            if (tvSuspectLeak != null) {
                                                                                                                id = ResourceIds.id.tvTOS;
                                                                                                                SCMTextView tvTOS = (SCMTextView) ViewFinder.findViewById(id, view);
                                                                                                                if (tvTOS != null) {
                                                                                                                    id = ResourceIds.id.tvVersion;
                                                                                                                    SCMTextView tvVersion = (SCMTextView) ViewFinder.findViewById(id, view);
                                                                                                                    if (tvVersion != null) {
                                                                                                                        id = ResourceIds.id.txtOrLoginVia;
                                                                                                                        SCMTextView txtOrLoginVia = (SCMTextView) ViewFinder.findViewById(id, view);
                                                                                                                        if (txtOrLoginVia != null) {
                                                                                                                            // view is cast to ConstraintLayout only after every
                                                                                                                            // child has been found. A missing child is therefore
                                                                                                                            // reported as NullPointerException before a wrong
                                                                                                                            // root type could show up as ClassCastException.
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
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message. It uses view's Resources, so the id has to belong to
        // those resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
