/*
 * Carries several LiveData streams of MyProfileFragment through one Observer class. Each instance
 * is created with an int that fixes which static fragment handler receives emitted values, and
 * which type each value is cast to first. The same class therefore handles Boolean flags,
 * FileData, an ArrayList, a PaymentToken, an ErrorObserver and a UserDetail, with one observer
 * instance per stream.
 */
package com.pelnelio.scm.module.my_profile.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.common.model.FileData;
import com.pelnelio.scm.module.my_profile.model.UserDetail;
import com.pelnelio.scm.module.payment_method.model.PaymentToken;

import java.util.ArrayList;

/** Forwards a LiveData value to the MyProfileFragment handler chosen by {@code type}. */
public final class MyProfileObserver implements Observer {
    public final int type;
    public final MyProfileFragment fragment;

    public MyProfileObserver(MyProfileFragment myProfileFragment, int i) {
        this.type = i;
        this.fragment = myProfileFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast follows type, not the value, so each instance must be attached to LiveData of
        // the matching kind; for example, type 2 on a Boolean stream throws ClassCastException,
        // while a null value reaches the handler. Types 0, 1, 3 and the default all take Boolean,
        // so a wrong code among those raises no error and simply calls a different handler.
        switch (this.type) {
            case 0:
                MyProfileFragment.m167updatedetailsModel$lambda5(this.fragment, (Boolean) obj);
                return;
            case 1:
                MyProfileFragment.m165updatedetailsModel$lambda15$lambda10(this.fragment, (Boolean) obj);
                return;
            case 2:
                MyProfileFragment.m165updatedetailsModel$lambda15$lambda11(this.fragment, (FileData) obj);
                return;
            case 3:
                MyProfileFragment.m165updatedetailsModel$lambda15$lambda12(this.fragment, (Boolean) obj);
                return;
            case 4:
                // The list is cast as a raw ArrayList, so its element type is not checked here,
                // and any mismatch shows up only where the handler reads the elements.
                MyProfileFragment.m157deleteForeverConfirmationDialog$lambda24(this.fragment, (ArrayList) obj);
                return;
            case 5:
                MyProfileFragment.m154checkPaymentToken$lambda17(this.fragment, (PaymentToken) obj);
                return;
            case 6:
                MyProfileFragment.m165updatedetailsModel$lambda15$lambda16(this.fragment, (ErrorObserver) obj);
                return;
            case 7:
                MyProfileFragment.m165updatedetailsModel$lambda15$lambda2(this.fragment, (UserDetail) obj);
                return;
            // Type 8 and any value outside 0 to 7 arrive here.
            default:
                MyProfileFragment.m158editUserName$lambda17$lambda16(this.fragment, (Boolean) obj);
                return;
        }
    }
}
