/*
 * Forwards billing-screen requests to a repository, tagging each call with a method-name string,
 * and receives every result back through onAPIResponse. That callback matches the tag and writes
 * the payload into the matching LiveData, which screens observe through read-only getters or the
 * public fields. A request tag must equal a branch label in onAPIResponse, or its result is
 * silently dropped. Error results go to the EventBus for code 106 and to errorObserver for all
 * other codes.
 */
package com.pelnelio.scm.module.billing.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.billing.model.AccountOverviewTaxUsageHistory
import com.pelnelio.scm.module.billing.model.BillPDF
import com.pelnelio.scm.module.billing.model.BillSummary
import com.pelnelio.scm.module.billing.model.BillingHistory
import com.pelnelio.scm.module.billing.model.HistoryFilter
import com.pelnelio.scm.module.billing.model.OtherBillsData
import com.pelnelio.scm.module.billing.model.PaymentActivity
import com.pelnelio.scm.module.billing.model.PaymentHistory
import com.pelnelio.scm.module.billing.network.BillingRepository
import com.pelnelio.scm.module.billing.view.adapterdeligates.CurrentBillAdapterDelegate
import com.pelnelio.scm.module.common.model.FileData
import com.pelnelio.scm.module.home.view.adapterdeligates.HomeBillingAdapterDelegate
import com.pelnelio.scmdataprovider.model.AppData

/**
 * Both adapter delegate interfaces are met by getFuturePayments and paymentActivityAsLiveData, so
 * both delegates read the same paymentActivity stream.
 */
