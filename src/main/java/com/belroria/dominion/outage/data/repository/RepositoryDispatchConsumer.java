/*
 * Single RxJava Consumer class covering six repository callbacks: the selector fixed at
 * construction picks which static helper on AddressDataRepository, LoginDataRepository,
 * ReportOutageDataRepository or their nested lambda holders receives each emitted value, with the
 * stored Function1 passed alongside it.
 */
package com.belroria.dominion.outage.data.repository;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class RepositoryDispatchConsumer implements Consumer {
    public final int selector;
    public final Function1 target;

    public RepositoryDispatchConsumer(Function1 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    public final void accept(Object p0) {
        // Selectors 0 to 4 name one helper each; any other value, negatives included, reaches
        // acceptStatusChange in the default branch.
        switch (this.selector) {
            case 0:
                AddressDataRepository$getOutage$apiObs$1.consumeAuthCredentials(this.target, p0);
                return;
            case 1:
                ReportOutageDataRepository$addReportOutage$1.acceptOutageStatusChange(this.target, p0);
                return;
            case 2:
                AddressDataRepository.consumeAddressesForLogin(this.target, p0);
                return;
            case 3:
                AddressDataRepository.consumeAddressesList(this.target, p0);
                return;
            case 4:
                LoginDataRepository.callLoginHandler(this.target, p0);
                return;
            default:
                ReportOutageDataRepository.acceptStatusChange(this.target, p0);
        }
    }
}
