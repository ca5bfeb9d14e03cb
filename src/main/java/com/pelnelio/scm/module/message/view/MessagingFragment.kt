/*
 * Shows a paged list of notification messages for the mailbox chosen in a tab bar, with search, a
 * category filter and a multi-select mode for starring, restoring or deleting. Every reload goes
 * through refreshMessages, which clears the paging state and calls fetchMessagesFromServer; the
 * view model's LiveData response then reaches addMessagesIntoList, which appends rows and advances
 * pageIndex. The items list backs the RecyclerView adapter, while messages and selectedMessages
 * track the same messages for paging and selection. messageItemDelegate.mode switches between mode
 * 1 and mode 2 (selection), and the toolbar, the selection bar and scroll paging all read it. The
 * RecyclerView adapter is set up in onViewCreated before setupTabLayout starts the first fetch.
 */
package com.pelnelio.scm.module.message.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.constants.SCMModule
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.event_bus.EventObserver
import com.pelnelio.scm.application.event_bus.SCMEvent
import com.pelnelio.scm.application.helper.LoginUserHelper
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.setTabLayoutProperties
import com.pelnelio.scm.application.widget.popup_menu.setDefaultItemAnimator
import com.pelnelio.scm.databinding.FragmentMessagingBinding
import com.pelnelio.scm.module.common.view.adapterdelegate.LoadMoreItemAdapterDelegate
import com.pelnelio.scm.module.message.model.MessageFilter
import com.pelnelio.scm.module.message.model.MessageUtils
import com.pelnelio.scm.module.message.model.NotificationMessage
import com.pelnelio.scm.module.message.model.NotificationsData
import com.pelnelio.scm.module.message.view.adapterdelegate.MessageItemAdapterDelegate
import com.pelnelio.scm.module.message.viewmodel.MessagingViewModel

class MessagingFragment : BaseFragment() {

    companion object {
        /**
         * Copies the caller's entries into a fresh Bundle, so a null argument still gives the
         * fragment a non-null, empty arguments bundle.
         */
        fun newInstance(bundle: Bundle?) = MessagingFragment().apply {
            arguments = Bundle().apply {
                bundle?.let { putAll(it) }
            }
        }

        private const val REQUEST_CODE_MESSAGE_FILTER = 1005
        const val TAG_NAME = "MessagingFragment"
    }

    lateinit var binding: FragmentMessagingBinding
    private lateinit var viewModel: MessagingViewModel
    var searchQuery: String = ""
    /**
     * Adapter rows in display order: one ModuleData per message, plus at most one trailing
     * load-more row while a later page is loading.
     */
    internal val items: ArrayList<AdapterDelegateModuleItem> = arrayListOf()
    /**
     * Messages fetched so far for the current tab and query. Its size is compared with
     * totalRecords to decide whether another page exists.
     */
    private val messages: ArrayList<NotificationMessage> = arrayListOf()
    /**
     * Messages checked in selection mode. The star, restore and delete actions build their id
     * arrays from it.
     */
    internal val selectedMessages: ArrayList<NotificationMessage> = arrayListOf()
    /**
     * Mailbox tab in use. Its moduleId picks the request parameters, the action behaviour and the
     * analytics name. It is lateinit, so it is checked with isInitialized before the first tab is
     * chosen.
     */
    private lateinit var selectedNotificationType: SCMModule
    private var searchView: AutoCompleteTextView? = null
    /**
     * Number of pages received since the last reset. The next request asks for pageIndex + 1, so
     * the first request asks for page 1.
     */
    private var pageIndex: Int = 0
    private var totalRecords: Long = 0
    /**
     * Starts true, so scroll paging stays blocked until the first response arrives. It is set back
     * to true on every fetch or reset.
     */
    private var isLoading = true
    /**
     * Current filter. It is replaced by the filter screen's result and may become null, in which
     * case no category ids are sent.
     */
    private var messageFilter: MessageFilter? = MessageFilter()


