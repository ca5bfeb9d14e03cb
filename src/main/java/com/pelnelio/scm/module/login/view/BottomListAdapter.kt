/*
 * Binds a list of SCMModule entries into RecyclerView cells. Each cell shows the module name, an
 * optional icon glyph taken from a string resource, and a background drawable. The constructor
 * stores the list and computes one cell width from the available total width, dividing by at most
 * three cells. onCreateViewHolder inflates the cell binding and passes needSolidUI so each holder
 * picks its background variant. onBindViewHolder hands the module and position to the holder, and
 * a tap on the cell forwards both to whatever OnItemClickListener the adapter holds when the tap
 * happens.
 */
package com.pelnelio.scm.module.login.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.application.constants.SCMModule
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.widget.IconTextView
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.databinding.CellLoginBottomListBinding

class BottomListAdapter  constructor(
    context: Context,
    moduleList: ArrayList<SCMModule>, totalWidth: Int,
    val needSolidUI: Boolean = false
) : RecyclerView.Adapter<BottomListAdapter.ViewHolder>() {

    private var mContext: Context? = null
    private var mInflater: LayoutInflater? = null
    private var mModuleList: ArrayList<SCMModule>? = null
    /**
     * Caps the divisor in initCellWidth, so with more than three modules each cell still gets a
     * third of the total width.
     */
    private val MAX_NUMBER_OF_CELL_SHOW = 3

    /**
     * Stays 0 when the total width is not positive or the list is empty; setHeightWidthOfView
     * treats 0 as leaving the layout width unchanged.
     */
    private var cellWidth = 0
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(module: SCMModule, position: Int)
    }

    init {
        this.mContext = context
        this.mInflater = LayoutInflater.from(context)
        this.mModuleList = moduleList
        initCellWidth(totalWidth)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(viewHolder: BottomListAdapter.ViewHolder, position: Int) {
        val module = mModuleList!![position]
        viewHolder.setUIData(module,position)

    }

 override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = CellLoginBottomListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding, needSolidUI)
    }

    private fun initCellWidth(totalWidth: Int) {
        if (totalWidth > 0 && mModuleList!!.size > 0) {
            // Example: totalWidth 900 with 5 modules gives 900 / 3 = 300, and with 2 modules gives
            // 900 / 2 = 450; integer division truncates, so 1000 / 3 gives 333. The size check
            // above rules out a division by zero.
            this.cellWidth = totalWidth / Math.min(mModuleList!!.size, MAX_NUMBER_OF_CELL_SHOW)
        }
    }

    private fun setHeightWidthOfView(holder: ViewHolder) {
        if (cellWidth > 0) {
            var lp = holder.cellContainer.layoutParams
            if (lp == null) {
                lp = ViewGroup.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                lp.width = cellWidth
            }
            holder.cellContainer.layoutParams = lp
        }
    }

    override fun getItemCount(): Int {
        // Returns 0 while the list is null instead of throwing.
        return if (mModuleList != null) mModuleList!!.size else 0
    }

    /**
     * Inner, so the click lambda reads the adapter's current onItemClickListener, and a listener
     * set after binding still receives clicks.
     */
    inner class ViewHolder constructor(itemView: CellLoginBottomListBinding, val needSolidUI: Boolean) : RecyclerView.ViewHolder(itemView.root) {
        val cellContainer: RelativeLayout
        val tvModuleName: SCMTextView
        val moduleIcon: IconTextView

        /**
         * Built on the first bind and reused for every later bind of this holder; needSolidUI
         * selects the overload with the two extra arguments.
         */
        private val itemDrawable: Drawable by lazy {
            if (needSolidUI) SCMUIUtils.getOptionItemDrawable(itemView.cellContainer.context, -1, -1)
            else SCMUIUtils.getOptionItemDrawable(itemView.cellContainer.context)
        }

        init {
            this.cellContainer = itemView.cellContainer
            this.tvModuleName = itemView.tvModuleName
            this.moduleIcon = itemView.icon
        }

        fun setUIData(module: SCMModule, position: Int) {
            itemView.background = itemDrawable
            tvModuleName.text = module.moduleName
            // -1 marks a module without an icon, and in that case the icon text is left as it is.
            if (module.moduleIconStringRes != -1) {
                moduleIcon?.let {
                    it.text = itemView.context.getString(module.moduleIconStringRes)

                }
            }
            // Replaces any listener from an earlier bind; the position reported is the one
            // captured at this bind.
            itemView.setOnClickListener {
                onItemClickListener?.onItemClick(
                    module,
                    position
                )
            }
        }
    }
}
