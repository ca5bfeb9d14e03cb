/*
 * Base view model that gives subclasses one error channel, observed through a read-only LiveData
 * view of the same instance, and one CompositeDisposable that is disposed when the model is
 * cleared.
 */
package com.pelnelio.scm.application.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver

import com.pelnelio.scmdataprovider.ResponseCallback

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

abstract class BaseViewModel : ViewModel(),
    ResponseCallback {

    @JvmField
    val errorObserver: MutableLiveData<ErrorObserver> = MutableLiveData()
    val errorLiveData: LiveData<ErrorObserver>
        get() = errorObserver

    fun getErrorObserver(): MutableLiveData<ErrorObserver> = errorObserver
    val compositeDisposable by lazy { CompositeDisposable() }

    /**
     * Only logs the tag and message, joined into one Throwable through Timber; nothing is posted
     * to errorObserver.
     */
    fun handleError(
        errorMessage: String?,
        errorCode: Int,
        requestTag: String
    ) {
        Timber.e(Throwable(requestTag + ", " + errorMessage))
    }

    override fun onCleared() {

        super.onCleared()
        compositeDisposable.dispose()
    }
}