    /**
     * Lazy, because messageItemDelegate is built from this callback and the callback in turn reads
     * that delegate.
     */
    private val messageCallback: MessageItemAdapterDelegate.MessageClickListener by lazy {
        object : MessageItemAdapterDelegate.MessageClickListener {
            override fun onViewMessageClicked(message: NotificationMessage, position: Int) {
                // Marks the message read locally and puts a new row object at the same position,
                // so the adapter rebinds that row before the detail screen opens. The position
                // must index items, not messages.
                message.isRead = true
                items[position] =
                    MessageItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(message)
                binding.rcvMessages?.adapter?.notifyItemChanged(position)
                getFragmentNavigationListener()?.loadModuleFragment(
                    "MESSAGE_DETAIL",
                    MessageDetailFragment.createBundleArguments(message)
                )
            }

            override fun onViewAttachmentClicked(message: NotificationMessage, position: Int) {
                SCMSnackBar.showSnackBar(
                    requireActivity(),
                    "View Attachment clicked, Position: $position"
                )
            }

            override fun onMessageSelected(message: NotificationMessage, position: Int) {
                // The first selection switches to mode 2 and rebinds every row so they all show
                // selection state. Later selections rebind only the touched row.
                if (messageItemDelegate.mode != 2) {
                    messageItemDelegate.mode = 2
                    binding.rcvMessages?.adapter?.notifyDataSetChanged()
                    handleSelectionOptionViewVisibility()
                } else {
                    binding.rcvMessages?.adapter?.notifyItemChanged(position)
                }

                // Reads message.selected to decide between adding and removing. Adding is skipped
                // when a message with the same messageId is already present, so one message is not
                // counted twice.
                if (message.selected) {
                    if (selectedMessages.none { it.messageId == message.messageId }) {
                        selectedMessages.add(message)
                    }
                } else {
                    selectedMessages.remove(message)
                }
                updateSelectionOptionViewControls()
                manageToolbar()
            }
        }
    }

    internal val messageItemDelegate: MessageItemAdapterDelegate by lazy {
        MessageItemAdapterDelegate(messageCallback)
    }

    private val searchQueryListener: ToolbarUtils.RightIcon.SearchQueryListener =
        object : ToolbarUtils.RightIcon.SearchQueryListener {
            override fun onQueryChange(newQuery: String) {
                searchQuery = newQuery
            }

            override fun onQuerySubmit(query: String) {
                searchQuery = query
                searchMessage()
            }

            override fun onSearchCanceled() {
                searchQuery = ""
                searchMessage()
            }
        }

