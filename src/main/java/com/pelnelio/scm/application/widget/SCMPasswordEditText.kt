/*
 * A password field that shows one right-hand icon chosen from three states: empty text, visible
 * password, or hidden password. Each text change, tap or focus gain recomputes the icon and the
 * matching transformation method through manageRightIcon. A touch listener measures where an
 * ACTION_UP falls against the icon width. The rightmost icon-wide strip toggles visibility; if a
 * clear button is enabled, the next strip to the left clears the text. Losing focus removes the
 * icon, which also turns off those touch zones.
 */
package com.pelnelio.scm.application.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.widget.text_input_layout.SCMInputEditText

class SCMPasswordEditText : SCMInputEditText {
  private var imgShowPassword: Drawable? = null
  private var imgHidePassword: Drawable? = null
  private var imgEmptyPassword: Drawable? = null
  private var isShowPassword: Boolean = false
  private var isAddClearButton: Boolean = false

  /**
   * Replaces only the right slot (index 2) and keeps the other three compound drawables.
   * setCompoundDrawables needs bounds already set, so every drawable passed here has bounds from
   * its intrinsic size.
   */
  private fun addRightDrawable(drawable: Drawable?) {
    setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3])
  }

  constructor(context: Context) : super(context) {
    parseAttributes(context, null)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    parseAttributes(context, attrs)
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    parseAttributes(context, attrs)
  }

  /**
   * Drawables given as attributes win. If the show or hide drawable is missing, a FontIconDrawable
   * is built instead, black for show and grey for hide. imgEmptyPassword has no fallback, so with
   * no attribute the empty state shows no icon. Because of this, imgShowPassword is never null
   * afterwards, which the touch listener's !! relies on.
   */
  private fun createDrawableImage(context: Context, typedArray: TypedArray?) {
    imgShowPassword = typedArray?.getDrawable(R.styleable.SCMPasswordEditText_showPasswordDrawable)
      ?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
    imgHidePassword = typedArray?.getDrawable(R.styleable.SCMPasswordEditText_hidePasswordDrawable)
      ?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
    imgEmptyPassword = typedArray?.getDrawable(R.styleable.SCMPasswordEditText_emptyPasswordDrawable)
      ?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }

    if (null == imgShowPassword) {
      imgShowPassword = FontIconDrawable(
        context,
        resources.getString(R.string.scm_show_password_icon),
        SCMModuleUtils.iconFont, ContextCompat.getColor(context, R.color.black) ?: 0
      )
      // isAddClearButton must already be read at this point. A cross icon is placed to the left of
      // the eye inside the same drawable, so the drawable covers both touch zones.
      if (isAddClearButton) {
        (imgShowPassword as FontIconDrawable).setSecondLeftIcon(
          resources.getString(R.string.scm_cross_icon_circle),
          SCMModuleUtils.iconFont, ContextCompat.getColor(context, R.color.white) ?: 0
        )
      }
      (imgShowPassword as FontIconDrawable).sizePx(resources.getDimension(R.dimen.textSize_20sp)?.toInt() ?: 0)
      imgShowPassword?.setBounds(
        0, 0, (imgShowPassword?.intrinsicWidth ?: 0),
        (imgShowPassword?.intrinsicHeight ?: 0)
      )
    }

    if (null == imgHidePassword) {
      imgHidePassword = FontIconDrawable(
        context,
        resources.getString(R.string.scm_show_password_icon),
        SCMModuleUtils.iconFont, ContextCompat.getColor(context, R.color.md_grey_300) ?: 0
      )
      if (isAddClearButton) {
        (imgHidePassword as FontIconDrawable).setSecondLeftIcon(
          resources.getString(R.string.scm_cross_icon_circle),
          SCMModuleUtils.iconFont, ContextCompat.getColor(context, R.color.white) ?: 0
        )
      }
      (imgHidePassword as FontIconDrawable).sizePx(resources.getDimension(R.dimen.textSize_20sp)?.toInt() ?: 0)
      imgHidePassword?.setBounds(
        0, 0, (imgHidePassword?.intrinsicWidth) ?: 0,
        (imgHidePassword?.intrinsicHeight ?: 0)
      )
    }
  }

  /**
   * Clearing first, then setting, always leaves exactly one right icon. Empty text takes priority
   * over the visibility state. The transformation method, by contrast, follows only
   * isShowPassword.
   */
  private fun manageRightIcon() {
    addRightDrawable(null)
    if (isEmptyString(text.toString())) {
      addRightDrawable(imgEmptyPassword)
    } else {
      if (isShowPassword) {
        addRightDrawable(imgShowPassword)
      } else {
        addRightDrawable(imgHidePassword)
      }
    }
    if (isShowPassword) {
      transformationMethod = HideReturnsTransformationMethod.getInstance()
    } else {
      transformationMethod = PasswordTransformationMethod.getInstance()
    }
  }

  private fun parseAttributes(context: Context, attrs: AttributeSet?) {
    if (null != attrs) {
      val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SCMPasswordEditText)
      // Read before createDrawableImage, because the fallback icons depend on it. With null attrs
      // it stays false.
      isAddClearButton = typedArray.getBoolean(R.styleable.SCMPasswordEditText_isAddClearButton, false)
      checkAndSetRequiredFont(typedArray)
      createDrawableImage(context, typedArray)
      typedArray.recycle()
    } else {
      createDrawableImage(context, null)
    }

    manageRightIcon()

    setOnTouchListener(object : View.OnTouchListener {
      override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Index into compoundDrawables, which is ordered left, top, right, bottom.
        val DRAWABLE_RIGHT = 2
        // With no right icon, such as after focus loss or empty text without an empty drawable,
        // taps are left to normal handling.
        if (this@SCMPasswordEditText.compoundDrawables[DRAWABLE_RIGHT] == null) {
          return false
        }
        if (event.action != MotionEvent.ACTION_UP) {
          return false
        }
        // A tap on the right icon toggles visibility; with a clear button, the icon just left of it clears the text
        if (event.x > ((this@SCMPasswordEditText.width - this@SCMPasswordEditText.paddingRight)
            - imgShowPassword!!.intrinsicWidth)
        ) {
          performClickOnRightIcon()

        } else if (isAddClearButton && event.x > ((this@SCMPasswordEditText.width - this@SCMPasswordEditText.paddingRight)
            - (imgShowPassword!!.intrinsicWidth * 2))
        ) {
          // Clearing fires afterTextChanged, which switches the icon to the empty state.
          this@SCMPasswordEditText.setText("")
        }
        // Always returns false, so the EditText still handles the touch (cursor, focus) after the
        // icon action.
        return false
      }
    })
    addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
      ) {
      }

      override fun onTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
      ) {
      }

      override fun afterTextChanged(editable: Editable?) {
        manageRightIcon()
      }
    })
  }

  private fun performClickOnRightIcon() {
    // Flipping the flag alone is not enough; manageRightIcon applies both the icon and the
    // transformation method.
    isShowPassword = !isShowPassword
    manageRightIcon()
  }

  public override fun onFocusChanged(
    focused: Boolean,
    direction: Int,
    previouslyFocusedRect: Rect?
  ) {
    // Gaining focus redraws the icon for the current text; losing focus hides it until the field
    // is focused again.
    if (focused) {
      manageRightIcon()
    } else {
      addRightDrawable(null)
    }
    super.onFocusChanged(focused, direction, previouslyFocusedRect)
  }
}
