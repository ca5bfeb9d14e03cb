/*
 * Routes app-wide events by integer subject to lifecycle-aware listeners. subscribe creates or
 * reuses one EventData per observer-and-subject pair and records it in a key map and in a
 * per-subject list. publish wraps the payload in an SCMEvent and posts it to each EventData in
 * that subject's list. unregister, which EventData calls once it has no observers left, removes
 * the pair from both structures.
 */
package com.pelnelio.scm.application.event_bus

import android.annotation.SuppressLint
import androidx.annotation.IntDef
import androidx.lifecycle.LifecycleOwner

@SuppressLint("StaticFieldLeak")
object EventBus {

    //region ---------------- APP Module Values ----------------

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        SUBJECT_DEFAULT_ADDRESS_CHANGED,
        SUBJECT_SESSION_EXPIRED,
        SUBJECT_MAINTENANCE,
        SUBJECT_ADDRESS_UPDATED,
        NOTIFICATION_UPDATED,
        ONE_TIME_PAYMENT_DONE,
        LIRA_CARE_STATUS_CHANGED,
        INSTALLMENT_PLAN_CHANGED,
        PAYMENT_EXTENSION_CHANGED,
        ENERGY_SHARE_CHANGED,
        ACCOUNT_STATUS_CHANGED,
        AUTOPAY_STATUS_CHANGED,
        REMOVE_CURRENT_BILL_WIDGET,
        CERTIFICATE_EXPIRE,
        PREFERENCE_UPDATED,
        AUTO_PAY_ENROLL_CALL_BACK,
        PAYMENTUS_PAYMENT_SUCCESS_CALL_BACK,
        AUTO_PAY_PAYMENTUS_PAYMENT_SUCCESS,
        RE_REGISTRATION_SUCCESS,
        EDIT_PAYMENT_ACTIVITY_PAYMENTUS,
        EDIT_TRACK_SERVICE_REQUEST,
        RATE_ANALYSIS_ENROLL_CHANGES,
        MAKE_PAYMENNT_FROM_ARRANGEMENT
    )
    /**
     * Lint checks Int parameters marked with this against the listed subject constants; with
     * source retention it is gone at runtime.
     */
    internal annotation class Subject

    //endregion


    //region ---------------- Internal Subject ----------------
    const val SUBJECT_DEFAULT_ADDRESS_CHANGED = 0
    const val SUBJECT_SESSION_EXPIRED = 1
    const val SUBJECT_MAINTENANCE = 3
    const val SUBJECT_ADDRESS_UPDATED = 4
    const val NOTIFICATION_UPDATED = 5
    const val ONE_TIME_PAYMENT_DONE = 6
    const val LIRA_CARE_STATUS_CHANGED = 7
    const val INSTALLMENT_PLAN_CHANGED = 8
    const val PAYMENT_EXTENSION_CHANGED = 9
    const val ENERGY_SHARE_CHANGED = 10
    const val ACCOUNT_STATUS_CHANGED = 11
    const val AUTOPAY_STATUS_CHANGED = 12
    const val REMOVE_CURRENT_BILL_WIDGET = 13
    const val CERTIFICATE_EXPIRE = 14
    const val PREFERENCE_UPDATED = 15
    const val MAKE_PAYMENNT_FROM_ARRANGEMENT = 16
    const val RATE_ANALYSIS_ENROLL_CHANGES=17
    const val EDIT_TRACK_SERVICE_REQUEST = 18
    const val EDIT_PAYMENT_ACTIVITY_PAYMENTUS = 19
    const val RE_REGISTRATION_SUCCESS = 20
    const val AUTO_PAY_PAYMENTUS_PAYMENT_SUCCESS = 21
    const val PAYMENTUS_PAYMENT_SUCCESS_CALL_BACK = 22
    const val AUTO_PAY_ENROLL_CALL_BACK = 23
    //endregion


    private val subjectMap: MutableMap<Int, ArrayList<EventData>> = mutableMapOf()
    /**
     * Maps the key "hash_subject" to the EventData for that observer, so a repeat subscribe reuses
     * it.
     */
    private val eventDataObserverMap: MutableMap<String, EventData> = mutableMapOf()

    /**
     * Does nothing if no one has subscribed to the subject; each receiver gets its own SCMEvent
     * instance.
     */
    fun publish(@EventBus.Subject subject: Int, data: Any?) {
        getLiveData(subject)?.forEach {
            val scmEvent = SCMEvent(subject, data)
            it.update(scmEvent)
        }
    }

    fun publish(@EventBus.Subject subject: Int) {
        getLiveData(subject)?.forEach {
            val scmEvent = SCMEvent(subject)
            it.update(scmEvent)
        }
    }

    private fun createAndGetLiveData(
        @Subject subject: Int,
        observer: EventObserver<SCMEvent>
    ): EventData {
        val observerSubjectKey = createObserverSubjectKey(subject, observer)
        // Because the EventData is reused, subscribing the same observer twice to one subject adds
        // no second list entry.
        var eventData = eventDataObserverMap[observerSubjectKey]
        if (eventData == null) {
            eventData = EventData(subject)
            eventDataObserverMap[observerSubjectKey] = eventData
            val liveDataList = subjectMap.getOrElse(subject) { arrayListOf() }

            // Only the latest maintenance observer is kept
            if (subject == SUBJECT_MAINTENANCE) {
                liveDataList.clear()
            }

            liveDataList.add(eventData)
            // The list is stored back because getOrElse returns a fresh list, not a map entry,
            // when the subject is new.
            subjectMap[subject] = liveDataList
        }
        return eventData
    }

    private fun createObserverSubjectKey(@Subject subject: Int, observer: EventObserver<SCMEvent>): String {
        // For example, an observer with hashCode 12345 on subject 4 gives the key "12345_4".
        return "${
            observer.hashCode()
        }_$subject"
    }

    private fun getLiveData(@Subject subject: Int): ArrayList<EventData>? {
        return subjectMap[subject]
    }

    fun subscribe(
        @Subject subject: Int,
        lifecycleOwner: LifecycleOwner,
        observer: EventObserver<SCMEvent>
    ) {

        // LiveData.observe binds the observer to the owner's lifecycle, so events are delivered
        // only while the owner is at least started.
        createAndGetLiveData(subject, observer).observe(lifecycleOwner, observer)
    }

    fun unregister(@Subject subject: Int, observer: EventObserver<SCMEvent>) {
        val observerSubjectKey = createObserverSubjectKey(subject, observer)
        val eventData = eventDataObserverMap[observerSubjectKey]
        eventData?.let {
            // Rewrites the subject's list without this pair; an unknown key changes nothing.
            val eventDataList = subjectMap.getOrElse(subject) { arrayListOf() }
            eventDataList.remove(eventData)
            subjectMap[subject] = eventDataList
            eventDataObserverMap.remove(observerSubjectKey)
        }
    }
}
