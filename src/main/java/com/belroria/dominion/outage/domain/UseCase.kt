package com.belroria.dominion.outage.domain

import com.belroria.dominion.outage.domain.exception.NoAuthCredentialsException
import com.belroria.dominion.outage.domain.executor.PostExecutionThread
import com.belroria.dominion.outage.domain.executor.ThreadExecutor
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.json.JSONException

/**
 * Abstract class for a Use Case (Interactor in terms of Clean Architecture).
 * This interface represents a execution unit for different use cases (this means any use case
 * in the application should implement this contract).
 *
 * By convention each UseCase implementation will return the result using a [DisposableObserver]
 * that will execute its job in a background thread and will post the result in the UI thread.
 */
abstract class UseCase<T, in Params>(private val threadExecutor: ThreadExecutor,
                                     private val postExecutionThread: PostExecutionThread) {
    /**
     * A var because cancel() swaps in a fresh container after disposing this one.
     */
    private var disposables = CompositeDisposable()

    /**
     * Builds an [Observable] which will be used when executing the current [UseCase].
     */
    @Throws(NoAuthCredentialsException::class, JSONException::class)
    abstract fun buildUseCaseObservable(params: Params): Observable<T>

    /**
     * Executes the current use case.
     *
     * @param observer [DisposableObserver] which will be listening to the observable build
     * by [buildUseCaseObservable] method.
     * @param params Parameters used to build/execute this use case.
     */
    @Throws(NoAuthCredentialsException::class, JSONException::class)
    fun execute(observer: DisposableObserver<T>, params: Params) {
        // If building throws, the exception reaches the caller of execute and nothing is
        // subscribed or tracked.
        val observable = this.buildUseCaseObservable(params)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.scheduler, true)
        // subscribeWith returns the observer itself, so it is tracked and disposed with the
        // others.
        addDisposable(observable.subscribeWith(observer))
    }

    /**
     * Dispose from current [CompositeDisposable].
     */
    fun dispose() {
        // A disposed CompositeDisposable disposes anything added later, so execute after this call
        // is cancelled at once.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    fun cancel() {
        dispose()
        // The fresh container lets the use case be executed again after cancelling.
        disposables = CompositeDisposable()
    }

    /**
     * Adds a [Disposable] to the current [CompositeDisposable].
     */
    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
}
