/*
 * Shows a full-screen dialog that lists options for one choice or several, with optional search
 * filtering, and reports the result to listeners. The nested Builder packs every option into the
 * arguments bundle and sets the listeners directly on the fragment. onCreate fills in missing
 * listeners and the theme, onCreateView inflates the binding, and onViewCreated reads the
 * arguments, then sets up views, clicks and the adapter, in that order. The adapter calls back
 * into onItemSelected, which edits selectedItems; the Done button hands that list, or its first
 * entry, to the listener.
 */
package com.pelnelio.scm.application.chooser

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.annotation.IntDef
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.databinding.FragmentItemSelectionDialogBinding

class ItemSelectionDialogFragment : BaseDialogFragment(),SingleChoiceItemSelectionListener {
    private var rvOption: RecyclerView?=null
    private var bottomTextDisclaimerId: SCMTextView?=null
    private var topTextDisclaimerId: SCMTextView?=null
    /**
     * Both lists are replaced from the arguments in initArguments; selectedItems is then edited in
     * place by onItemSelected and read by the Done button.
     */
    private var items= arrayListOf<OptionItem>()
    private var selectedItems= arrayListOf<OptionItem>()
    private var pageTitle=""
    private var btnTitle=""
    private var cancelTitle=""
    private var navBtnStyle=NAVIGATION_BUTTON_STYLE_BACK
    private var selectionFor = SelectionFor.NORMAL
    private var multiChoiceListener: MultiChoiceItemSelectionListener?=null
    private var singleChoiceListener: SingleChoiceItemSelectionListener?=null
    private var singleChoiceItemSelectionOtherListener: SingleChoiceItemSelectionOtherListener?=null
    private var isMultiChoice=false
    private var enableSearch=false
    private var searchHint=""
    private var orientation=VERTICAL
    /**
     * Assigned only in setupOptionsView; the search listener and onItemSelected read it, so
     * neither may run before onViewCreated finishes.
     */
    private lateinit var itemAdapter:ItemAdapter
    private lateinit var binding:  FragmentItemSelectionDialogBinding
    private var searchView: SearchView?=null
    /**
     * Set only by the Builder, so a dialog rebuilt from its arguments has none and back presses
     * report nothing.
     */
    private var chooseOnBackPress: ChooseOnBackPress?=null



    companion object{
        const val TAG="ItemSelectionDialogFragment"
        private const val EXTRA_TITLE = "extra_page_title"
        private const val EXTRA_BUTTON_TITLE = "extra_button_title"
        private const val EXTRA_CANCEL_BUTTON_TITLE = "extra_cancel_button_title"
        private const val EXTRA_ITEMS = "extra_option_items"
        private const val EXTRA_SELECTED_ITEMS = "extra_selected_items"
        private const val EXTRA_IS_MULTI_CHOICE = "extra_is_multi_choice"
        private const val EXTRA_ENABLE_SEARCH = "extra_enable_search"
        private const val EXTRA_SEARCH_HINT = "extra_search_hint"
        private const val EXTRA_SELECTION_FOR = "extra_selectionFor"
        private const val EXTRA_NAV_BUTTON_STYLE="extra_nav_button_style"
        private const val EXTRA_ORIENTATION="extra_orientation"
        const val NAVIGATION_BUTTON_STYLE_BACK=1
        const val NAVIGATION_BUTTON_STYLE_CLOSE=2
        /**
         * Not applied to the LinearLayoutManager, which stays vertical; the value is only handed
         * to ItemAdapter.
         */
        const val VERTICAL=2
        const val HORIZAONTAL=1
    }
    /**
     * Lets lint reject other ints passed to Builder.navigationButtonStyle; with SOURCE retention
     * it has no effect at runtime.
     */
    @IntDef(value = [NAVIGATION_BUTTON_STYLE_BACK,NAVIGATION_BUTTON_STYLE_CLOSE])
    @Retention(AnnotationRetention.SOURCE)
    annotation class NavigationButtonStyle

