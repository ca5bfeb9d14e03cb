/*
 * One RxJava Function class covering thirty repository mapping steps: construction fixes a
 * Function1 and an integer selector, and apply hands each upstream value, with that Function1, to
 * the static helper the selector names, returning whatever the helper returns. The helpers live on
 * AddressDataRepository, LoginDataRepository, ReportOutageDataRepository and their nested lambda
 * holders. Because the selector is final and never changes after construction, a given instance
 * always routes to the same helper, so selector numbers and the helpers in this switch have to
 * stay matched.
 */
package com.belroria.dominion.outage.data.repository;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class RepositoryDispatchMapper implements Function {
    public final int selector;
    public final Function1 target;

    public RepositoryDispatchMapper(Function1 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    /**
     * p0 is passed on uncast; this class does no type check of its own, and a null value is
     * forwarded as is.
     */
    public final Object apply(Object p0) {
        // Selectors 0 to 28 name one helper each; every other value, negatives included, falls to
        // mapAddReportOutageError in the default branch, so an unmatched selector never throws
        // here.
        switch (this.selector) {
            // 0 and 1 are the only selectors reaching the getOutageStatus$2 holder.
            case 0:
                return AddressDataRepository$getOutageStatus$2.mapPushOutage(this.target, p0);
            case 1:
                return AddressDataRepository$getOutageStatus$2.mapErrorOutage(this.target, p0);
            case 2:
                return ReportOutageDataRepository$addReportOutage$1.switchToDomainOrPush(this.target, p0);
            // 3 to 16 call AddressDataRepository directly; 17 to 19 follow with
            // LoginDataRepository.
            case 3:
                return AddressDataRepository.flattenAddresses(this.target, p0);
            case 4:
                return AddressDataRepository.mapUserInfo(this.target, p0);
            case 5:
                return AddressDataRepository.flatMapOutage(this.target, p0);
            case 6:
                return AddressDataRepository.mapOutageStatus(this.target, p0);
            case 7:
                return AddressDataRepository.mapCachedOutageStatus(this.target, p0);
            case 8:
                return AddressDataRepository.mapAddressOutage(this.target, p0);
            case 9:
                return AddressDataRepository.flatMapOutageStatus(this.target, p0);
            case 10:
                return AddressDataRepository.flatMapAddressOutages(this.target, p0);
            case 11:
                return AddressDataRepository.mapAddressOutageList(this.target, p0);
            case 12:
                return AddressDataRepository.mapLoginAddresses(this.target, p0);
            case 13:
                return AddressDataRepository.mapAddressesForLogin(this.target, p0);
            case 14:
                return AddressDataRepository.mapAddresses(this.target, p0);
            case 15:
                return AddressDataRepository.mapCachedAddressList(this.target, p0);
            case 16:
                return AddressDataRepository.mapCachedAddresses(this.target, p0);
            case 17:
                return LoginDataRepository.mapLoginResult(this.target, p0);
            case 18:
                return LoginDataRepository.mapLoginFlow(this.target, p0);
            case 19:
                return LoginDataRepository.toObservableSource(this.target, p0);
            // 20 onward, default included, call ReportOutageDataRepository; 2 is the one selector
            // reaching its addReportOutage$1 holder.
            case 20:
                return ReportOutageDataRepository.mapCancelOutageReportError(this.target, p0);
            case 21:
                return ReportOutageDataRepository.mapPushObs(this.target, p0);
            case 22:
                return ReportOutageDataRepository.mapPushObsError(this.target, p0);
            case 23:
                return ReportOutageDataRepository.mapCancelOutageReport(this.target, p0);
            case 24:
                return ReportOutageDataRepository.mapStatusChangeApi(this.target, p0);
            case 25:
                return ReportOutageDataRepository.mapCacheStatus(this.target, p0);
            case 26:
                return ReportOutageDataRepository.mapAddReportOutageDomain(this.target, p0);
            case 27:
                return ReportOutageDataRepository.mapAddReportOutage(this.target, p0);
            case 28:
                return ReportOutageDataRepository.switchAddReportOutage(this.target, p0);
            default:
                return ReportOutageDataRepository.mapAddReportOutageError(this.target, p0);
        }
    }
}
