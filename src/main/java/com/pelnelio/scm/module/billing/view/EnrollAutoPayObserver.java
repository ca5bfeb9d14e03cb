/*
 * Relays observed value changes to seven static handlers on EnrollAutoPayFragment, casting each
 * value to the type its selector expects: payment tokens, bank data, payment method data, Boolean
 * flags or an ErrorObserver. Because the cast happens here, each instance must be registered on a
 * source whose values match its selector's type.
 */
package com.pelnelio.scm.module.billing.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.payment_method.model.AutoPayBankData;
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData;
import com.pelnelio.scm.module.payment_method.model.PaymentToken;
import com.pelnelio.scm.module.payment_method.model.UserPaymentToken;

public final class EnrollAutoPayObserver implements Observer {
    public final int selector;
    public final EnrollAutoPayFragment fragment;

    public EnrollAutoPayObserver(EnrollAutoPayFragment enrollAutoPayFragment, int i) {
        this.selector = i;
        this.fragment = enrollAutoPayFragment;
    }

    /**
     * For example, selector 3 casts to AutoPayBankData; if its source emits a PaymentToken, the
     * cast throws ClassCastException before any handler runs.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.selector) {
            case 0:
                EnrollAutoPayFragment.setObservers$lambda12(this.fragment, (UserPaymentToken) obj);
                return;
            case 1:
                EnrollAutoPayFragment.setObservers$lambda25(this.fragment, (Boolean) obj);
                return;
            case 2:
                EnrollAutoPayFragment.setObservers$lambda24(this.fragment, (Boolean) obj);
                return;
            case 3:
                EnrollAutoPayFragment.setObservers$lambda11(this.fragment, (AutoPayBankData) obj);
                return;
            case 4:
                EnrollAutoPayFragment.setObservers$lambda0(this.fragment, (PaymentMethodData) obj);
                return;
            case 5:
                EnrollAutoPayFragment.setObservers$lambda10(this.fragment, (PaymentToken) obj);
                return;
            // Takes selector 6 and any unlisted value, treating the payload as an ErrorObserver.
            default:
                EnrollAutoPayFragment.setObservers$lambda23(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