    /**
     * Every change of the query text re-runs the adapter's filter. Submit returns true, which
     * marks the event as handled, so pressing search changes nothing beyond the live filtering.
     */
    private val queryTextListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(s: String?): Boolean {
            itemAdapter.filter.filter(s)
            return true
        }

        override fun onQueryTextSubmit(s: String?): Boolean {
            return true
        }
    }

    /**
     * Any value other than 1 or 2 gives the back arrow, including 0, which getInt returns when the
     * style key is absent.
     */
    private fun getNavBtnIconText():String{
        return when(navBtnStyle){
            NAVIGATION_BUTTON_STYLE_BACK-> getString(R.string.scm_arrow_back)
            NAVIGATION_BUTTON_STYLE_CLOSE->getString(R.string.scm_cross_icon)
            else -> getString(R.string.scm_arrow_back) }
    }

    private fun getNavBtnDescription():String{
        return when(navBtnStyle){
            NAVIGATION_BUTTON_STYLE_BACK-> "Back"
            NAVIGATION_BUTTON_STYLE_CLOSE->"Close"
            else -> "Back" }
    }

    private fun initArguments() {
        arguments?.let {
            pageTitle = it.getString(EXTRA_TITLE,"")
            btnTitle = it.getString(EXTRA_BUTTON_TITLE,"")
            cancelTitle = it.getString(EXTRA_CANCEL_BUTTON_TITLE,"")
            searchHint = it.getString(EXTRA_SEARCH_HINT,"")
            // There is no default here, so a missing key yields 0, which the when branches treat
            // as the back style.
            navBtnStyle = it.getInt(EXTRA_NAV_BUTTON_STYLE)
            orientation = it.getInt(EXTRA_ORIENTATION,VERTICAL)
            isMultiChoice = it.getBoolean(EXTRA_IS_MULTI_CHOICE,false)
            enableSearch = it.getBoolean(EXTRA_ENABLE_SEARCH,false)
            // Reverses the ordinal written by Builder.show, so the value depends on SelectionFor
            // keeping its entry order; an out-of-range index would throw.
            selectionFor = SelectionFor.entries[it.getInt(EXTRA_SELECTION_FOR,SelectionFor.NORMAL.ordinal)]
            items = it.getParcelableArrayList(EXTRA_ITEMS) ?: arrayListOf()
            selectedItems = it.getParcelableArrayList(EXTRA_SELECTED_ITEMS) ?: arrayListOf()
        }
    }

    private fun initViews(view: View) {
        // The left icon always uses scm_arrow_left, whatever navBtnStyle holds. A tap closes the
        // dialog where the mode allows it and then runs the back handling.
        val toolbar = ToolbarUtils.ToolbarData(view.context)
            .setLeftIconText(GlobalAccess.getGlobalAppContext().getString(R.string.scm_arrow_left),View.OnClickListener {
                managePopupDismiss()
                mangeBackClick()
            },1,Utility.getResourceString(R.string.go_back))
            .setCenterHeaderText(pageTitle)
            .setToolBarAccessibilityText(pageTitle)
       // The context is cast to Activity, so the fragment must be attached with an Activity as its
       // context or this throws.
       ToolbarUtils.manageToolbarInsideView(context as Activity, toolbar,view)

        if (btnTitle.isNotEmpty()) binding.btnDone?.text = btnTitle
        if (cancelTitle.isNotEmpty()){
            binding.btnCancel?.text= cancelTitle
           binding.btnCancel?.makeVisible()
        }
        else binding.btnCancel?.makeGone()

        rvOption = view.findViewById(R.id.rvOptionItem)
        bottomTextDisclaimerId = view.findViewById(R.id.bottomTextDisclaimerId)
        topTextDisclaimerId = view.findViewById(R.id.topTextDisclaimerId)
        searchView = view.findViewById(R.id.searchView)
        if(enableSearch) {
            searchView?.makeVisible()
            setupSearchView()
        }else searchView?.makeGone()


        // Done is shown only in multi-choice mode; in single choice a tap on a row presses it in
        // code instead (see onItemSelected).
        if (!isMultiChoice){
            binding.btnDone.makeGone()

        }else{
            binding.btnDone.makeVisible()
        }

       // These two modes override the rules above: Cancel and Done are shown even with no cancel
       // label or in single choice. Only DEFAULT_ACCOUNT shows the disclaimers; for DEEPLINK
       // neither branch touches them, so they keep the layout's visibility.
       if (selectionFor == SelectionFor.DEFAULT_ACCOUNT || selectionFor == SelectionFor.DEEPLINK){
           binding.btnCancel.makeVisible()
           binding.btnDone.makeVisible()
           if (selectionFor == SelectionFor.DEFAULT_ACCOUNT){
               bottomTextDisclaimerId?.makeVisible()
               topTextDisclaimerId?.makeVisible()
           }
       }else{
           bottomTextDisclaimerId?.makeGone()
           topTextDisclaimerId?.makeGone()
       }
    }


    private fun setListenerOnWidgets(view: View) {
        view.findViewById<Button>(R.id.btnDone)?.setOnClickListener {
            // For NORMAL and USAGE the dialog closes before the listener runs. In other modes it
            // stays open after reporting. In single choice, index 0 is the one selection.
            if (selectedItems.size > 0) {
                managePopupDismiss()
                if (isMultiChoice) {
                    multiChoiceListener?.onItemSelected(selectedItems)
                } else {
                    singleChoiceListener?.onItemSelected(selectedItems[0])
                }
            } else {
                activity?.let {
                    // An empty selection never reaches a listener; only the wording of the alert
                    // depends on the mode.
                    val messageId = when (selectionFor) {
                        SelectionFor.DEEPLINK -> R.string.Please_select_an_account
                        SelectionFor.USAGE -> R.string.ML_Please_select_at_least_one_meter
                        else -> R.string.please_select_atleast_one
                    }
                    SCMAlertDialog.showDialog(Utility.getResourceString(messageId), it)
                }
            }
        }
        binding.btnCancel?.setOnClickListener {
            managePopupDismiss()
            mangeBackClick()
        }
       if (selectionFor == SelectionFor.DEFAULT_ACCOUNT)
           // Hands the disclaimer's text and the profile label to Utility.makeClickableSpan. A
           // click on the span reports the fixed key MY_PROFILE through the other-item listener,
           // not through the choice listeners.
           bottomTextDisclaimerId?.let { Utility.makeClickableSpan(it,it.text.toString(),Utility.getLabelText(R.string.ML_MyProfile),object :SCMClickableSpan.OnSpanClickListener{
               override fun onSpanClicked(widget: View) {
                   singleChoiceItemSelectionOtherListener?.onOtherItemSelected("MY_PROFILE")
               }
           }) }
    }


    private fun setupOptionsView() {
        val layoutManager = LinearLayoutManager(context)
        rvOption?.layoutManager = layoutManager

        // Receives the same selectedItems list this fragment edits, and this fragment as its
        // selection listener, so row taps come back to onItemSelected.
        itemAdapter=    ItemAdapter(items, selectedItems,this,orientation,isMultiChoice)
        rvOption?.addItemDecoration(SpaceItemDecorator(SCMUIUtils.getDimen(R.dimen.margin_16dp)))
        rvOption?.adapter = itemAdapter
    }

    private fun setupSearchView() {
        // A blank hint leaves the SearchView's own default hint in place.
        if (searchHint.isNonEmptyString()){
            searchView?.queryHint = searchHint
        }
        searchView?.setOnQueryTextListener(queryTextListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt from its arguments alone (after a rotation or a restart of the process), the
        // dialog reports the choice to the screen that showed it, when that screen listens for it.
        if (singleChoiceListener == null) singleChoiceListener = (parentFragment ?: activity) as? SingleChoiceItemSelectionListener
        // setStyle has to run here, before the dialog is created, for the app theme to apply.
        if (multiChoiceListener == null) multiChoiceListener = (parentFragment ?: activity) as? MultiChoiceItemSelectionListener
        setStyle(DialogFragment.STYLE_NORMAL,R.style.SCMAppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentItemSelectionDialogBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onItemSelected(item: OptionItem) {
        // Traced cases: multi choice with [A, B], tapping A gives [B]. Single choice with [A],
        // tapping B gives [B]. Single choice tapping A again changes nothing, yet still redraws
        // and, in NORMAL, reports A again.
        if (selectedItems.contains(item)){
            if (isMultiChoice){
                selectedItems.remove(item)
            }
        }else{
            if (!isMultiChoice){
                selectedItems.clear()
            }
            selectedItems.add(item)
        }
         itemAdapter.notifyDataSetChanged()

        if (!isMultiChoice && selectionFor == SelectionFor.NORMAL)
            // performClick runs the Done listener even though Done is hidden in single choice. In
            // NORMAL mode a tap therefore closes the dialog and reports the item at once; other
            // modes wait for Done.
            binding.btnDone.performClick()
    }

    override fun onResume() {
        super.onResume()
        // Notify the back-press callback without consuming the key event
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Acts only on key up, so one press gives one call instead of two.
                chooseOnBackPress?.onBackPress()
            }
            false
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, once the dialog window is showing, so the dialog fills the
        // screen instead of using the default dialog size.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the next three calls read the fields set here, and setupOptionsView
        // creates the adapter that search and row taps depend on.
        initArguments()
        initViews(view)
        setListenerOnWidgets(view)
        setupOptionsView()
    }


    private fun managePopupDismiss() {
       if (selectionFor == SelectionFor.NORMAL || selectionFor == SelectionFor.USAGE)
           // The state-loss variant avoids an exception when the host has already saved its state.
           // DEFAULT_ACCOUNT and DEEPLINK are never closed from here.
           dismissAllowingStateLoss()
    }

    private fun mangeBackClick(){
        if (selectionFor == SelectionFor.DEFAULT_ACCOUNT){
            // In DEFAULT_ACCOUNT mode, going back reports an empty item as the choice instead of
            // calling the back-press callback.
            singleChoiceListener?.onItemSelected(OptionItemImpl("",""))
        }else
            chooseOnBackPress?.onBackPress()

    }
    /**
     * Collects options into the argument bundle. Listeners are set as fields directly on the
     * fragment; a dialog rebuilt without them takes the screen that showed it as its choice listener.
     */
    open class Builder{

        private var title=""
        private var btnLabel=""
        private var btnCancelLabel=""
        private var enableSearch=false
        private var isMultiChoice=false
        private var searchHint = ""
        private var selectedItems: ArrayList<out OptionItem> = arrayListOf()
        private var items: ArrayList<out OptionItem> = arrayListOf()
        private var navigationButtonStyle=NAVIGATION_BUTTON_STYLE_BACK
        private var orientation=VERTICAL
        private var selectionFor = SelectionFor.NORMAL
        private var multiChoiceListener: MultiChoiceItemSelectionListener?=null
        private var singleChoiceListener: SingleChoiceItemSelectionListener?=null
        private var singleChoiceItemSelectionOtherListener: SingleChoiceItemSelectionOtherListener?=null
        private var chooseOnBackPress: ChooseOnBackPress?=null


        fun title(title:String) = apply { this.title=title }

        fun buttonLabel(btnLabel:String) = apply { this.btnLabel=btnLabel }

        fun buttonCancelLabel(btnCancelLabel:String) = apply { this.btnCancelLabel=btnCancelLabel }

        /**
         * Calling this is what turns search on; an empty hint keeps the SearchView's default hint.
         */
        fun enableSearch(searchHint:String="") = apply {
            this.enableSearch=true
            this.searchHint=searchHint

        }

        fun navigationButtonStyle(@NavigationButtonStyle navigationButtonStyle:Int) = apply {
            // Values other than the two styles are ignored and leave the previous style in place.
            if (navigationButtonStyle==NAVIGATION_BUTTON_STYLE_BACK || navigationButtonStyle==NAVIGATION_BUTTON_STYLE_CLOSE) this.navigationButtonStyle=navigationButtonStyle }

        fun orientation(orientation:Int) = apply { this.orientation=orientation }

        fun selectionFor(selectionFor:SelectionFor) = apply {this.selectionFor=selectionFor }

        fun multiChoice(items:ArrayList<out OptionItem>,multiChoiceListener: MultiChoiceItemSelectionListener?,selectedItems:ArrayList<out OptionItem>?= null,chooseOnBackPress: ChooseOnBackPress?=null) = apply{
            this.items=items
            // A null or empty list keeps whatever selection was set before, which by default is
            // empty.
            if(selectedItems != null && selectedItems.isNotEmpty())this.selectedItems= selectedItems
            this.multiChoiceListener=multiChoiceListener
            this.chooseOnBackPress=chooseOnBackPress
            isMultiChoice=true
        }

        fun singleChoice(items:ArrayList<out OptionItem>,singleChoiceListener: SingleChoiceItemSelectionListener?,item:OptionItem?= null,chooseOnBackPress: ChooseOnBackPress?=null) = apply{
            this.items=items
                // A null item leaves the earlier selection unchanged rather than clearing it.
                item?.let { this.selectedItems= arrayListOf(item)}
            this.singleChoiceListener=singleChoiceListener
            this.chooseOnBackPress=chooseOnBackPress
            this.isMultiChoice=false
        }

        fun setOtherCallBack(singleChoiceItemSelectionOtherListener: SingleChoiceItemSelectionOtherListener?) = apply{
            this.singleChoiceItemSelectionOtherListener=singleChoiceItemSelectionOtherListener
        }

        fun show(fragmentManager: FragmentManager){
            // With no items, nothing is shown and no listener is ever called.
            if (items.isNotEmpty()){
                val dialogFragment = ItemSelectionDialogFragment()
                val bundle = Bundle()
                bundle.putString(EXTRA_TITLE,title)
                bundle.putString(EXTRA_BUTTON_TITLE,btnLabel)
                bundle.putString(EXTRA_CANCEL_BUTTON_TITLE,btnCancelLabel)
                bundle.putParcelableArrayList(EXTRA_ITEMS,items)
                bundle.putParcelableArrayList(EXTRA_SELECTED_ITEMS,selectedItems)
                bundle.putBoolean(EXTRA_IS_MULTI_CHOICE,isMultiChoice)
                bundle.putInt(EXTRA_NAV_BUTTON_STYLE,navigationButtonStyle)
                bundle.putInt(EXTRA_ORIENTATION,orientation)
                bundle.putBoolean(EXTRA_ENABLE_SEARCH,enableSearch)
                bundle.putString(EXTRA_SEARCH_HINT,searchHint)
                bundle.putInt(EXTRA_SELECTION_FOR,selectionFor.ordinal)
                dialogFragment.arguments = bundle
                // Only the listener for the chosen mode is passed on. onCreate may still fill the
                // other listener from the parent fragment or activity.
                if (isMultiChoice){
                    dialogFragment.multiChoiceListener = multiChoiceListener
                }else{
                    dialogFragment.singleChoiceListener = singleChoiceListener
                }
                dialogFragment.singleChoiceItemSelectionOtherListener =singleChoiceItemSelectionOtherListener
                dialogFragment.chooseOnBackPress = chooseOnBackPress
                dialogFragment.show(fragmentManager, TAG)
            }
        }

    }

}
