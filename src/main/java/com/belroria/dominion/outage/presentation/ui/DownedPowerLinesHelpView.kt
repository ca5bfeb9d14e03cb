/*
 * Shows a modal panel with text and a phone number for reporting downed power lines, filled in by
 * setData. setData inflates the layout into this view, writes the description and phone, and wires
 * the call button and phone label to open the dialer and then run the close callback. The close
 * button only runs the callback. Dialing uses the phone kept from the latest setData call.
 */
package com.belroria.dominion.outage.presentation.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belroria.sharedstyles.R

class DownedPowerLinesHelpView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        setBackgroundColor(context.getColor(R.color.blackGray))
        // A clickable view consumes the touches it receives, so they do not fall through to views
        // beneath the panel.
        isClickable = true
    }

    private var infoText : DownedPowerLinesText? = null
    fun setData(text: DownedPowerLinesText, closeCallback: () -> Unit){
        infoText = text
        // The layout is attached to this view, and the safe calls below skip any id the inflated
        // layout lacks.
        val view = LayoutInflater.from(context)
            .inflate(com.gallara.oneapp.R.layout.modal_downed_powerlines,this)

        view.findViewById<TextView>(com.gallara.mobileapp.R.id.lblDownedPowerlinesModal)?.text = text.description
        view.findViewById<TextView>((com.gallara.mobileapp.R.id.lblPhoneReportOutage))?.text = text.phone
        view.findViewById<ImageView>(com.gallara.mobileapp.R.id.btnCallDowned)?.setOnClickListener {
            //call action
            callDownedPowerLines()
            closeCallback()
        }

        view.findViewById<TextView>(com.gallara.mobileapp.R.id.lblPhoneReportOutage)?.setOnClickListener{
            callDownedPowerLines()
            closeCallback()
        }

        view.findViewById<ImageView>(com.gallara.mobileapp.R.id.btnCloseModal)?.apply {
            setOnClickListener {
                closeCallback()
            }
        }
    }

    private fun callDownedPowerLines(){
        Intent(Intent.ACTION_DIAL).apply {
            // The number comes from infoText, which setData stores before wiring any click that
            // reaches here.
            data = Uri.parse("tel: ${ infoText?.phone }")
            try {
                context.startActivity(this)
            } catch (e: ActivityNotFoundException) {
                // No app on this device can handle the dial intent.
            }
        }
    }
}
