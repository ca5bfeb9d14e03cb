/*
 * Displays and edits one thermostat's state: an arc control for target temperature, a power
 * button, and four mode cards (eco, cool, heat, fan). The caller supplies the selected option item
 * and the device as a JSON string in the arguments. initArguments turns that string into a
 * DeviceData object that the fragment holds in memory for its whole life. Click listeners flip
 * flags on that object and then call notifyDataChange, which redraws the power button, the mode
 * cards and the room-type label from those flags.
 */
package com.pelnelio.scm.module.smart_home.view

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.ChooseOnBackPress
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.widget.SCMArcView
import com.pelnelio.scm.application.widget.drawabletoolbox.DrawableBuilder
import com.pelnelio.scm.application.widget.popup_menu.SCMMenuItem
import com.pelnelio.scm.application.widget.popup_menu.SCMPopupMenu
import com.pelnelio.scm.databinding.AddThermostatDeviceFragmentBinding
import com.pelnelio.scm.module.smart_home.model.DeviceData

class AddThermostatDeviceFragment : BaseFragment() {

    private lateinit var binding: AddThermostatDeviceFragmentBinding
    /**
     * Read from the arguments; its title becomes the toolbar title.
     */
    private var selectedThermostatItem: OptionItem? = null
    /**
     * The only model state; every listener edits it in place. It stays null only when the fragment
     * was created without arguments.
     */
    private var deviceData: DeviceData? = null
    /**
     * The two oval backgrounds are built once and swapped onto the power button by
     * notifyDataChange.
     */
    private var onButtonBackgroundDrawable: Drawable? = null
    private var offButtonBackgroundDrawable: Drawable? = null

    companion object {
        val TAG_NAME: String = "AddThermostatDeviceFragment"
        val SELECTED_THERMOSTATE_KEY: String = "SELECTED_THERMOSTATE_KEY"
        val DEVICE_DETAIL_KEY: String = "DEVICE_DETAIL_KEY"
        val ADD_DEVICE: String = "ADD_DEVICE"
        val EDIT_PREDD: String = "EDIT_PREDD"
        val REMOVE_DEVICE: String = "REMOVE_DEVICE"

        /**
         * The device is stored as a string, not a parcelable, and initArguments parses it back
         * with Gson; data defaults to null for a fresh device.
         */
        fun getBundleArguments(selectedItem: OptionItem, data: DeviceData? = null): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(SELECTED_THERMOSTATE_KEY, selectedItem)
            bundle.putString(DEVICE_DETAIL_KEY, Utility.convertObjectToString(data))
            return bundle
        }

