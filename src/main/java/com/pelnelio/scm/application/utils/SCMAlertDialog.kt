/*
 * Builds and shows a custom-layout alert dialog with up to three text buttons, an optional title
 * and a message that may carry HTML links or a pay-bill placeholder. Callers fill an
 * SCMAlertController through SCMAlertDialogBuilder, and create() passes that controller to
 * apply(), which inflates the layout, hides empty parts, wires the button clicks and builds the
 * AlertDialog; show() then displays it. The companion functions wrap this chain with defaults, and
 * showLogoutMessage adds a dialog whose button posts a logout request and returns to the login
 * screen once that request succeeds.
 */
package com.pelnelio.scm.application.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Base64
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.application.widget.FontConstant
import com.pelnelio.scm.module.login.view.LoginActivity
import com.pelnelio.scm.module.my_profile.network.MyProfileParser
import com.pelnelio.scmdataprovider.ResponseCallback
import com.pelnelio.scmdataprovider.model.AppData

/**
 * The private constructor leaves create() as the only way to get an instance, and create() always
 * runs apply() first, so the lateinit views and alertDialog are set before show() can be called.
 */
class SCMAlertDialog private constructor() {

	/**
	 * The same controller object is read again inside the button listeners at click time, so
	 * changing its listeners or dissmissOnButtonClick after create() still changes what a click
	 * does, while texts are fixed once apply() has run.
	 */
	lateinit var scmAlertController: SCMAlertController

	lateinit var alertTitle: TextView
	lateinit var btn_positive: TextView
	lateinit var btn_negative: TextView
	lateinit var btn_neutral: TextView

	lateinit var title_template: View
	lateinit var contentPanel: View
	lateinit var buttonPanel: View
	lateinit var message: TextView

	lateinit var alertDialog: AlertDialog


