/*
 * Renders each prerequisite document as a RecyclerView row: isForViewType claims items that are
 * MyAdapterDelegateModule.ModuleData, onCreateViewHolder inflates upload_doc_item through the
 * module, and onBindViewHolder hands the row's PreRequisiteSubmitData and the listener to the
 * module. Every view holder this delegate makes shares one lazily created module, so the module's
 * view fields are re-pointed at the current row on each bind before any text is set. Tapping the
 * upload button reports the row's data to the UploadDocItemListener. Tapping the info icon opens a
 * dialog whose text depends on the prerequisite code.
 */
package com.pelnelio.scm.module.service.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.SCMButton
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.module.service.model.PreRequisiteSubmitData
import com.pelnelio.scm.module.service.utils.ServiceUtils

class UploadDocumentAdapterDelegate(
    private var callback: UploadDocItemListener?
) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * Created on first use and then reused for every holder, so all rows of this delegate share
     * one module instance and its view fields.
     */
    private val moduleDelegate = lazy { MyAdapterDelegateModule() }
    override fun isForViewType(
        items: List<AdapterDelegateModuleItem>,
        position: Int
    ): Boolean {
        // Only rows holding ModuleData are handled here, and this check is what lets
        // onBindViewHolder cast without testing.
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast throws ClassCastException if the adapter routes another holder type here;
        // payloads are ignored, so every bind redraws the whole row.
        holder as ModuleViewHolder
        items[position].let { data ->
            holder.bindData(data as MyAdapterDelegateModule.ModuleData, callback)
        }
    }

    private fun getModule(): MyAdapterDelegateModule {
        return moduleDelegate.value
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val module = getModule()
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = module.init(layoutInflater, parent)
        // getModule returns the same lazy instance both times, so the holder gets the module that
        // inflated its view.
        return ModuleViewHolder(view, getModule())
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        private val module: MyAdapterDelegateModule = module
        fun bindData(data: MyAdapterDelegateModule.ModuleData, listener: UploadDocItemListener?) {
            module.bindData(itemView, data, listener)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }

    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        private var inflatedView: View? = null
        private var txtVDocStatus: SCMTextView? = null
        private var txtVDocNames: SCMTextView? = null
        private var txtVDocTitle: SCMTextView? = null
        private var txtVDocDetailsId: SCMTextView? = null
        private var btnUploadDocs: SCMButton? = null
        private var icVTrackDocumentId: View? = null

        override fun cleanUp() {

        }

        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            val inflatedView =
                layoutInflater.inflate(
                    R.layout.upload_doc_item,
                    group,
                    false
                )
            return inflatedView
        }


        /**
         * Called on each bind with that row's itemView, overwriting the previous row's references
         * in the shared module; a null view leaves all fields null.
         */
        private fun bindViews(inflatedView: View?) {
            this.inflatedView = inflatedView
            txtVDocStatus =
                inflatedView?.findViewById<SCMTextView>(R.id.txtVDocStatus)
            txtVDocTitle = inflatedView?.findViewById<SCMTextView>(R.id.txtVDocTitle)
            txtVDocNames = inflatedView?.findViewById<SCMTextView>(R.id.txtVDocNames)
            txtVDocDetailsId =
                inflatedView?.findViewById<SCMTextView>(R.id.txtVDocDetailsId)
            btnUploadDocs =
                inflatedView?.findViewById<SCMButton>(R.id.btnUploadDocs)
            icVTrackDocumentId =
                inflatedView?.findViewById<View>(R.id.icVTrackDocumentId)
        }

        fun bindData(itemView: View, data: ModuleData, listener: UploadDocItemListener?) {
            bindViews(itemView)

            // An empty header, as judged by isEmptyString, shows the localized not-available label
            // instead.
            txtVDocNames?.text =
                if (data.uploadDocs.preReq_Header.isEmptyString()) {
                    Utility.getLabelText(R.string.ML_Not_Available_)
                } else {
                    data.uploadDocs.preReq_Header
                }
            txtVDocDetailsId?.text = data.uploadDocs.preReqMessage.toString()

            txtVDocStatus?.text =
                Utility.getLabelText(R.string.ML_Status) + ": " + data.uploadDocs.serviceRequestUserLifeCycleStatusCodeText

            // A fresh listener is set on each bind and captures this row's data; with a null
            // callback the tap does nothing.
            btnUploadDocs?.setOnClickListener {
                if (listener != null) {
                    listener.OnUploadDocItemListener(data.uploadDocs)
                }
            }
            // Upload is offered only when uploadDoc is y in any case and servicePriorityCode is
            // not 1, both after clean(). For example, Y with priority 2 shows the button, while Y
            // with priority 1, or N, hides it.
            if (data.uploadDocs.uploadDoc.clean().equals("y", true) && !data.uploadDocs.servicePriorityCode.clean().equals("1",true)) {
                btnUploadDocs?.makeVisible()
            } else {
                btnUploadDocs?.makeGone()
            }

            // The tooltip text is chosen on each tap. A preReqCode equal to ServiceUtils.LV_CODE,
            // ignoring case, gets the LV tooltip, one equal to ID_CODE gets the general document
            // tooltip, and any other code gets a call-for-details message built from the phone
            // number resource.
            icVTrackDocumentId?.setOnClickListener { view ->
                var mMessageToDisplay = ""
                if (data.uploadDocs.preReqCode.equals(ServiceUtils.LV_CODE, true))
                    mMessageToDisplay = Utility.getLabelText(R.string.ML_LV_Document_Tooltips_)
                else if (data.uploadDocs.preReqCode.equals(ServiceUtils.ID_CODE, true))
                    mMessageToDisplay = Utility.getLabelText(R.string.ML_Document_Tooltips_)
                else
                    mMessageToDisplay = "Please call " + Utility.getResourceString(
                        R.string.ML_DE_Phone_Number_
                    ) + " for details."

                // The cast requires the row to be inflated from an Activity context; any other
                // context throws ClassCastException.
                SCMAlertDialog.showDialog(
                    mMessageToDisplay,
                    view.context as Activity
                )
            }


        }


        /**
         * Wraps one prerequisite record so the adapter's mixed item list can hold it.
         */
        data class ModuleData(var uploadDocs: PreRequisiteSubmitData) :
            AdapterDelegateModuleItem
    }
}