        /**
         * A null bundle leaves the arguments unset, so initArguments skips parsing and deviceData
         * stays null.
         */
        fun newInstance(bundle: Bundle?): AddThermostatDeviceFragment {
            val fragment = AddThermostatDeviceFragment()
            if (bundle != null) fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViewModel() {}
    override fun setObservers() {}

    /**
     * Returns empty extras, so view models created through this fragment get no default arguments
     * or saved-state handle from it.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    /**
     * Before initArguments runs, selectedThermostatItem is null and the title falls back to an
     * empty string; the three-dots text icon opens the popup menu.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        val title: String = selectedThermostatItem?.title ?: ""
        return getCommonToolBar(title).setRightIconText(
            Utility.getResourceString(R.string.scm_three_dots),
            { view -> showMenuList(view) },
            1,
            "Menu Option",
            Utility.getResourceInt(R.integer.int_20)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AddThermostatDeviceFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters: the drawables and deviceData must exist before setUIData and
     * notifyDataChange read them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initArguments()
        setListenerOnWidgets()
        setUIData()
        notifyDataChange()
    }

    private fun init() {
        // The null checks keep the same drawables when the view is recreated on the same fragment
        // instance, for example after returning from the back stack.
        if (onButtonBackgroundDrawable == null) {
            onButtonBackgroundDrawable = DrawableBuilder()
                .solidColor(Color.parseColor(SCMUIUtils.getButtonColor()))
                .oval()
                .build()
        }

        if (offButtonBackgroundDrawable == null) {
            offButtonBackgroundDrawable = DrawableBuilder()
                .solidColor(ColorUtils.getColorFromAttribute(requireActivity(), R.attr.uiBackgroundGrey))
                .oval()
                .build()
        }
    }

    /**
     * If the JSON is empty, fails to parse or yields null, the stack trace is printed and a blank
     * DeviceData is used instead, so a bad argument never stops the screen from opening.
     */
    private fun initArguments() {
        if (arguments != null) {
            selectedThermostatItem = requireArguments().getParcelable(SELECTED_THERMOSTATE_KEY)
            val deviceJson = requireArguments().getString(DEVICE_DETAIL_KEY)
            var parsedDeviceData: DeviceData? = null
            try {
                if (!deviceJson.isEmptyString()) {
                    parsedDeviceData = Gson().fromJson(deviceJson, DeviceData::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            deviceData = parsedDeviceData
            if (deviceData == null) deviceData = DeviceData()
        }
    }

    private fun setListenerOnWidgets() {
        // Power toggles at any time; the mode cards below accept clicks only while power is on.
        binding.icPowerOnOff.setOnClickListener {
            deviceData?.let { data -> data.isPowerOn = !data.isPowerOn }
            notifyDataChange()
        }
        // A click while power is off is dropped without a redraw, so the stored mode flags stay as
        // they were.
        binding.rlEco.setOnClickListener {
            if (deviceData?.isPowerOn == true) {
                deviceData?.let { data -> data.isEcoOn = !data.isEcoOn }
                notifyDataChange()
            }
        }
        binding.rlCool.setOnClickListener {
            if (deviceData?.isPowerOn == true) {
                deviceData?.let { data -> data.isCoolOn = !data.isCoolOn }
                notifyDataChange()
            }
        }
        binding.rlHeat.setOnClickListener {
            if (deviceData?.isPowerOn == true) {
                deviceData?.let { data -> data.isHeatOn = !data.isHeatOn }
                notifyDataChange()
            }
        }
        binding.rlFan.setOnClickListener {
            if (deviceData?.isPowerOn == true) {
                deviceData?.let { data -> data.isFanOn = !data.isFanOn }
                notifyDataChange()
            }
        }
        binding.rlRoomType.setOnClickListener { showRoomTypeSelectionDialog() }
        // The arc reports progress straight into tempValue with no redraw, because the arc already
        // shows the value it reports.
        binding.arcView.setOnProgressChangeListener(object : SCMArcView.ProgressChangeListener {
            override fun onProgressChange(progress: Int) {
                deviceData?.tempValue = progress
            }
        })
    }

    /**
     * Runs once at view creation; outside temperature and the arc's range are not refreshed by
     * later toggles.
     */
    private fun setUIData() {
        if (deviceData != null) {
            // The temperature number is passed as the first string, next to the unit, and the
            // helper named makeFirstStringWithDoubleSize receives it that way.
            binding.txtOutsideTempValue.text = SCMUIUtils.makeFirstStringWithDoubleSize("${deviceData!!.outSideTemp}", deviceData!!.unit)
            setArcViewData()
        }
    }

    /**
     * While power is off, every card is drawn disabled but the mode flags are kept. Example: with
     * eco on, turning power off greys the eco card, and turning it back on colours eco again with
     * no further click. The arc also accepts touch input only while power is on.
     */
    private fun notifyDataChange() {
        if (deviceData != null) {
            binding.arcView.isEnabled = deviceData?.isPowerOn ?: false
            if (deviceData?.isPowerOn == true) {
                binding.icPowerOnOff.background = onButtonBackgroundDrawable
                enableDisableBottomView(binding.ecoCardView, binding.icEco, binding.txtEco, deviceData?.isEcoOn ?: false)
                enableDisableBottomView(binding.coolCardView, binding.icCool, binding.txtCool, deviceData?.isCoolOn ?: false)
                enableDisableBottomView(binding.heatCardView, binding.icHeat, binding.txtHeat, deviceData?.isHeatOn ?: false)
                enableDisableBottomView(binding.fanCardView, binding.icFan, binding.txtFan, deviceData?.isFanOn ?: false)
            } else {
                binding.icPowerOnOff.background = offButtonBackgroundDrawable
                enableDisableBottomView(binding.ecoCardView, binding.icEco, binding.txtEco, false)
                enableDisableBottomView(binding.coolCardView, binding.icCool, binding.txtCool, false)
                enableDisableBottomView(binding.heatCardView, binding.icHeat, binding.txtHeat, false)
                enableDisableBottomView(binding.fanCardView, binding.icFan, binding.txtFan, false)
            }
            showSelectedRoomType(deviceData?.selectedRoomType)
        }
    }

    /**
     * A missing max or temperature falls back to 0 before being passed to the arc.
     */
    private fun setArcViewData() {
        if (deviceData != null) {
            binding.arcView.setBottomCenterText("Inside Humidity: ${deviceData?.insideHumidity}%")
            binding.arcView.setMax(deviceData?.maxTempValue ?: 0)
            binding.arcView.setProgressWithAnimation(deviceData?.tempValue ?: 0)
        }
    }

    /**
     * A new popup is built on each tap; choosing an item only shows a snackbar with its label.
     */
    private fun showMenuList(view: View) {
        val popupMenu = SCMPopupMenu(view.context, view)
        popupMenu.setMenuItems(getMenuList())
        popupMenu.menuItemClickListener = (object : SCMPopupMenu.OnSCMMenuItemClickListener {
            override fun onSCMMenuItemClick(item: SCMMenuItem) {
                SCMSnackBar.showSnackBar(binding.container, "Menu Item Selected: ${item.label}")
            }
        })
        popupMenu.show()
    }

    /**
     * The ids come from the companion constants and the labels are fixed English text, not string
     * resources.
     */
    private fun getMenuList(): ArrayList<SCMMenuItem> {
        val menuList = ArrayList<SCMMenuItem>()
        menuList.add(SCMMenuItem(ADD_DEVICE, "Add new device", null))
        menuList.add(SCMMenuItem(EDIT_PREDD, "Edit Preferences", null))
        menuList.add(SCMMenuItem(REMOVE_DEVICE, "Remove Device", null))
        return menuList
    }

    /**
     * A card marked on gets the theme colour and an elevation of 5; a card marked off gets the
     * divider colour and no elevation, so it looks flat and greyed out.
     */
    private fun enableDisableBottomView(cardView: MaterialCardView, icon: TextView, text: TextView, isEnable: Boolean) {
        if (isEnable) {
            icon.setTextColor(Color.parseColor(SCMUIUtils.getThemeColor()))
            text.setTextColor(Color.parseColor(SCMUIUtils.getThemeColor()))
            cardView.cardElevation = 5.0F
        } else {
            icon.setTextColor(ColorUtils.getColorFromAttribute(requireActivity(), R.attr.lineDividerColor))
            text.setTextColor(ColorUtils.getColorFromAttribute(requireActivity(), R.attr.lineDividerColor))
            cardView.cardElevation = 0F
        }
    }

    /**
     * The dialog preselects the current room type; pressing back does nothing, so the stored room
     * type stays as it was.
     */
    private fun showRoomTypeSelectionDialog() {
        val singleChoiceSelectedItemListener = object : SingleChoiceItemSelectionListener {
            override fun onItemSelected(item: OptionItem) {
                showSelectedRoomType(item)
            }
        }

        val itemSelectionDialogFragment = ItemSelectionDialogFragment.Builder()
            .title("Select Area")
            .buttonLabel(Utility.getLabelText(R.string.ML_UserRegistration_Btn_Next))
            .singleChoice(
                DeviceData.roomTypeList!!,
                singleChoiceSelectedItemListener,
                deviceData?.selectedRoomType,
                object : ChooseOnBackPress {
                    override fun onBackPress() {
                        //No action needed
                    }
                }
            )
        itemSelectionDialogFragment.show(requireActivity().supportFragmentManager)
    }

    /**
     * A null item changes nothing, so when no room type was ever chosen the label keeps the text
     * set in the layout. A chosen item is cast to OptionItemImpl both to store it and to read its
     * title.
     */
    private fun showSelectedRoomType(item: OptionItem?) {
        if (item != null) {
            deviceData?.selectedRoomType = item as OptionItemImpl
            binding.txtRoomType.text = (item as OptionItemImpl).title
        }
    }
}
