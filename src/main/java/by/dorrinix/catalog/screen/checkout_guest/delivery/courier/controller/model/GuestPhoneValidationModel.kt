/*
 * Epoxy model that renders the guest phone verification card in one of three states, chosen by
 * data.state: PHONE (enter a number), CODE (enter the SMS code) and SUCCESS. Each bind rebuilds
 * the view from GuestPhoneData and reuses one EditText for both the number and the code. The
 * holder keeps state that survives rebinds (countdown timer, timerStarted, current listener), and
 * unbind resets the timer part. User actions leave through GuestPhoneListener via a text watcher,
 * a focus listener and click listeners. Text watchers are removed at the start of bind and added
 * back at the end, so setText during bind does not reach them.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier.controller.model

import android.content.Context
import android.content.res.ColorStateList
import android.os.CountDownTimer
import android.telephony.PhoneNumberUtils
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.order.guest.GuestPhoneAttempts
import by.dorrinix.catalog.core.format.DateFormatter
import by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationActivity
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import by.dorrinix.core.common.textwatcher.ViewErrorClearingWatcher
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout
import by.dorrinix.ui.base.ViewHolderModel

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import ui.util.*
import ui.visibility.hide
import ui.visibility.isShowing
import ui.util.show
import drawables.drawable
import by.dorrinix.payment.feature.base.context

import java.util.concurrent.TimeUnit

@EpoxyModelClass
abstract class GuestPhoneValidationModel : EpoxyModelWithHolder<GuestPhoneValidationModel.GuestPhoneHolder>() {

    /**
     * lateinit, so it must be assigned before bind reads it, or an exception is thrown.
     */
    @EpoxyAttribute
    lateinit var data: GuestPhoneData

    @EpoxyAttribute
    @JvmField
    var listener: GuestPhoneListener? = null

    /**
     * Passed to focusPhone; it only matters when the field does not already have focus.
     */
    @EpoxyAttribute
    @JvmField
    var needPhoneInputFocus: Boolean = false

    /**
     * Text watchers and click listeners stay attached here; the next bind removes and re-adds the
     * watchers and replaces the click listeners.
     */
    override fun unbind(holder: GuestPhoneHolder) {
        // Stops the countdown when the view is recycled. timerStarted is cleared, so a later CODE
        // bind starts a new countdown.
        holder.timer?.cancel()
        holder.timer = null
        holder.timerStarted = false
    }

    override fun bind(holder: GuestPhoneHolder) {
        val data = data
        val listener = listener
        val shouldFocus = needPhoneInputFocus
        // callbackWatcher is created once per holder and reads holder.listener on each change, so
        // this assignment sends later edits to this model's listener.
        holder.listener = listener
        // Removed before any setText below, so text put in programmatically is not reported as
        // typed by the user.
        holder.phone.removeTextChangedListener(holder.callbackWatcher)
        holder.phone.removeTextChangedListener(holder.prefixWatcher)

        val isProgress = data.isLoading
        val guestPhoneType = data.state
        val error = data.error
        // Loading tints the progress bar by state: PHONE uses clear_blue and CODE uses
        // shamrock_green. SUCCESS gives null, which leaves the tint as it was.
        if (isProgress) {
            val colorId = when (guestPhoneType) {
                GuestPhoneValidationType.PHONE -> {
                    R.color.clear_blue
                }
                GuestPhoneValidationType.CODE -> {
                    R.color.shamrock_green
                }
                else -> {
                    null
                }
            }
            holder.foreground.background = holder.context.drawable(R.drawable.fg_guest_phone_validation)
            holder.acceptPhone.hide()
            holder.changePhone.hide()
            // This reads the visibility left by the previous bind, because the state branch below
            // runs later. A visible field gets the overlay progress; otherwise the small progress
            // next to changePhone is shown.
            if (holder.phoneLayout.isShowing) {
                holder.progress.visible()
                holder.foreground.visible()
                colorId?.let {
                    holder.progress.backgroundTintList = ColorStateList(
                            arrayOf(intArrayOf()),
                            intArrayOf(holder.context.color(it))
                    )
                }
                holder.changePhoneProgress.gone()
            } else {
                holder.phone.gone()
                holder.foreground.gone()
                holder.changePhoneProgress.visible()
            }
        } else {
            holder.acceptPhone.show()
            holder.progress.gone()
            holder.foreground.gone()
            holder.changePhoneProgress.gone()
            holder.changePhone.show()
        }

        // A new focus listener is set on every bind so it carries the current listener.
        holder.phone.onFocusChangeListener = GuestPhoneFocusChangeListener(listener)

        when (guestPhoneType) {
            GuestPhoneValidationType.PHONE -> {
                holder.titleView.setText(R.string.guest_phone_validation_title)
                holder.background.background = holder.context.drawable(R.drawable.bg_guest_phone_validation)
                holder.phoneLayout.visible()
                holder.phone.inputType = InputType.TYPE_CLASS_PHONE
                // PHONE input is capped at 17 characters; the CODE branch replaces this filter
                // with a cap of 4.
                holder.phone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(17))
                val text = data.phoneText
                // Null or empty phoneText fills the field with the literal prefix. Otherwise the
                // number goes to E.164 form and then to display form for the "BY" region. Any
                // exception gives null, and setText(null) leaves the field empty.
                if (text.isNullOrEmpty()) {
                    holder.phone.setText("+375")
                } else {
                    val phoneText = try {
                        PhoneNumberUtils.formatNumber(PhoneNumberUtils.formatNumberToE164(text, "BY"), "BY")
                    } catch (e: Exception) {
                        null
                    }
                    holder.phone.setText(phoneText)
                }
                // The hint is cleared in PHONE because the CODE branch sets one on the same
                // layout.
                holder.phoneLayout.hint = ""
                holder.phone.visible()
                holder.phoneDescription.visible()
                holder.phoneDescription.setText(R.string.phone_pattern)
                holder.acceptPhone.visible()
                holder.changePhone.gone()
                holder.description.setText(R.string.guest_phone_validation_description)
                holder.acceptPhone.setText(R.string.accept_phone)
                holder.acceptPhone.setBackgroundResource(R.drawable.bg_button_blue)
                // The error is applied after setText. errorWatcher, added once in bindView, stays
                // attached during bind and sees that text change.
                if (!error.isNullOrEmpty()) {
                    holder.phoneLayout.error = error
                } else {
                    holder.phoneLayout.clearError()
                }
                holder.successImage.gone()
                holder.bottomSuccessMargin.gone()
                holder.timer?.cancel()
                holder.timer = null
                // Called after setText so the cursor goes to the end of the new text.
                holder.focusPhone(shouldFocus)
                // Both watchers are added only after the text is set. prefixWatcher is used in
                // PHONE only.
                holder.phone.addTextChangedListener(holder.prefixWatcher)
                holder.phone.addTextChangedListener(holder.callbackWatcher)
                // A no-op listener replaces the resend listener a CODE bind may have left, so
                // tapping the description in PHONE does nothing.
                holder.phoneDescription.setOnClickListener { }
            }
            GuestPhoneValidationType.CODE -> {
                holder.titleView.setText(R.string.guest_sms_code_validation_title)
                holder.background.background = holder.context.drawable(R.drawable.bg_guest_sms_code_validation)
                holder.phone.removeTextChangedListener(holder.prefixWatcher)
                holder.phone.setText(data.code)
                holder.phoneLayout.hint = holder.context.getString(R.string.guest_phone_sms_validation_code)
                holder.phone.inputType = InputType.TYPE_CLASS_NUMBER
                holder.phone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
                if (!error.isNullOrEmpty()) {
                    holder.phoneLayout.error = error
                } else {
                    holder.phoneLayout.clearError()
                }

                holder.changePhone.visible()

                // The description names data.phone, not the formatted phoneText.
                holder.description.text = holder.context.getString(R.string.guest_phone_validation_code_confirm, data.phone)
                holder.acceptPhone.gone()

                // A countdown starts only when attempts is present and none has started for this
                // holder, so rebinding in CODE keeps the one already running. Example: interval 60
                // gives 60000 ms with 1000 ms ticks, and the text shows formatElapsed(60000) until
                // the first tick. A null interval becomes 0, so the timer finishes at once.
                data.attempts?.let { attempts ->
                    if (!holder.timerStarted) {
                        // The resend link stays disabled and greyed until
                        // ResendCountDownTimer.onFinish enables it.
                        holder.phoneDescription.isEnabled = false
                        holder.phoneDescription.setTextColor(holder.context.color(R.color.black_disabled))
                        val left = attempts.interval ?: 0L
                        holder.phoneDescription.text = holder.context.getString(
                                R.string.guest_phone_validation_resend_code_timer,
                                DateFormatter.formatElapsed(TimeUnit.SECONDS.toMillis(left.toLong()))
                        )
                        holder.timer = ResendCountDownTimer(
                                holder = holder,
                                millisInFuture = TimeUnit.SECONDS.toMillis(left.toLong()),
                                countDownInterval = TimeUnit.SECONDS.toMillis(1)
                        )
                        holder.timer?.start()
                        holder.timerStarted = true
                    }
                }

                holder.successImage.gone()
                holder.bottomSuccessMargin.gone()
                holder.focusPhone(shouldFocus)
                holder.phone.addTextChangedListener(holder.callbackWatcher)
                // The resend listener is attached only in CODE; the PHONE and SUCCESS branches
                // replace it with a no-op.
                holder.phoneDescription.setOnClickListener(GuestPhoneClickListener(holder, listener, data))
            }
            GuestPhoneValidationType.SUCCESS -> {
                holder.titleView.setText(R.string.guest_phone_validated_title)
                holder.background.background = holder.context.drawable(R.drawable.bg_tellenix_request_cvc)
                holder.changePhone.visible()
                holder.successImage.visible()
                holder.bottomSuccessMargin.visible()
                // Same region formatting as in PHONE, applied to data.phone. An exception gives
                // null.
                val phoneText = try {
                    PhoneNumberUtils.formatNumber(PhoneNumberUtils.formatNumberToE164(data.phone, "BY"), "BY")
                } catch (e: Exception) {
                    null
                }
                holder.description.text = holder.context.getString(R.string.guest_phone_validation_success, phoneText)
                holder.phoneLayout.gone()
                holder.phoneDescription.gone()
                holder.acceptPhone.gone()
                // The timer is cancelled, but timerStarted is left unchanged; only a resend click
                // or unbind clears it.
                holder.timer?.cancel()
                holder.timer = null
                holder.phoneDescription.setOnClickListener { }
            }
        }
        // Attached in every state; GuestPhoneClickListener acts only when data.state is PHONE.
        holder.acceptPhone.setOnClickListener(GuestPhoneClickListener(data, holder, listener))
        holder.changePhone.setOnClickListener(GuestPhoneChangeClickListener(holder, listener))
    }

    override fun getDefaultLayout(): Int {
        return R.layout.view_guest_validation_phone
    }

    /**
     * phoneText is the raw number typed in PHONE, code is the SMS code shown in CODE, and phone is the
     * number named in the description texts.
     */
    data class GuestPhoneData(
        val isLoading: Boolean,
        val phoneText: String?,
        val phone: String?,
        val error: String?,
        val code: String,
        val state: Int,
        val attempts: GuestPhoneAttempts?
    )

    /**
     * One holder per view. The timer, timerStarted, listener and watcher instances live here, so
     * they persist across binds of different models to the same view.
     */
    class GuestPhoneHolder : ViewHolderModel() {

        val titleView by viewById<TextView>(R.id.title)

        val description by viewById<TextView>(R.id.description)

        val phoneLayout by viewById<OnlinerInputLayout>(R.id.phone_layout)

        val phone by viewById<EditText>(R.id.phone)

        val phoneDescription by viewById<TextView>(R.id.phone_description)

        val acceptPhone by viewById<Button>(R.id.button_phone)

        val progress by viewById<MaterialProgressBar>(R.id.progress)

        val successImage by viewById<View>(R.id.success_image)

        val bottomSuccessMargin by viewById<View>(R.id.bottom_margin)

        val changePhone by viewById<View>(R.id.change_phone)

        val changePhoneProgress by viewById<View>(R.id.change_phone_progress)

        val background by viewById<View>(R.id.background)

        val foreground by viewById<View>(R.id.foreground)

        /**
         * Set by the CODE branch of bind. Cleared by unbind, by PHONE and SUCCESS binds, and by
         * ResendCountDownTimer.onFinish.
         */
        var timer: CountDownTimer? = null
        /**
         * True from the start of a countdown until a resend click or unbind. It is not reset by
         * onFinish.
         */
        var timerStarted = false

        var listener: GuestPhoneListener? = null

        var errorWatcher: ViewErrorClearingWatcher? = null

        /**
         * A single instance per holder, so removeTextChangedListener in bind detaches exactly the
         * watcher added earlier.
         */
        val prefixWatcher = TellenixUserValidationActivity.PhonePrefixWatcher()

        val callbackWatcher = CallbackTextWatcher(
                afterTextChangedCallback = {
                    listener?.onTextChanged(it.toString())
                }
        )

        /**
         * errorWatcher is attached once per view here and is never removed by bind or unbind.
         */
        override fun bindView(itemView: View) {
            this.itemView = itemView
            errorWatcher = ViewErrorClearingWatcher(phoneLayout)
            phone.addTextChangedListener(errorWatcher)
        }

        /**
         * When the field already has focus, only the cursor moves to the end. Otherwise nothing
         * happens unless shouldFocus is true; then the cursor moves, focus is requested and the
         * keyboard is shown.
         */
        fun focusPhone(shouldFocus: Boolean) {
            if (phone.hasFocus()) {
                phone.setSelection(phone.text.length)
            } else if (shouldFocus) {
                phone.setSelection(phone.text.length)
                if (!phone.hasFocus()) {
                    phone.requestFocus()
                    // Opens the soft keyboard for the phone field
                    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(phone, 0)
                }
            }
        }
    }

    /**
     * Carries user actions out of the card. onTextChanged comes from callbackWatcher after each
     * edit, and onResendCode and onAcceptPhone come from GuestPhoneClickListener.
     */
    interface GuestPhoneListener {
        fun onConfirm()
        fun onResendCode(phone: String?)
        fun onChangePhone()
        fun onAcceptPhone(phone: String)
        fun onTextChanged(text: String)
    }

}
