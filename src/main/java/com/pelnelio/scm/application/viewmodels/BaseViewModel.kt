package com.pelnelio.scm.application.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pelnelio.scmdataprovider.ResponseCallback

import io.reactivex.disposables.CompositeDisposable

import timber.log.c_2

abstract class BaseViewModel : ViewModel(),
    ResponseCallback {

    /**
     * errorLiveData exposes this same object read-only to observers.
     */
    val errorObserver: MutableLiveData<String> = MutableLiveData()
    val errorLiveData: LiveData<String>
        get() = errorObserver
    val compositeDisposable by lazy { CompositeDisposable() }

    fun handleError(
        errorMessage: String?,
        errorCode: Int,
        requestTag: String
    ) {
        c_2.c(Throwable(requestTag + ", " + errorMessage))
    }

    override fun onCleared() {

        super.onCleared()
        // Disposing cancels every subscription added to compositeDisposable once the ViewModel is
        // cleared.
        compositeDisposable.dispose()
    }
}
