/*
 * Displays message rows in a list that several delegates share, and routes taps on those rows to a
 * MessageClickListener. The delegate claims only ModuleData items. It creates holders whose views
 * are inflated by one lazily built MyAdapterDelegateModule, and each bind passes the delegate's
 * current mode to that module. In NORMAL mode a tap opens the message; in any other mode a tap
 * toggles the message's selected flag. A long press toggles selection in every mode. Views are
 * looked up again into the module's fields on every bind, so those fields describe only the row
 * bound most recently.
 */
package com.pelnelio.scm.module.message.view.adapterdelegate

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.cleanNewLine
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeInvisible
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.application.widget.IconTextView
import com.pelnelio.scm.module.message.model.NotificationMessage

class MessageItemAdapterDelegate(
    private var listener: MessageClickListener?
) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * One module instance is shared by every holder this delegate creates. Each bind writes its
     * fields and uses them right away, before another row can overwrite them.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }
    /**
     * The mode is read at bind time and captured in the click handlers, so a new mode reaches only
     * rows that are bound again.
     */
    var mode = NORMAL

    companion object {
        const val NORMAL = 1
        const val SELECTION = 2
        const val hasMultiSelection = true
    }


    /**
     * Only ModuleData items are matched, which leaves other item types to other delegates.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * Payloads are ignored, so every update binds the whole row again.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData, listener, mode)
    }

    /**
     * init inflates the row without attaching it, so the parent only supplies layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = module.init(inflater, parent)
        return ModuleViewHolder(view, module)
    }

    /**
     * cleanUp has an empty body in MyAdapterDelegateModule, so detaching runs only the base-class
     * behaviour.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Cleanup when view detached
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(
        itemView: View, private val module: MyAdapterDelegateModule
    ) : BasicViewHolder(itemView, module) {
        fun bindData(
            data: MyAdapterDelegateModule.ModuleData,
            listener: MessageClickListener?,
            mode: Int
        ) {
            // adapterPosition is captured at bind time, and the click callbacks report that value
            // until the row is bound again.
            module.bindData(
                itemView = itemView,
                data = data,
                listener = listener,
                position = adapterPosition,
               mode= mode
            )
        }

        fun cleanUpUI() {
            (module as? AdapterDelegateModule)?.cleanUp()
        }
    }

    interface MessageClickListener {
        fun onViewAttachmentClicked(message: NotificationMessage, position: Int)
        fun onViewMessageClicked(message: NotificationMessage, position: Int)
        fun onMessageSelected(message: NotificationMessage, position: Int)

    }


    class MyAdapterDelegateModule : AdapterDelegateModule() {

        private var inflatedView: View? = null
        private var tvMessageTitle: TextView? = null
        private var tvMessageSubTitle: TextView? = null
        private var tvMessageDate: TextView? = null
        private var tvMessageDetail: TextView? = null
        private var btnViewAttachment: IconTextView? = null
        private var btnViewMessage: Button? = null
        private var cbMessage: CheckBox? = null
        private var icMore: TextView? = null

        fun bindData(
            itemView: View,
            data: ModuleData,
            listener: MessageClickListener?,
            position: Int,
            mode:Int
        ) {
            bindViews(itemView)

            // The integer resource is converted to a float, and setTextSize(float) treats it as
            // sp.
            icMore?.setTextSize( Utility.getResourceInt(R.integer.int_12).toFloat())

            tvMessageTitle?.text = data.message.messageCategoryLabel
            tvMessageSubTitle?.text = data.message.messageSubject
            tvMessageDate?.text = data.message.getDisplayableDate()
            // Newlines are removed before the HTML detail is converted for a plain TextView.
            tvMessageDetail?.text = Utility.fromHtml(cleanNewLine(data.message.messageDetail))
            btnViewMessage?.text = "View Message"
            // Color.parseColor throws IllegalArgumentException if the theme color string is not a
            // valid color.
            btnViewMessage?.setTextColor(Color.parseColor(SCMUIUtils.getThemeColor()))

            // In NORMAL mode the checkbox is gone and the unread dot shows only for unread
            // messages. Every other mode shows the checkbox and hides the dot; making it invisible
            // still keeps its space in the layout.
            if(mode == NORMAL) {
                cbMessage?.makeGone()
                if (data.message.isRead.not()) {
                    itemView.findViewById<View>(R.id.indicatorUnRead)?.makeVisible()
                } else {
                    itemView.findViewById<View>(R.id.indicatorUnRead)?.makeInvisible()
                }
            }else{
                cbMessage?.makeVisible()
                itemView.findViewById<View>(R.id.indicatorUnRead)?.makeInvisible()
            }
            // The checked state is set in both modes from the model, so a recycled row never keeps
            // another message's check.
            cbMessage?.isChecked = data.message.selected
            itemView.setForegroundRipple()
            // In selection mode this handler changes only the model flag before notifying the
            // listener. The checkbox shows the new value at the next bind.
            itemView.setOnClickListener {
                if(mode == NORMAL) {
                    listener?.onViewMessageClicked(data.message, position)
                }else{
                    data.message.selected = !data.message.selected
                    listener?.onMessageSelected(data.message, position)
                }
            }
            // Long press toggles selection in any mode, and returning true consumes the event so
            // no click follows.
            itemView.setOnLongClickListener { view -> onItemLongClick(listener, data, position, view) }
            btnViewAttachment?.setOnClickListener { view -> onViewAttachmentClick(listener, data, position, view) }
        }

        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.notification_message_item_view_new, parent, false)
        }

        override fun cleanUp() {
        }

        /**
         * Every lookup starts from the row passed in, and the results overwrite the fields set by
         * the previous bind.
         */
        private fun bindViews(inflatedView: View?) {

            this.inflatedView = inflatedView
            tvMessageTitle = inflatedView?.findViewById(R.id.tvMessageTitle)
            tvMessageSubTitle = inflatedView?.findViewById(R.id.tvMessageSubTitle)
            tvMessageDate = inflatedView?.findViewById(R.id.tvMessageDate)
            tvMessageDetail = inflatedView?.findViewById(R.id.tvMessageDetail)
            btnViewAttachment = inflatedView?.findViewById(R.id.btnViewAttachment)
            btnViewMessage = inflatedView?.findViewById(R.id.btnViewMessage)
            cbMessage = inflatedView?.findViewById(R.id.cbMessage)
            icMore = inflatedView?.findViewById(R.id.icMore)
        }

        private fun onViewAttachmentClick(
            listener: MessageClickListener?,
            data: ModuleData,
            position: Int,
            view: View?
        ) {
            listener?.onViewAttachmentClicked(data.message, position)
        }

        private fun onItemLongClick(
            listener: MessageClickListener?,
            data: ModuleData,
            position: Int,
            view: View?
        ): Boolean {
            // The flag is toggled, not set, so a second long press on a selected message deselects
            // it: true becomes false.
            data.message.selected = (!data.message.selected)

            listener?.onMessageSelected(data.message, position)
            return true
        }

        /**
         * Wrapping a message in ModuleData marks it as an item that isForViewType matches.
         */
        data class ModuleData(val message: NotificationMessage): AdapterDelegateModuleItem
    }
}