	/**
	 * Visibility rules follow from empty checks: a null or empty button title hides that button,
	 * and the whole button row is hidden only when all three are empty. For example, with only a
	 * positive title set, the row shows just the positive button.
	 */
	fun apply(scmAlertController: SCMAlertController) {
		this.scmAlertController = scmAlertController

		val alert = AlertDialog.Builder(scmAlertController.activity)

		val inflater = scmAlertController.activity.layoutInflater
		// Inflated with a null parent because AlertDialog.Builder.setView attaches it later.
		val layout: View = inflater.inflate(R.layout.scm_alert_dialog_with_text, null)
		title_template = layout.findViewById(R.id.title_template)
		alertTitle = layout.findViewById(R.id.alertTitle);
		contentPanel = layout.findViewById(R.id.contentPanel);
		message = layout.findViewById(R.id.message);

		buttonPanel = layout.findViewById(R.id.buttonPanel)
		btn_neutral = layout.findViewById(R.id.btn_neutral)
		btn_negative = layout.findViewById(R.id.btn_negative)
		btn_positive = layout.findViewById(R.id.btn_positive)
		// Links in the message, whether from HTML anchors or the clickable span, use the app's
		// button color.
		message.setLinkTextColor(Color.parseColor(SCMUIUtils.getButtonColor()))

		val isNegativeEmpty = TextUtils.isEmpty(scmAlertController.negativeButtonTitle)
		val isPositiveEmpty = TextUtils.isEmpty(scmAlertController.positiveButtonTitle)
		val isNeutralEmpty = TextUtils.isEmpty(scmAlertController.neutralButtonTitle)

		val isTitleEmpty = TextUtils.isEmpty(scmAlertController.title)
		val isMsgEmpty = TextUtils.isEmpty(scmAlertController.message)

		btn_neutral.setVisibility(if (isNeutralEmpty) View.GONE else View.VISIBLE)
		btn_negative.setVisibility(if (isNegativeEmpty) View.GONE else View.VISIBLE)
		btn_positive.setVisibility(if (isPositiveEmpty) View.GONE else View.VISIBLE)

		title_template.setVisibility(if (isTitleEmpty) View.GONE else View.VISIBLE)
		contentPanel.setVisibility(if (isMsgEmpty) View.GONE else View.VISIBLE)
		buttonPanel.setVisibility(if (isNeutralEmpty && isNegativeEmpty && isPositiveEmpty) View.GONE else View.VISIBLE)

		// The placeholder path skips HTML parsing entirely, so a message that contains the
		// placeholder and also HTML tags shows the tags as plain text.
		if (scmAlertController.message.contains("{_paybillnavigation}")) {
			val navigateClickMessage =
				scmAlertController.message.replace("{_paybillnavigation}", "click here")

			message.text = navigateClickMessage
			// Only the replaced "click here" words become tappable. The tap opens the pay-bill
			// module and finishes the host activity, and it does not dismiss the dialog itself.
			Utility.makeClickableSpan(message, navigateClickMessage, "click here", object :
				SCMClickableSpan.OnSpanClickListener {
				override fun onSpanClicked(widget: View) {
					NavigationUtils.openSelectedModule(widget.context, "PAY_BILL")
					scmAlertController.activity.finish()
				}
			})
		} else {
			message.setTextIsSelectable(true)
			// Tappable anchors need LinkMovementMethod, and setting autoLinkMask to 0 stops
			// auto-linking from replacing the HTML link spans.
			if (scmAlertController.message.contains("<a") &&
				scmAlertController.message.contains(
					"href"
				)
			) {
				message.autoLinkMask = 0
				message.movementMethod = LinkMovementMethod.getInstance()
			}
			message.text = Utility.fromHtml(scmAlertController.message)
		}

		// Runs even for an empty title, whose template view is already hidden.
		alertTitle.text = Utility.fromHtml(scmAlertController.title);
		// The bold face applies only when the title exactly matches this label, compared
		// case-sensitively.
		if (!isTitleEmpty && scmAlertController.title.equals(Utility.getLabelText(R.string.ML_PaperlessEnrollConfirmationTitle), false)) {
			alertTitle.typeface = FontConstant.getDefaultBoldTypeface()
		}
		if (!isNeutralEmpty)
			btn_neutral.text = scmAlertController.neutralButtonTitle

		if (!isNegativeEmpty)
			btn_negative.text = scmAlertController.negativeButtonTitle

		if (!isPositiveEmpty)
			btn_positive.text = scmAlertController.positiveButtonTitle


		alert.setView(layout);
		alert.setCancelable(scmAlertController.cancelable)

		// The window background is cleared so that only the inflated layout's own background shows
		// around the content.
		alertDialog = alert.create();
		alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

		// The dialog is dismissed before the listener runs, and a null listener just leaves the
		// click as a dismiss.
		btn_positive.setOnClickListener { v ->
			if (scmAlertController.dissmissOnButtonClick) {
				alertDialog.dismiss()
			}
			this.scmAlertController.positiveButtonClick?.onClick(v)
		}

		btn_negative.setOnClickListener { v ->
			if (scmAlertController.dissmissOnButtonClick) {
				alertDialog.dismiss()
			}
			this.scmAlertController.negativeButtonClick?.onClick(v)
		}
		btn_neutral.setOnClickListener { v ->
			if (scmAlertController.dissmissOnButtonClick) {
				alertDialog.dismiss()
			}
			this.scmAlertController.neutralButtonClick?.onClick(v)
		}
	}

