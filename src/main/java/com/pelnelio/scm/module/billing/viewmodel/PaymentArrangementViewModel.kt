/*
 * Turns payment arrangement actions (extension eligibility, installment plans, renewable energy
 * enrollment, flexible due dates and support requests) into repository calls, and hands the
 * replies back to the screen as LiveData. Each tagged request method passes a fixed string tag,
 * and onAPIResponse uses that same tag to decide which LiveData receives the reply. Replies of an
 * unexpected type, with an unknown tag or a null result are dropped without any signal. Errors go
 * to the shared error observer, except code 106, which is broadcast as a certificate expiry event.
 */
package com.pelnelio.scm.module.billing.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.billing.model.EligibleInstallmentPlan
import com.pelnelio.scm.module.billing.model.InstallmentPlanEligibility
import com.pelnelio.scm.module.billing.model.PaymentExtensionEligibility
import com.pelnelio.scm.module.billing.model.RequestInstallmentPlanData
import com.pelnelio.scm.module.billing.network.BillingRepository
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.common.network.CommonRepository
import com.pelnelio.scm.module.renewable_energy.model.RenewableEnrollment
import com.pelnelio.scm.module.renewable_energy.model.Riders
import com.pelnelio.scmdataprovider.model.AppData
import java.util.HashMap

class PaymentArrangementViewModel : BaseViewModel() {
    /**
     * Both repositories are built on first use and are given this view model; the repository
     * methods below carry the tags that onAPIResponse matches on.
     */
    private val commonRepository: CommonRepository by lazy { CommonRepository(this) }
    private val billingRepository: BillingRepository by lazy { BillingRepository(this) }
    /**
     * Each backing field is written only in onAPIResponse, and only from a successful reply whose
     * tag and data type match that field.
     */
    private val extensionEligibility = MutableLiveData<PaymentExtensionEligibility>()
    private val installmentPlan= MutableLiveData<InstallmentPlanEligibility>()
    private val getSelectedInstallment= MutableLiveData<EligibleInstallmentPlan>()
    private val enrollInInstallment= MutableLiveData<Boolean>()
    private val requestPaymentExtension= MutableLiveData<Boolean>()
    private val enrollRenewable= MutableLiveData<RenewableEnrollment>()
    private val flexibleDueDate= MutableLiveData<String>()
    fun checkPaymentExtensionEligibility(accountNumber:String){
        // The tag must match the "CHECK_PAYMENT_EXTENSION_ELIGIBILITY" branch in onAPIResponse, or
        // the reply never reaches extensionEligibility.
        billingRepository.checkPaymentExtensionEligibility("CHECK_PAYMENT_EXTENSION_ELIGIBILITY", accountNumber)
    }
    fun createC4CRequest(
        accountNumber: String,
        utilityAccountNumber: String,
        moduleName: String,
        screenName: String,
        userBehaviour: UserBehaviourUtils.UserBehaviour,
        additionalParams: HashMap<String, Any>? = null,
        existingVar: HashMap<String, Any>? = null,
        ticketNotes: String = "",
        premiseId: String = "",
        autoResolve: Boolean = false
    ) {
        // The argument order differs from this method's parameter order: screenName is passed
        // eighth, after ticketNotes, so check the repository signature before reordering anything.
        commonRepository.addC4CRequestConnectMe(accountNumber,utilityAccountNumber,moduleName,userBehaviour,additionalParams,existingVar,ticketNotes,screenName,premiseId,autoResolve)
    }
    fun enrollInInstallmentPlan(userId: String, accountNumber: String, businessPartner: String, requestInstallmentPlanData: RequestInstallmentPlanData){
        billingRepository.enrollInInstallmentPlan("ENROLL_INSTALLMENT_PLAN", userId, accountNumber,businessPartner,requestInstallmentPlanData)
    }
    fun enrollRenewAbleEnergy(riders: Riders?, actionCode: String){
        billingRepository.enrollRenewAble("ENROLL_RENEWABLE_PROGRAM",riders,actionCode)
    }
    fun getInstallmentPlan(accountNumber:String){
        billingRepository.getInstallmentPlan("GET_INSTALLMENT_PLAN",accountNumber)
    }
    /**
     * The amount is an Int while the other plan values are Strings; the reply fills
     * selectedInstallmentLiveData.
     */
    fun getSelectedInstallment(amount:Int,numberOfInstallments:String,instPlanCat:String,programType:String) {
        billingRepository.getSelectedInstallment("GET_SELECTED_INSTALLMENT",amount,numberOfInstallments,instPlanCat,programType)
    }
    fun sendPaymentExtensionEmail(accountNumber:String, billingDate:Long, isActive:Boolean,paymentDueDate: String?) {
        // No tag is passed here, and no branch of onAPIResponse fills a LiveData from this call.
        billingRepository.sendPaymentExtensionEmail(accountNumber,billingDate,isActive,paymentDueDate)
    }
    fun sendInstallmentPlanEmail(accountNumber:String, balanceAmount:Long,totalAmount:String, installmentMonths: String,monthlyAmount: String,paymentDueDate: String?) {
        // Like the extension email call, this takes no tag, so the screen gets no LiveData update
        // from it.
        billingRepository.sendInstallmentPlanEmail(accountNumber,balanceAmount,totalAmount,installmentMonths,monthlyAmount,paymentDueDate)
    }
    fun submitFlexibleDate(date:String, programType: String){
        // The reply is expected to be the confirmed date as a String, which is published through
        // flexibleDueLiveData.
        billingRepository.submitFlexibleDate("FLEXIBLE_DUE_DATE",date, programType)

    }
    fun setPaymentExtension(userID: String,accountNumber: String,customerNumber:String,balanceTotal: String,deferralDate:String,paymentDueDate: String?){
        billingRepository.setPaymentExtension("SET_PAYMENT_EXTENSION",userID,accountNumber,customerNumber,balanceTotal,deferralDate,paymentDueDate)
    }
    /**
     * The flexible date, renewable enrollment and selected installment streams are exposed as
     * MutableLiveData, so observers can also write to them; the other streams are read-only.
     */
    val flexibleDueLiveData: MutableLiveData<String> get() = flexibleDueDate
    val installmentPlanAsLiveData: LiveData<InstallmentPlanEligibility> get() = installmentPlan
    val extensionEligibilityAsLiveData: LiveData<PaymentExtensionEligibility> get() = extensionEligibility
    val enrollInInstallmentAsLiveData: LiveData<Boolean>get() = enrollInInstallment
    val requestPaymentExtensionAsLiveData: LiveData<Boolean>get() = requestPaymentExtension
    val enrollResponseRenewableEnergy: MutableLiveData<RenewableEnrollment>get() = enrollRenewable
    val selectedInstallmentLiveData: MutableLiveData<EligibleInstallmentPlan>get() = getSelectedInstallment

