package com.pelnelio.scm.module.payment_method.view

import android.util.Log
import com.pelnelio.scm.application.validator.Validator

class CardValidateListener(val fragment: CardDetailFragment) : Validator.OnValidateListener {
    override fun onValidateFailed(errors: List<String>) {
        Log.e("CardDetailFragment", "Error...." + errors[0])
    }

    override fun onValidateSuccess(values: List<String>) {
        // Fills cardData before the else branch reads it with a non-null assertion.
        fragment.fillCardDetail()
        // With actionType 2 the card is saved here. Other values hand the card back to the caller.
        if (fragment.actionType == 2) {
            if (fragment.isForUpdate) {
                //For Update card method
                fragment.updateCardMethod()
            } else {
                //For Add new card method, once the user's payment token has come
                fragment.getUserPaymentToken()
            }
        } else {
            //Return the filled card data to the caller
            fragment.sendSuccessResultBackToCaller(fragment.cardData!!)
        }
    }
}