class BillingHistoryViewModel : BaseViewModel(), CurrentBillAdapterDelegate.IPaymentActivityViewModel, HomeBillingAdapterDelegate.IPaymentActivityViewModel {
    /**
     * Built on first use and handed this view model, which is how repository responses reach
     * onAPIResponse.
     */
    private val billingRepository: BillingRepository by lazy {
        BillingRepository(this)
    }
    /**
     * These three are exposed directly as MutableLiveData, unlike the private fields below that
     * are exposed through LiveData getters; each is filled by one of the three tags chosen in
     * getOverviewUsageTaxesHistory.
     */
    val accountOverviewHistory = MutableLiveData<ArrayList<AccountOverviewTaxUsageHistory>>()
    val usageHistory = MutableLiveData<ArrayList<AccountOverviewTaxUsageHistory>>()
    val taxesHistory = MutableLiveData<ArrayList<AccountOverviewTaxUsageHistory>>()
    private val billingHistory = MutableLiveData<ArrayList<BillingHistory>>()
    private val paymentHistory = MutableLiveData<ArrayList<PaymentHistory>>()
    private val paymentActivity = MutableLiveData<ArrayList<PaymentActivity>>()
    private val billSummary = MutableLiveData<BillSummary>()
    /**
     * Set only from a Boolean payload answering CANCEL_FUTURE_PAYMENT.
     */
    private val paymentCanceled = MutableLiveData<Boolean>()
    private val billPDFData = MutableLiveData<BillPDF>()
    private val otherBillsData = MutableLiveData<ArrayList<OtherBillsData>>()
    /**
     * Kept apart from billPDFData so an insert-bill PDF from GET_INSERT_BILL_PDF_DATA never
     * replaces the main bill PDF.
     */
    private val otherBillPDFData = MutableLiveData<BillPDF>()
    private val _billingHistoryExcel = MutableLiveData<FileData>()
    private val _paymentHistoryExcel = MutableLiveData<FileData>()
    val billingHistoryExcel:LiveData<FileData> get()=_billingHistoryExcel
    val paymentHistoryExcel:LiveData<FileData> get()=_paymentHistoryExcel
    /**
     * The FileData result arrives under GET_BILL_HISTORY_EXCEL and is published to
     * _billingHistoryExcel.
     */
    fun getBillingHistoryExcel(accountNumber: String, startDate: String, endDate: String) {
        billingRepository.getBillHistoryExcel("GET_BILL_HISTORY_EXCEL", accountNumber, startDate, endDate)
    }
    /**
     * The FileData result arrives under GET_PAYMENT_HISTORY_EXCEL and is published to
     * _paymentHistoryExcel.
     */
    fun getPaymentHistoryExcel(accountNumber: String, startDate: String, endDate: String) {
        billingRepository.getPaymentHistoryExcel("GET_PAYMENT_HISTORY_EXCEL", accountNumber, startDate, endDate)
    }
    /**
     * The outcome is read from paymentCanceled once a Boolean payload comes back.
     */
    fun cancelFuturePayment(id:Long,paymentActivity: PaymentActivity,paymentToken:String) {
        billingRepository.cancelFuturePaymentDe("CANCEL_FUTURE_PAYMENT",id,paymentActivity,paymentToken)
    }
    /**
     * isDue and billDueDate are passed through unchanged; the PDF lands in billPDFData.
     */
    fun getBillPDFData(accountNumber: String,isDue:Boolean,billDueDate:String,invoicId:String) {
        billingRepository.getBillPDFData("GET_BILL_PDF_DATA",accountNumber,isDue,billDueDate,invoicId)
    }
    fun getBillPDFDataAsLiveData():LiveData<BillPDF>{return billPDFData}
    fun getBillSummary(accountNumber: String,invoiceId:String) {
        billingRepository.getBillSummary("GET_BILL_SUMMARY",accountNumber,invoiceId)
    }
    fun getBillSummaryAsLiveData():LiveData<BillSummary>{return billSummary}
    fun getBillingHistory(accountNumber: String, startDate: String, endDate: String) {
        billingRepository.getBillingHistory("GET_BILLING_HISTORY", accountNumber, startDate,
            endDate)
    }
    fun getBillingHistoryAsLiveData(): LiveData<ArrayList<BillingHistory>> {
        return billingHistory
    }
    /**
     * This and getFuturePayments both publish into paymentActivity, so observers see whichever
     * response arrives last.
     */
    fun getFuturePaymentHistory(accountNumber: String) {
        billingRepository.getFuturePaymentHistory("GET_FUTURE_PAYMENT_HISTORY", accountNumber)
    }
    override fun getFuturePayments(accountNumber: String,customerNumber:String,startDate:String,endDate:String,paymentToken:String) {
        billingRepository.getFuturePayments("FUTURE_PAYMENT_LIST", accountNumber,customerNumber,startDate,endDate,paymentToken)
    }
    /**
     * Its result goes to otherBillPDFData, not billPDFData.
     */
    fun getInsertBillPDFData(ebiNumber: String) {
        billingRepository.getInsertBillPDFData("GET_INSERT_BILL_PDF_DATA",ebiNumber)
    }
    fun getOtherBillPDFDataAsLiveData():LiveData<BillPDF>{return otherBillPDFData}
    /**
     * The tag GET_INSERT_BILLS does not follow the method name but must match its branch in
     * onAPIResponse, which fills otherBillsData.
     */
    fun getOtherBillsData(accountNumber: String) {
        billingRepository.getOtherBillsData("GET_INSERT_BILLS",accountNumber)
    }
    fun getOtherBillsDataAsLiveData():LiveData<ArrayList<OtherBillsData>>{return otherBillsData}
    /**
     * For example, an action equal to HistoryAction.USAGE.value selects GET_USAGE_HISTORY and the
     * result lands in usageHistory; an unrecognised value such as one from a new filter falls to
     * GET_TAXES_HISTORY and fills taxesHistory.
     */
    fun getOverviewUsageTaxesHistory(accountNumber: String, startDate: String, endDate: String,action:Int) {
        // Any action other than overview or usage is treated as taxes
        val method = when{
            action == HistoryFilter.HistoryAction.ACCOUNT_OVERVIEW.value ->{
                "GET_ACCOUNT_OVERVIEW"
            }
            action == HistoryFilter.HistoryAction.USAGE.value ->{
                "GET_USAGE_HISTORY"
            }
            else->{
                "GET_TAXES_HISTORY"
            }
        }
        // The raw action is passed on as well as the chosen tag, and the tag alone decides which
        // LiveData receives the reply.
        billingRepository.getAccountOverviewHistory(method, accountNumber, startDate,
            endDate,action)
    }
    override val paymentActivityAsLiveData: LiveData<ArrayList<PaymentActivity>>
        get() = paymentActivity
    fun getPaymentCanceledAsLiveData():LiveData<Boolean>{return this.paymentCanceled}
    fun getPaymentHistory(accountNumber: String, startDate: String, endDate: String) {
        billingRepository.getPaymentHistory("GET_PAYMENT_HISTORY", accountNumber, startDate, endDate)
    }
    fun getPaymentHistoryAsLiveData(): LiveData<ArrayList<PaymentHistory>> {
        return paymentHistory
    }
    /**
     * Only Success and Error values have an effect; a null data or any other AppData value leaves
     * every LiveData untouched.
     */
    override fun onAPIResponse(apiMethod: String?, data: AppData<*>?) {
        if (data is AppData.Success<*>) {
            // An apiMethod matching no branch is ignored. In each branch the type check drops a
            // payload of the wrong kind; list element types are not checked at runtime because
            // generics are erased.
            when (apiMethod) {
                "GET_ACCOUNT_OVERVIEW" -> {
                    if (data.data is List<*>) {
                        // Assigning value uses LiveData.setValue, which must run on the main
                        // thread.
                        accountOverviewHistory.value =  data.data as ArrayList<AccountOverviewTaxUsageHistory>
                    }

                }
                "GET_USAGE_HISTORY" -> {
                    if (data.data is List<*>) {
                        usageHistory.value =  data.data as ArrayList<AccountOverviewTaxUsageHistory>
                    }
                }
                "GET_TAXES_HISTORY" -> {
                    if (data.data is List<*>) {
                        taxesHistory.value =  data.data as ArrayList<AccountOverviewTaxUsageHistory>
                    }
                }

                "GET_BILLING_HISTORY" -> {
                    if (data.data is List<*>) {
                        billingHistory.value = data.data as ArrayList<BillingHistory>
                    }
                }
                "GET_BILL_PDF_DATA" -> {
                    if (data.data is BillPDF) {
                        billPDFData.value = data.data as BillPDF
                    }
                }
                "GET_BILL_SUMMARY" -> {
                    if (data.data is BillSummary) {
                        billSummary.value = data.data as BillSummary
                    }
                }
                "GET_INSERT_BILLS" -> {
                    if (data.data is List<*>) {
                        otherBillsData.value = data.data as ArrayList<OtherBillsData>
                    }
                }
                "GET_INSERT_BILL_PDF_DATA" -> {
                    if (data.data is BillPDF) {
                        otherBillPDFData.value = data.data as BillPDF
                    }
                }
                "GET_PAYMENT_HISTORY" -> {
                    if (data.data is List<*>) {
                        paymentHistory.value = data.data as ArrayList<PaymentHistory>
                    }
                }

                "FUTURE_PAYMENT_LIST", "GET_FUTURE_PAYMENT_HISTORY" -> {
                    if (data.data is List<*>) {
                        paymentActivity.value = data.data as ArrayList<PaymentActivity>
                    }
                }
                "CANCEL_FUTURE_PAYMENT"->{
                    // A payload that is not a Boolean leaves paymentCanceled unchanged, so
                    // observers get no signal for it.
                    if (data.data is Boolean) {
                        paymentCanceled.value = data.data as Boolean
                    }
                }
                "GET_BILL_HISTORY_EXCEL"->{
                    if (data.data is FileData) {
                        _billingHistoryExcel.value = data.data as FileData
                    }
                }
                "GET_PAYMENT_HISTORY_EXCEL"->{
                    if (data.data is FileData) {
                        _paymentHistoryExcel.value = data.data as FileData
                    }
                }
            }
        } else if (data is AppData.Error) {
            // Error code 106 is not shown through errorObserver. It only publishes event CERTIFICATE_EXPIRE on the
            // EventBus.
            if (data.errorCode == 106){
                EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
            }else{
                // The error code is narrowed with toInt, and apply then overwrites the apiMethod
                // given to the constructor with the one carried in the error, so observers see
                // data.apiMethod and data.apiUrl.
                errorObserver.value =
                    ErrorObserver(apiMethod, data.errMessage, data.errorCode.toInt()).apply {
                        this.apiMethod = data.apiMethod
                        this.apiUrl = data.apiUrl
                    }
            }
        }
    }
}