    /**
     * A null appData, or a subclass other than Success or Error, falls through both branches and
     * is ignored. Setting value on LiveData must happen on the main thread, so this callback has
     * to be called there.
     */
    override fun onAPIResponse(apiMethod: String?, appData: AppData<out Any>?) {
        if (appData is AppData.Success) {
            when (apiMethod) {
                "CHECK_PAYMENT_EXTENSION_ELIGIBILITY"->{
                    // The type check guards the cast. If a reply under this tag carries a
                    // different type, the LiveData keeps its old value and observers are not
                    // notified.
                    if (appData.data is PaymentExtensionEligibility) {
                        extensionEligibility.value = appData.data as PaymentExtensionEligibility
                    }
                }
                "GET_INSTALLMENT_PLAN"->{
                    if (appData.data is InstallmentPlanEligibility) {
                        installmentPlan.value = appData.data as InstallmentPlanEligibility
                    }
                }
                "GET_SELECTED_INSTALLMENT"->{
                    if (appData.data is EligibleInstallmentPlan) {
                        getSelectedInstallment.value = appData.data as EligibleInstallmentPlan
                    }
                }
                "ENROLL_INSTALLMENT_PLAN"->{
                    // Installment enrollment only reports a Boolean outcome. A true or false value
                    // reaches observers, and any other payload is ignored.
                    if (appData.data is Boolean) {
                        enrollInInstallment.value = appData.data as Boolean
                    }
                }
                "SET_PAYMENT_EXTENSION"->{
                    if (appData.data is Boolean) {
                        requestPaymentExtension.value = appData.data as Boolean
                    }
                }
                "ENROLL_RENEWABLE_PROGRAM" ->{
                    if (appData.data is RenewableEnrollment) {
                        enrollRenewable.value = appData.data as RenewableEnrollment
                    }
                }
                "FLEXIBLE_DUE_DATE" ->{
                    if (appData.data is String) {
                        flexibleDueDate.value = appData.data as String
                    }
                }


            }
        } else if (appData is AppData.Error) {
            // Code 106 is published on the EventBus instead of being shown as a normal error, so
            // screens watching only the error observer never see it.
            if (appData.errorCode == 106)
                EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
            else getErrorObserver().value =
                ErrorObserver(apiMethod, appData.errMessage, appData.errorCode).apply {
                    // The observer is built from the tag, then its apiMethod and apiUrl are set
                    // from the values carried by the error itself.
                    this.apiMethod = appData.apiMethod
                    this.apiUrl = appData.apiUrl
                }
        }
    }
}