    /**
     * onTabSelected and onTabReselected both reload the tab from page 1. Tabs whose tag is not an
     * SCMModule are ignored.
     */
    private val tabSelectionListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
            val notificationType = tab?.tag as? SCMModule
            SLog.e(TAG_NAME, "Tab ReSelected: ${notificationType?.moduleName}")
            if (notificationType != null)
                refreshMessages(notificationType)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            val notificationType = tab?.tag as? SCMModule
            SLog.e(TAG_NAME, "Tab Selected: ${notificationType?.moduleName}")
            if (notificationType != null)
                refreshMessages(notificationType)
        }
    }

    /**
     * Reloads the current tab whenever another part of the app posts NOTIFICATION_UPDATED on the
     * EventBus.
     */
    private val notificationChangeObserver = object : EventObserver<SCMEvent>() {
        override fun onDataChanged(event: SCMEvent) {
            when (event.subject) {
                // Only subject NOTIFICATION_UPDATED triggers a reload here, matching the subscription made in
                // onAttach.
                EventBus.NOTIFICATION_UPDATED -> {
                    refreshMessages(selectedNotificationType)
                }
            }
        }
    }

    /**
     *sets up the Tab Layout
     */
    private fun setupTabLayout() {
        //checking for local messaging types
        val messagingTypes = SCMModuleUtils.getMessagingSubModules()
        // Keeps the previous tab if its moduleId is still offered. Otherwise, or on first setup,
        // it falls back to the last messaging type, e.g. types [Inbox, Sent, Trash] with none
        // chosen selects Trash.
        if (messagingTypes.isNotEmpty()) {
            if (this::selectedNotificationType.isInitialized) {
                val item = messagingTypes.firstOrNull {
                    it.moduleId == selectedNotificationType.moduleId
                }
                if (item == null)
                    selectedNotificationType = messagingTypes.last()
            } else {
                selectedNotificationType = messagingTypes.last()
            }
        }
        messagingTypes.forEach {
            //creating new tab
            binding.tlMessageType?.newTab()?.setText(it.moduleName)
                ?.setContentDescription(it.moduleName)
                ?.setTag(it)?.apply {
                    //adding tab to TabLayout
                    binding.tlMessageType?.addTab(this)

                    //checking for selected type
                    if (it.moduleId == selectedNotificationType.moduleId) {
                        // The selection listener is attached only after all tabs are added, so
                        // this select() and the automatic selection of the first added tab do not
                        // start fetches. The single fetch happens at the end of the method.
                        select()
                    }
                }
        }

        binding.tlMessageType?.setTabLayoutProperties()
        //adding tab selection listener
        binding.tlMessageType?.addOnTabSelectedListener(tabSelectionListener)

        // More than three types, e.g. 4, use MODE_AUTO so tabs can scroll. Three or fewer share
        // the width in MODE_FIXED.
        if (messagingTypes.size > 3) {
            binding.tlMessageType?.tabMode = TabLayout.MODE_AUTO
        } else {
            binding.tlMessageType?.tabMode = TabLayout.MODE_FIXED
        }

        // Starts the first page load for the chosen tab, without needing a tab-selection event.
        refreshMessages(selectedNotificationType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMessagingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListenerOnWidgets()
        setUpRecycleView()
        setupTabLayout()
    }

    private fun setListenerOnWidgets() {
        binding.btnNewMessage?.makeGone()
        binding.btnNewMessage?.setOnClickListener {
            NavigationUtils.openSelectedModule(it.context, "MESSAGE_NEW", null)
        }
        binding.srlMessages?.setColorSchemeColors(
            Color.parseColor(SCMUIUtils.getThemeColor()),
            Color.parseColor(SCMUIUtils.getButtonColor()),
            Color.parseColor(SCMUIUtils.getThemeColor())
        )
        // isRefreshing is cleared at once. A first-page fetch shows the loader dialog instead of
        // the swipe spinner.
        binding.srlMessages?.setOnRefreshListener {
            refreshMessages(selectedNotificationType)
            binding.srlMessages?.isRefreshing = false
        }
        binding.btnToggleSelection?.setOnClickListener {
            // Selects all when the counts differ and clears all when every loaded message is
            // already selected. For example, 4 of 10 selected selects all 10.
            toggleSelection(selectedMessages.size != messages.size)
        }
        binding.icSave?.setOnClickListener {
            // in trash the icon restores the messages, elsewhere it stars them
            if (selectedMessages.isNotEmpty()) {
                // Ids are copied into an array in selection order before the request. When the
                // status update succeeds, the observer cancels the selection and reloads.
                val messageIds =
                    Array(selectedMessages.size) {
                        selectedMessages[it].messageId
                    }
                // The status code sent depends on whether the current tab is MESSAGE_TRASHED.
                if (selectedNotificationType.moduleId == "MESSAGE_TRASHED") {
                    showLoader()
                    viewModel.updateMessagesStatus(
                        messageIds = messageIds,
                        messageStatus = 1
                    )
                } else {
                    showLoader()
                    viewModel.updateMessagesStatus(
                        messageIds = messageIds,
                        messageStatus = 3
                    )
                }
            }
        }
        binding.icDelete?.setOnClickListener {
            if (selectedMessages.isNotEmpty()) {
                activity?.run {
                    SCMAlertDialog.showDialog(
                        getLabelText(
                            if (selectedNotificationType.moduleId != "MESSAGE_TRASHED") {
                                R.string.ML_DeleteMessageConfirmationMessage
                            } else {
                                R.string.ML_PermanentDeleteMessageConfirmationMessage
                            }
                        ),
                        this,
                        positiveTitle = getLabelText(R.string.ML_Continue),
                        positiveListener = View.OnClickListener {
                            // Ids are read when Continue is pressed, so they reflect the selection
                            // at confirmation time.
                            val messageIds =
                                Array(selectedMessages.size) {
                                    selectedMessages[it].messageId
                                }
                            if (selectedNotificationType.moduleId == "MESSAGE_TRASHED") {
                                showLoader()
                                viewModel.deleteNotification(
                                    messageIds = messageIds,
                                )
                            } else {
                                showLoader()
                                viewModel.updateMessagesStatus(
                                    messageIds = messageIds,
                                    messageStatus = 5
                                )
                            }
                        },
                        negativeTitle = getLabelText(R.string.ML_CANCEL)
                    )
                }
            } else {
                // With nothing selected, only an information dialog is shown and no request is
                // made.
                SCMAlertDialog.showDialog(
                    getLabelText(R.string.ML_NoMessageSelected),
                    requireActivity()
                )
            }
        }
    }

    internal fun handleSelectionOptionViewVisibility() {
        // The selection bar shows only in mode 2. The new-message button stays hidden in both
        // modes.
        if (messageItemDelegate.mode == 2) {
            binding.cvSelectionOption?.makeVisible()
            binding.btnNewMessage?.makeGone()
        } else {
            binding.cvSelectionOption?.makeGone()
            binding.btnNewMessage?.makeGone()
        }
    }

    override fun setObservers() {
        // Each page response hides the loader and appends its rows. The status-update and delete
        // observers below both drop the selection and reload the current tab from page 1.
        viewModel.getNotificationMessageAsLiveData().observe(this) { responseModel ->
            hideLoader()
            addMessagesIntoList(responseModel!!)
        }
        viewModel.getNotificationStatusUpdatedAsLiveData().observe(this) {
            hideLoader()
            cancelSelection()
            refreshMessages(selectedNotificationType)
        }
        viewModel.getNotificationStatusDeletedAsLiveData().observe(this) {
            hideLoader()
            cancelSelection()
            refreshMessages(selectedNotificationType)
        }
        // Errors hide the loader and show the server message. isLoading and the load-more row are
        // left as they were.
        viewModel.errorObserver.observe(this) { observer ->
            logHttpError(observer)
            hideLoader()
            SCMAlertDialog.showDialog(observer.message, requireActivity())
        }
    }

    /**
     * One instance is reused, so the row added by addLoadMoreView can be found again with contains
     * and indexOf.
     */
    private val loadMoreAdapterItem by lazy {
        LoadMoreItemAdapterDelegate.MyAdapterDelegateModule.ModuleData()
    }

    private fun addMessagesIntoList(responseModel: NotificationsData) {
        // Publishes the server's unread count. pageIndex advances before rows are appended, so the
        // next scroll request asks for the following page.
        MessageUtils.setUnreadMessageCount(responseModel.totalUnreadCount)
        pageIndex++
        isLoading = false
        // The load-more row must be removed before new rows are appended, otherwise it would sit
        // between the old and new messages.
        removeLoadMoreView()
        totalRecords = responseModel.totalCount
        messages.addAll(responseModel.notifications)
        responseModel.notifications.forEach {
            items.add(MessageItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
        }
        binding.rcvMessages?.adapter?.notifyDataSetChanged()
        // The empty-state text is shown only when the whole list, not just this page, is empty.
        if (items.size > 0) {
            binding.tvNoData?.makeGone()
        } else {
            binding.tvNoData?.makeVisible()
        }
    }

    private fun getToolbarRightIconList(): ArrayList<ToolbarUtils.RightIcon> {

        val rightIconList: ArrayList<ToolbarUtils.RightIcon> = arrayListOf()
        rightIconList.add(
            ToolbarUtils.RightIcon(
                Utility.getResourceString(R.string.scm_sort),
                View.OnClickListener { openFiltersScreen() },
                1,
                getLabelText(R.string.ML_Filter),
                Utility.getResourceInt(R.integer.int_25)
            )
        )

        return rightIconList
    }

    /**
     * View type 1 renders messages through the shared messageItemDelegate, whose mode drives
     * selection display. View type 2 renders the load-more row.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val delegatesManager: AdapterDelegatesManager<List<AdapterDelegateModuleItem>> =
            AdapterDelegatesManager()

        delegatesManager.addDelegate(
            1,
            messageItemDelegate
        )

        delegatesManager.addDelegate(
            2,
            LoadMoreItemAdapterDelegate()
        )

        return delegatesManager
    }

    private fun setUpRecycleView() {

        binding.rcvMessages?.setHasFixedSize(true)
        binding.rcvMessages?.layoutManager = LinearLayoutManager(context)
        binding.rcvMessages?.setDefaultItemAnimator()

        val spaceInPixels = SCMUIUtils.getDimen(R.dimen.horizontal_vertical_cell_spacing)
        binding.rcvMessages?.addItemDecoration(
            SpaceItemDecorator(
                spaceInPixels
            )
        )
        // The adapter holds the items list itself, so later changes to items only need notify
        // calls, not a new adapter.
        binding.rcvMessages?.adapter = BasicRecyclerViewAdapter(items, getDelegateManagerList())
        initScrollListener()
    }

    private fun initScrollListener() {
        binding.rcvMessages?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // No paging while selecting, so the list under the selection does not grow.
                if (messageItemDelegate.mode == 2) return
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager && !isLoading) {
                    // Fires when the last message is fully visible and the server total is larger
                    // than the loaded count. For example, 20 loaded of 45 with position 19 visible
                    // requests page 2 after one page has been received.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == messages.size - 1) {
                        if (totalRecords > messages.size) {
                            fetchMessagesFromServer()
                        }
                    }
                }
            }
        })
    }

    private fun fetchMessagesFromServer() {
        // Does nothing if no user is logged in. In that case isLoading stays true, which blocks
        // scroll paging.
        LoginUserHelper.getLoginUser()?.let {
            // The moduleId chooses fixed messageTypes and messageBoxId values. Unknown ids get an
            // empty messageTypes array and the else box id.
            val messageTypes = when (selectedNotificationType.moduleId) {
                "MESSAGE_INBOX" -> intArrayOf(0, 1, 3)
                "MESSAGE_SENT" -> intArrayOf(5)
                "MESSAGE_STARRED" -> intArrayOf(3)
                "MESSAGE_TRASHED" -> intArrayOf(5)
                else -> intArrayOf()
            }
            val messageBoxId = when (selectedNotificationType.moduleId) {
                "MESSAGE_SENT" -> 8
                "MESSAGE_TRASHED" -> 9
                "MESSAGE_STARRED" -> 10
                else -> 7
            }
            isLoading = true
            binding.tvNoData?.makeGone()
            // The first page shows the full-screen loader. Later pages append the inline load-more
            // row instead.
            if (pageIndex == 0) {
                showLoader()
            } else {
                addLoadMoreView()
            }

            var categoryIds = intArrayOf()
            // Collects non-zero category ids from the filter. For example, categories with ids [0,
            // 4, 7] send [4, 7], and a null or empty filter sends an empty array.
            messageFilter?.let { filter ->
                if (filter.categories.isNotEmpty()) {
                    filter.categories.forEach { category ->
                        if (category.categoryId != 0)
                            categoryIds = categoryIds.plus(category.categoryId)
                    }
                }
            }

            viewModel.getMessagesByUserId(
                pageIndex + 1,
                categoryIds,
                messageTypes,
                searchQuery,
                messageBoxId
            )
        }
    }

    private fun addLoadMoreView() {
        if (!items.contains(loadMoreAdapterItem)) {
            items.add(loadMoreAdapterItem)
            binding.rcvMessages?.adapter?.notifyItemInserted(items.size - 1)
        }
    }

    private fun removeLoadMoreView() {
        if (items.contains(loadMoreAdapterItem)) {
            val position = items.indexOf(loadMoreAdapterItem)
            if (position >= 0) {
                items.remove(loadMoreAdapterItem)
                binding.rcvMessages?.adapter?.notifyItemRemoved(position)
            }
        }
    }

    /**
     * The reset must run before the tab changes and the fetch starts, so pageIndex is 0 and the
     * first-page loader path is taken.
     */
    private fun refreshMessages(notificationType: SCMModule) {
        resetPageData()
        this.selectedNotificationType = notificationType
        fetchMessagesFromServer()
    }

    private fun resetPageData() {
        pageIndex = 0
        totalRecords = 0
        // Clears all three lists together so positions in items and indexes in messages stay
        // aligned for the scroll check.
        items.clear()
        messages.clear()
        selectedMessages.clear()
        isLoading = true
        binding.rcvMessages?.adapter?.notifyDataSetChanged()
        // A reload leaves selection mode, because the selected messages were just cleared.
        if (messageItemDelegate.mode == 2) {
            messageItemDelegate.mode = 1
            manageToolbar()
            handleSelectionOptionViewVisibility()
        }
    }

    /**
     * Search uses whatever searchQuery the toolbar listener last stored and restarts paging from
     * page 1.
     */
    private fun searchMessage() {
        refreshMessages(selectedNotificationType)
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // Mode 1 shows the module title with the filter icon. Otherwise the title is the selection
        // count, e.g. 3 selected gives "3 " plus the selected label, with a cross icon that
        // cancels selection.
        return if (messageItemDelegate.mode == 1) {
            getToolbarForMultipleRightIcon(
                SCMModuleUtils.getModuleLabel("NOTIFICATION"),
                getToolbarRightIconList(), false
            )
        } else {
            getCommonToolBar(
                selectedMessages.size.toString() + " " + getLabelText(R.string.ML_Msg_Selected),
                null,
                null,
                false
            ).setRightIconText(
                Utility.getResourceString(R.string.scm_cross_icon),
                View.OnClickListener { cancelSelection() },
                1,
                getLabelText(R.string.ML_OTP_Btn_Cancel),
                Utility.getResourceInt(R.integer.int_20)
            ).setLeftIconVisible(false)
        }
    }

    private fun cancelSelection() {
        // Clears the selected flag on each message object before emptying the list, so rebound
        // rows show as unchecked.
        selectedMessages.forEach {
            it.selected = false
        }
        selectedMessages.clear()
        messageItemDelegate.mode = 1
        binding.rcvMessages?.adapter?.notifyDataSetChanged()
        manageToolbar()
        handleSelectionOptionViewVisibility()
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[MessagingViewModel::class.java]
    }

    /**
     * Subscribing on attach and unregistering on detach ties the event observer to the fragment's
     * attachment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.subscribe(EventBus.NOTIFICATION_UPDATED, this, notificationChangeObserver)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.unregister(EventBus.NOTIFICATION_UPDATED, notificationChangeObserver)
    }

    private fun openFiltersScreen() {
        startFragmentForResult(
            REQUEST_CODE_MESSAGE_FILTER,
            MessageFilterFragment.newInstance(MessageFilterFragment.createBundle(messageFilter))
        )
    }

    /**
     * Only a RESULT_OK from the filter request replaces the filter and reloads. A cancelled filter
     * screen keeps the current filter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_MESSAGE_FILTER -> {
                    messageFilter = MessageFilterFragment.getFilter(data)
                    refreshMessages(selectedNotificationType)
                }
            }

        }
    }

    private fun updateSelectionOptionViewControls() {
        // Chooses the toggle button label by comparing counts, and the save icon glyph by whether
        // the tab is MESSAGE_TRASHED.
        val selectAll = selectedMessages.size == messages.size
        binding.btnToggleSelection?.text = getLabelText(
            if (selectAll) {
                R.string.ML_DeSelectAll
            } else {
                R.string.ML_SelectAll
            }
        )
        binding.icSave?.text = getString(
            if (selectedNotificationType.moduleId == "MESSAGE_TRASHED") {
                R.string.scm_back_icon
            } else {
                R.string.scm_star_blank
            }
        )
    }

    /**
     *override from the BaseFragment
     *used for analytics
     */
    override val analyticsScreenName: String get() {
        // Before any tab is chosen the inbox name is used. Module ids without a listed name, such
        // as MESSAGE_STARRED, give an empty string.
        if (this::selectedNotificationType.isInitialized) {
            return when (selectedNotificationType.moduleId) {
                "MESSAGE_INBOX" -> {
                    "Notifications Inbox Screen : Menu"
                }
                "MESSAGE_SENT" -> {
                    "Notifications Saved Screen"
                }
                "MESSAGE_TRASHED" -> {
                    "Notifications Trash Details Screen"
                }
                else -> {
                    ""
                }
            }
        } else {
            return "Notifications Inbox Screen : Menu"
        }
    }

    /**
     * Checks or unchecks all message items
     */
    private fun toggleSelection(select: Boolean) {
        // Rebuilds selectedMessages from messages in list order, so the selection matches exactly
        // the loaded messages after the toggle.
        selectedMessages.clear()
        messages.forEach {
            it.selected = select
            if (it.selected)
                selectedMessages.add(it)
        }
        binding.rcvMessages?.adapter?.notifyDataSetChanged()
        manageToolbar()
        updateSelectionOptionViewControls()
    }

}
