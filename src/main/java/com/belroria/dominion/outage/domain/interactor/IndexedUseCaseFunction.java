/*
 * Routes one RxJava Function's apply call to one of fifteen static mapper methods on the use case
 * classes, choosing the method by an int fixed at construction and passing the stored dependency
 * along with the input. Indexes 0 to 13 each select one mapper, and any other value, negative ones
 * included, reaches PerformSearch.applyResponseMapper.
 */
package com.belroria.dominion.outage.domain.interactor;

import io.reactivex.functions.Function;

import o2.c_2;

/**
 * Dispatches "apply" to the use case mapping function selected by the index
 */
public final class IndexedUseCaseFunction implements Function {
    /**
     * Set once per instance and never changed, so a given instance always calls the same mapper.
     */
    public final int index;
    /**
     * Passed unchanged as the first argument to whichever mapper runs.
     */
    public final c_2 mFunctionDependency;

    public IndexedUseCaseFunction(c_2 dependency, int index) {
        this.index = index;
        this.mFunctionDependency = dependency;
    }

    @Override
    public Object apply(Object o) {
        // Example: index 4 calls GetAddressesForLogin.errorToResponse(dependency, o), while index
        // 14 or -1 falls through to the default branch.
        switch (index) {
            case 0:
                return AddSearchHistory.applyErrorMapper(mFunctionDependency, o);
            case 1:
                return GetAddresses.mapToResponse(mFunctionDependency, o);
            case 2:
                return GetAddresses.errorToResponse(mFunctionDependency, o);
            case 3:
                return GetAddressesForLogin.mapToResponse(mFunctionDependency, o);
            case 4:
                return GetAddressesForLogin.errorToResponse(mFunctionDependency, o);
            case 5:
                return GetAddressesWithOutageStatus.mapToResponse(mFunctionDependency, o);
            case 6:
                return GetAddressesWithOutageStatus.errorToResponse(mFunctionDependency, o);
            case 7:
                return GetOutageStatus.mapToResponse(mFunctionDependency, o);
            case 8:
                return GetOutageStatus.errorToResponse(mFunctionDependency, o);
            case 9:
                return GetSavedPlaces.mapToResponse(mFunctionDependency, o);
            case 10:
                return GetSavedPlaces.errorToResponse(mFunctionDependency, o);
            case 11:
                return GetUserInfo.applyUserInfoMapper(mFunctionDependency, o);
            case 12:
                return GetUserInfo.applyErrorMapper(mFunctionDependency, o);
            case 13:
                return PerformSearch.applyFailureMapper(mFunctionDependency, o);
            default:
                return PerformSearch.applyResponseMapper(mFunctionDependency, o);
        }
    }
}