	/**
	 * Any exception from building the adapter is printed and turned into a null return, so callers
	 * must handle null.
	 */
	fun getChoiceAdapter(context: Context, dailogItems: Array<CharSequence>, layout: Int): ArrayAdapter<CharSequence>? {
		try {

			return ArrayAdapter<CharSequence>(  //build the adapter
				context,
				layout,
				dailogItems
			)
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return null
	}

	fun show() {
		alertDialog.show()
	}

	/**
	 * Holds every setting the dialog reads. Null and empty button titles are treated the same, and
	 * a hidden button never shows its listener's effect.
	 */
	class SCMAlertController(var activity: Activity) {
		var title: String = ""
		var message: String = ""
		var isHTML = false

		var positiveButtonClick: View.OnClickListener? = null
		var positiveButtonTitle: CharSequence? = ""
		var negativeButtonClick: View.OnClickListener? = null
		var negativeButtonTitle: CharSequence? = ""
		var neutralButtonClick: View.OnClickListener? = null
		var neutralButtonTitle: CharSequence? = ""
		/**
		 * The controller defaults to not cancelable, but showSimpleDialog and
		 * showDialogWithCallback default to cancelable, while showDialog defaults to false.
		 */
		var cancelable: Boolean = false
		/**
		 * When false, the buttons only call their listeners, and closing the dialog is up to the
		 * caller.
		 */
		var dissmissOnButtonClick: Boolean = true



		var lineSpacing = 1.0f

		/**
		 * Passing a null or empty title hides this button even if a listener is given.
		 */
		fun setPositiveButton(title: CharSequence?, listener: View.OnClickListener?) {
			this.positiveButtonTitle = title
			this.positiveButtonClick = listener
		}

		fun setNegativeButton(title: CharSequence?, listener: View.OnClickListener?) {
			this.negativeButtonTitle = title
			this.negativeButtonClick = listener

		}

		fun setNeutralButton(title: CharSequence?, listener: View.OnClickListener?) {
			this.neutralButtonTitle = title
			this.neutralButtonClick = listener
		}

		fun setIsHTML(it: Boolean) {
			isHTML = it
		}

		fun asSingleChoice(contents: List<String>, selectedIndex: Int) {

		}

	}

	/**
	 * Each builder owns one controller, and each setter returns the builder so calls can be
	 * chained.
	 */
	class SCMAlertDialogBuilder(activity: Activity) {
		var scmAlertController: SCMAlertController = SCMAlertController(activity)

		fun setMesage(message: String): SCMAlertDialogBuilder {
			scmAlertController.message = message
			return this
		}

		fun setTitle(title: String): SCMAlertDialogBuilder {
			scmAlertController.title = title
			return this
		}

		fun setPositiveButton(title: CharSequence?, listener: View.OnClickListener?): SCMAlertDialogBuilder {
			scmAlertController.setPositiveButton(title, listener)
			return this
		}

		fun setNegativeButton(title: CharSequence?, listener: View.OnClickListener?): SCMAlertDialogBuilder {
			scmAlertController.setNegativeButton(title, listener)
			return this
		}

		fun setNeutralButton(title: CharSequence?, listener: View.OnClickListener?): SCMAlertDialogBuilder {
			scmAlertController.setNeutralButton(title, listener)
			return this
		}

		fun setLineSpacing(lineSpacing: Float): SCMAlertDialogBuilder {
			scmAlertController.lineSpacing = lineSpacing;
			return this
		}

		fun setCancelable(isCancelable: Boolean): SCMAlertDialogBuilder {
			scmAlertController.cancelable = isCancelable
			return this
		}

		fun setIsHTML(isHTML: Boolean): SCMAlertDialogBuilder {
			scmAlertController.setIsHTML(isHTML)
			return this
		}

		fun setDismissOnButtonClick(isDismiss: Boolean): SCMAlertDialogBuilder {
			scmAlertController.dissmissOnButtonClick = isDismiss
			return this
		}

		/**
		 * apply() runs here, not at show time, so the activity's inflater is used at creation and
		 * the returned dialog is ready to show.
		 */
		fun create(): SCMAlertDialog {
			val dailog = SCMAlertDialog()
			dailog.apply(scmAlertController)
			return dailog
		}
	}

	companion object {

		/**
		 * Null message and title become empty strings before being passed on, and an empty message
		 * hides the content panel. The positive button defaults to the OK label, so a plain call
		 * shows one dismissing button.
		 */
		fun showDialog(
			message: String? = "",
			activity: Activity,
			title: String? = "",
			cancelable: Boolean = false,
			positiveTitle: CharSequence? = Utility.getLabelText(R.string.ML_Others_Span_OK),
			positiveListener: View.OnClickListener? = null,
			negativeTitle: CharSequence? = null,
			negativeListener: View.OnClickListener? = null,
			neutralTitle: CharSequence? = null,
			neutralListener: View.OnClickListener? = null,
			lineSpacing: Float = 1.0f,
			dismissOnButtonClick: Boolean = true
		) {
			SCMAlertDialog.showSimpleDialog(
				message.orEmpty(), activity, title.orEmpty(), cancelable, positiveTitle, positiveListener,
				negativeTitle, negativeListener, neutralTitle, neutralListener, lineSpacing, dismissOnButtonClick
			)
		}

		/**
		 * buttonText is required and becomes the only button, because the negative and neutral
		 * titles fall back to null.
		 */
		fun showDialogWithCallback(
			message: String = "",
			activity: Activity,
			title: String = "",
			cancelable: Boolean = true,
			buttonText: CharSequence,
			positiveListener: View.OnClickListener?
		) {
			showSimpleDialog(message, activity, title, cancelable, buttonText, positiveListener)
		}

		/**
		 * Shows the under-development label with showDialog's defaults: not cancelable and a
		 * single OK button.
		 */
		fun showDevelopmentMessage(context: Activity) {
			showDialog(message = context.getString(R.string.ML_This_Is_On_Under_Development), activity = context)
		}

		/**
		 * The dialog's text and single button come from labels, but the logout request is built
		 * only when the button is tapped. The headers are prepared here from the logged-in user at
		 * the time the dialog is shown.
		 */
		fun showLogoutMessage(context: Activity) {
			val param = HashMap<String, String>()
			val headers = HashMap<String, String>()
			val profileData = SharedUser.getLogInUser()
			// Basic auth credentials are the user id with an empty password
			val toBase64 = Base64.encodeToString("${profileData?.id}:".toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
			// Sent only as a request header, and its value is passed on unchanged.
			headers["SourceType"] = "1"
			headers["Authorization"] = "Basic $toBase64"

			val bodyContent = Utility.getLabelText(R.string.Login_SessionExpired)
			// With dismissOnButtonClick left at true, the dialog closes before the request is
			// sent.
			showDialog(message = bodyContent, activity = context, positiveListener = View.OnClickListener {
				// If no data provider is available, the tap only closes the dialog and no logout
				// is attempted.
				val iDataProvider = GlobalAccess.getInstance()?.getDataProvider()
				if (iDataProvider != null) {
					val url = "https://api.example/UserLogin/Logout"
					iDataProvider.postData(url, param, emptyMap(), emptyMap(), object :
						ResponseCallback {
						override fun onAPIResponse(tag: String?, data: AppData<out Any>?) {
							// Only a success result moves to login. Any other result leaves the
							// user on the current screen with the dialog already closed.
							if (data is AppData.Success<out Any>) {
								val intent = LoginActivity.createIntent(context)
								// The flags start the login screen in a fresh task and clear the
								// existing back stack, so back cannot return to the logged-in
								// screens.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
								context.startActivity(intent)
								context.finish()
							}
						}
					}, "LOGOUT_TAG", MyProfileParser(), 1, headers)
				}
			})
		}

		/**
		 * Every companion entry point goes through this chain, which builds the dialog and shows
		 * it at once, so the caller never holds the SCMAlertDialog instance.
		 */
		private fun showSimpleDialog(
			message: String = "",
			activity: Activity,
			title: String = "",
			cancelable: Boolean = true,
			positiveTitle: CharSequence? = null,
			positiveListener: View.OnClickListener? = null,
			negativeTitle: CharSequence? = null,
			negativeListener: View.OnClickListener? = null,
			neutralTitle: CharSequence? = null,
			neutralListener: View.OnClickListener? = null,
			lineSpacing: Float = 1.0f, dismissOnButtonClick: Boolean = true
		) {
			// Button setters run even with null titles, which keeps those buttons hidden in
			// apply().
			SCMAlertDialog.SCMAlertDialogBuilder(activity)
				.setTitle(title)
				.setMesage(message)
				.setCancelable(cancelable)
				.setPositiveButton(positiveTitle, positiveListener)
				.setNegativeButton(negativeTitle, negativeListener)
				.setNeutralButton(neutralTitle, neutralListener)
				.setLineSpacing(lineSpacing)
				.setDismissOnButtonClick(dismissOnButtonClick)
				.create()
				.show()
		}
	}
}
