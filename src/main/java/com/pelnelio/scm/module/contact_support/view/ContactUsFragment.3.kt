package com.pelnelio.scm.module.contact_support.view

import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.MediaPickerCallback
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.contact_support.viewmodel.ContactUsViewModel

/**
 * Contact form screen. createC4CRequest files at most one ticket, chosen by the message topic and,
 * for uploads, the document type. It then always sends the e-mail request.
 */
class ContactUsFragment : BaseFragment(), MediaPickerCallback {

    //region view Declarations
    private var icvServiceAccount: ItemContentView? = null
    /**
     * The selected topic. Its optionId picks the ticket in createC4CRequest and decides whether
     * the e-mail request is flagged as an upload.
     */
    private var messageTopic: OptionItem? = null
    /**
     * Read only when the topic id is "Upload Document". For any other topic its value has no
     * effect.
     */
    private var docType: OptionItem? = null

    //endregion

    //region View Model Declaration
    internal lateinit var viewModel: ContactUsViewModel
    //endregion

    private var customerNumber: String = ""
    /**
     * Passed unchanged to every ticket request and starts empty.
     */
    private var premiseId: String = ""

    // Sends the C4C ticket matching the selected topic (and document type), then the e-mail request.
    private fun createC4CRequest() {
        // Starts empty so a missing value reaches the request as "" rather than null.
        var serviceAcNo = ""
        // Logged-in users take both numbers from the default service address, and a missing
        // address or field becomes an empty string. Guests supply only the service account through
        // the form field. customerNumber then keeps whatever the property already holds, which is
        // "" unless it was set earlier.
        if (Utility.isUserLoggedIn()) {
            customerNumber = Utility.getDefaultServiceAddress()?.customerNumber ?: ""
            serviceAcNo = Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
        } else {
            // rawText is used as entered. A null view or null text yields "", and no trimming or
            // validation happens here.
            serviceAcNo = icvServiceAccount?.rawText?.toString() ?: ""
        }

        // A null topic or a null optionId skips every ticket. Ids are compared exactly and
        // case-sensitively, so an id that matches no case also sends no ticket, with no error
        // raised here.
        messageTopic?.optionId?.let {
            when (it) {
                "Billing" -> {
                    // Every call passes the same customer and account numbers, fixed strings,
                    // nulls, premiseId and final true. Only the UserBehaviourUtils.ConnectMe value
                    // and the notes builder change between cases. Billing, Rate Information,
                    // Payment, MyAccount, Customer Service, Contractor Referrals and Non-emergency
                    // Safety all share getC4CTicketNotesBilling().
                    viewModel.createC4CRequest(
                        customerNumber,
                        serviceAcNo,
                        "ConnectMe",
                        "Connect Me",
                        UserBehaviourUtils.ConnectMe.contactUsBilling,
                        null,
                        getC4CTicketNotesBilling(),
                        null,
                        premiseId,
                        true
                    )
                }
                "Rate Information" -> {
                    viewModel.createC4CRequest(
                        customerNumber,
                        serviceAcNo,
                        "ConnectMe",
                        "Connect Me",
                        UserBehaviourUtils.ConnectMe.contactUsRateInformation,
                        null,
                        getC4CTicketNotesBilling(),
                        null,
                        premiseId,
                        true
                    )
                }
                "Payment" -> {
                    viewModel.createC4CRequest(
                        customerNumber,
                        serviceAcNo,
                        "ConnectMe",
                        "Connect Me",
                        UserBehaviourUtils.ConnectMe.contactUsPaymentQuestion,
                        null,
                        getC4CTicketNotesBilling(),
                        null,
                        premiseId,
                        true
                    )
                }
                "MyAccount" -> {
                    viewModel.createC4CRequest(
                        customerNumber,
                        serviceAcNo,
                        "ConnectMe",
                        "Connect Me",
                        UserBehaviourUtils.ConnectMe.contactUsMyAccount,
                        null,
                        getC4CTicketNotesBilling(),
                        null,
                        premiseId,
                        true
                    )
                }
                "Customer Service" -> {
                    viewModel.createC4CRequest(
                        customerNumber,
                        serviceAcNo,
                        "ConnectMe",
                        "Connect Me",
                        UserBehaviourUtils.ConnectMe.contactUsCustomerService,
                        null,
                        getC4CTicketNotesBilling(),
                        null,
                        premiseId,
                        true
                    )
                }
                "Contractor Referrals" -> {
                    viewModel.createC4CRequest(
                        customerNumber,
                        serviceAcNo,
                        "ConnectMe",
                        "Connect Me",
                        UserBehaviourUtils.ConnectMe.contactUsContractorReferrals,
                        null,
                        getC4CTicketNotesBilling(),
                        null,
                        premiseId,
                        true
                    )
                }
                "Non-emergency Safety" -> {
                    viewModel.createC4CRequest(
                        customerNumber,
                        serviceAcNo,
                        "ConnectMe",
                        "Connect Me",
                        UserBehaviourUtils.ConnectMe.contactUsNonEmergenecy,
                        null,
                        getC4CTicketNotesBilling(),
                        null,
                        premiseId,
                        true
                    )
                }
                "CCPA/NPA" -> {
                    // Apart from the upload and Other branches, CCPA/NPA is the only topic with
                    // its own notes builder. The rest of the arguments match the other topics.
                    viewModel.createC4CRequest(
                        customerNumber,
                        serviceAcNo,
                        "ConnectMe",
                        "Connect Me",
                        UserBehaviourUtils.ConnectMe.contactUsCCPA,
                        null,
                        getC4CTicketNotesCCPA(),
                        null,
                        premiseId,
                        true
                    )
                }
                "Upload Document" -> {
                    // Reached only for the "Upload Document" topic. If docType or its optionId is
                    // null, or the id matches none of the cases below, no ticket is sent. The
                    // e-mail call after the outer block still runs with its flag set to true.
                    docType?.optionId?.let {
                        when (it) {
                            "Summary Billing Agreement" -> {
                                // Every document type shares getC4CTicketNotesUploadDoc(), so only
                                // the ConnectMe value tells the types apart in the request.
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocSummaryBilling,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "ID Theft" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocIDTheft,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Medical Baseline Application" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocMedicalBaseline,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Landlord Agreement" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocLandlordAgreement,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "APP Application" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocAppApplication,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Letter of Credit" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocLetterCredit,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Certification of Health Application" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocHealthApplication,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Letter of Authorization" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocLetterAuthorization,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "LIRA (AZ)" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocLIRA,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Third-Party Notification" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocThirdParty,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "CARE (CA)" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocCARE,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Proof of Residency" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocProofResidency,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Lease Alternative" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocLeaseAlternative,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Customer Identification" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocCustomerIdentification,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Power of Attorney" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocPowerAttorney,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Bankruptcy" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocBankruptcy,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Receiver" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocReceiver,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Guardianship" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocGuardianship,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                        }
                    }
                }
                "Other" -> {
                    // Other uses its own notes builder, getC4CTicketNotesOther(). Its remaining
                    // arguments are the same as every other branch.
                    viewModel.createC4CRequest(
                        customerNumber,
                        serviceAcNo,
                        "ConnectMe",
                        "Connect Me",
                        UserBehaviourUtils.ConnectMe.contactUsOther,
                        null,
                        getC4CTicketNotesOther(),
                        null,
                        premiseId,
                        true
                    )
                }
            }
        }

        // This runs whether or not a ticket was sent above. With no topic, an unknown topic, or an
        // unmatched document type, the e-mail request still goes out. The let has no safe call, so
        // its value is null when messageTopic or its optionId is null.
        messageTopic?.optionId.let {
            // String?.equals returns false for a null receiver compared with a non-null string,
            // and ignoreCase is false. The flag is therefore true only for the exact,
            // case-sensitive id "Upload Document".
            createEmailRequest(it.equals("Upload Document", false))
        }
    }
}
