/*
 * Shows a list of modules as equal-width cells, each with the module's name and an icon glyph, and
 * passes clicks to a listener. The cell width is worked out once, in the constructor, from the
 * given RecyclerView width and the list size. onBindViewHolder gives each module and its position
 * to ViewHolder.setUIData. setUIData fills the text, picks the glyph and attaches the click
 * handler that calls the adapter's listener.
 */
package com.pelnelio.scm.module.contact_support.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.constants.SCMModule
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.widget.IconTextView

class BottomListAdapterDE(
  context: Context,
  moduleList: ArrayList<SCMModule>,
  mRecyclerViewWidth: Int
) :
  RecyclerView.Adapter<BottomListAdapterDE.ViewHolder>() {
  /**
   * Upper bound on the divisor for the cell width, so lists longer than this still give each cell
   * a third of the width.
   */
  private val MAX_NUMBER_OF_CELL_SHOW: Int = 3
  private var cellWidth: Int = 0

  /**
   * Stores the constructor's list itself, not a copy; getItemCount treats null as zero items.
   */
  private var mModuleList: ArrayList<SCMModule>? = null
  private var mContext: Context? = context
  private var mInflater: LayoutInflater? = null

  /**
   * The list must be assigned before initCellWidth runs, because that method dereferences
   * mModuleList with !!.
   */
  init {
    this.mModuleList = moduleList
    mInflater = LayoutInflater.from(context)
    initCellWidth(mRecyclerViewWidth)
  }

  /**
   * Stays null until setOnItemClickListener is called, and clicks do nothing until then; it is
   * read at click time, so a listener set later also reaches cells that are already bound.
   */
  private var onItemClickListener: OnItemClickListener? = null

  fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
    this.onItemClickListener = onItemClickListener
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.setUIData(mModuleList!![position], position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // Inflated with no parent, so the root view gets no layout params from the RecyclerView at
    // this point.
    val view: View =
      mInflater!!.inflate(R.layout.cell_login_bottom_list_de, null)

    return ViewHolder(view)
  }

  // Splits the available width evenly over at most MAX_NUMBER_OF_CELL_SHOW cells
  private fun initCellWidth(recyclerViewWidth: Int) {
    // A width of 900 gives 450 per cell for 2 modules and 300 per cell for 5; a zero width or an
    // empty list leaves cellWidth at 0.
    if (recyclerViewWidth > 0 && mModuleList!!.size > 0) {
      cellWidth =
        recyclerViewWidth / (if (mModuleList!!.size < MAX_NUMBER_OF_CELL_SHOW) mModuleList!!.size else MAX_NUMBER_OF_CELL_SHOW)
    }
  }

  /**
   * Reuses the container's existing layout params or creates wrap-content-height ones, and does
   * nothing while cellWidth is 0.
   */
  private fun setHeightWidthOfView(holder: ViewHolder) {
    if (cellWidth > 0) {
      var params: ViewGroup.LayoutParams? = holder.cellContainer.layoutParams
      if (params == null) {
        params =
          ViewGroup.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
      } else {
        params.width = cellWidth
      }

      holder.cellContainer.layoutParams = params
    }
  }

  override fun getItemCount(): Int {
    return mModuleList?.size ?: 0
  }

  inner class ViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * The `as` casts throw if the inflated layout lacks these ids; the icon uses a typed lookup
     * instead and is null-checked in setUIData.
     */
    val cellContainer = itemView.findViewById(R.id.cellContainer) as View
    val tvModuleName = itemView.findViewById(R.id.tvModuleName) as TextView

    val moduleIcon =
      itemView.findViewById<IconTextView>(R.id.icon)
    private val itemDrawable: Drawable by lazy {
      SCMUIUtils.getOptionItemDrawable(itemView.context)
    }

    fun setUIData(module: SCMModule, adapterPosition: Int) {
      tvModuleName.text = module.moduleName

      // An icon resource of -1 means the module has no icon, and the glyph text is not touched.
      if (module.moduleIconStringRes != -1 && moduleIcon != null) {
        // These four module ids get fixed glyph strings whatever their moduleIconStringRes holds;
        // all other ids use the module's own resource.
        moduleIcon.text = when (module.moduleId) {
          "MANAGE_NOTIFICATION" -> {
            itemView.context.getString(R.string.scm_Payments_fill)
          }
          "MANAGE_GENERAL_SUPPORT" -> {
            itemView.context.getString(R.string.scm_support_agent)
          }
          "MANAGE_PROGRAMS" -> {
            itemView.context.getString(R.string.scm_quiz_fill)
          }
          "MANAGE_MY_ACCOUNT" -> {
            itemView.context.getString(R.string.scm_manage_account)
          }
          else -> {
            itemView.context.getString(module.moduleIconStringRes)
          }
        }
      }


      // The handler is replaced on every bind, so a recycled view reports the module and position
      // it was bound with most recently.
      itemView.setOnClickListener {
        onItemClickListener?.onItemClick(module, adapterPosition)
      }
    }
  }

  interface OnItemClickListener {
    fun onItemClick(module: SCMModule, position: Int)
  }
}
