/*
 * Drives the guest checkout form for pickup-point delivery on top of
 * PickupPointDeliveryController. It builds a fixed list of models: a point chooser or the chosen
 * point, a title between spacers, four contact fields and a phone card. The phone card moves
 * through the states stored in guestPhoneData. The host moves that state by calling
 * showConfirmCode, showSmsCode, showValidateSuccess and changePhone, and each of these requests a
 * rebuild. Phone events reach the host only through GuestPickupPointListener, so
 * setGuestCourierListener has to be called first, or the events are dropped. Field errors live in
 * the inherited errors map, and the phone error is copied from it into guestPhoneData on every
 * build.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point.controller

import android.content.Context
import android.content.res.Resources

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.order.guest.GuestPhoneAttempts
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryTitleData
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryAddressController
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryFieldData
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.InputMode
import by.dorrinix.catalog.screen.checkout.delivery.pickup_point.controller.PickupPointDeliveryController
import by.dorrinix.catalog.screen.checkout_guest.delivery.courier.controller.model.GuestPhoneValidationModel
import by.dorrinix.catalog.screen.checkout_guest.delivery.courier.controller.model.guestPhoneEntered
import app.pickup3.DeliveryPickupPointModel
import app.pickup3.SelectedPickupPointModel
import delivery.deliveryEdit
import delivery.deliveryPickupPoint
import delivery.deliveryTitle
import delivery.selectedPickupPoint
import views.space
import pickup.point.PickupPointEntity
import app.userdata.SaveUserDataModel
import kotlin.math.roundToInt

class GuestPickupPointDeliveryController(private val context: Context,
                                         saveListener: SaveUserDataModel.SaveUserDataListener,
                                         private val scrollListener: DeliveryAddressController.ScrollListener,
                                         private val pickupPointListener: DeliveryPickupPointModel.PickupPointCallbacks,
                                         private val selectedPickupPointListener: SelectedPickupPointModel.Listener
) : PickupPointDeliveryController(context, saveListener, scrollListener, pickupPointListener, selectedPickupPointListener) {

    // state: 1 - phone input, 2 - sms code confirmation, 3 - phone validated
    private var guestPhoneData = GuestPhoneValidationModel.GuestPhoneData(isLoading = false, phoneText = null, phone = null,
            error = null, code = "", state = 1, attempts = null)

    /**
     * Calls back to the host. onAcceptPhone, onChangePhone, onResendCode and onConfirm on the
     * phone card map to onPhoneEntered, onPhoneFieldDone, onPhoneSent and onPhoneRetry.
     * onContactsChanged follows every updateField, and onSmsCodeEntered fires from showSmsCode or
     * from a typed four-character code.
     */
    interface GuestPickupPointListener {
        fun onPhoneEntered(text: String)
        fun onPhoneFieldDone()
        fun onPhoneSent(text: String?)
        fun onPhoneRetry()
        fun onContactsChanged(userContacts: UserContacts?)
        fun onSmsCodeEntered(code: String, phone: String?)
    }

    /**
     * Stays null until setGuestCourierListener is called, and every call through it is a safe
     * call, so events are silently skipped until then.
     */
    private var guestPickupPointListener: GuestPickupPointListener? = null
    /**
     * One-shot flag: changePhone sets it, the next build hands it to the phone card, and the end
     * of buildModels resets it so focus is requested only once.
     */
    private var isNeedPhoneInputFocus = false

    /**
     * The numbers passed to checkAndSetFirstErrorPosition match adapter indices in this fixed
     * order: point 0, spacer 1, title 2, spacer 3, then last name 4 up to phone 8. Adding or
     * reordering models means changing them.
     */
    override fun buildModels() {
        if (pickupPoint == null) {
            deliveryPickupPoint {
                id("deliveryPickupPoint")
                callbacks(pickupPointListener)
                addressData(town)
            }
        }

        if (pickupPoint != null) {
            selectedPickupPoint {
                id("selectedPickupPoint")
                pickupPoint(this@GuestPickupPointDeliveryController.pickupPoint)
                // Forwards both callbacks unchanged to selectedPickupPointListener.
                listener(object : SelectedPickupPointModel.Listener {
                    override fun onPickupPointSelected(pickupPoint: PickupPointEntity) {
                        selectedPickupPointListener.onPickupPointSelected(pickupPoint)
                    }

                    override fun onSelectAnotherPoint() {
                            selectedPickupPointListener.onSelectAnotherPoint()
                    }
                })
            }
        }

        // Taken before any field model is added, and used only by the scroll-to-error step at the
        // end.
        val hasErrors = errors.isNotEmpty()

        space {
            id(1)
            width(-1)
            // Height is in pixels from the system density, for example 8 × 2.75 = 22 rounded.
            height((Resources.getSystem().displayMetrics.density * 8f).roundToInt())
            color(R.color.white_three)
        }

        deliveryTitle {
            withId(10L)
            setTitleModel(DeliveryTitleData(description = R.string.guest_user_contacts_info,
                    title = this@GuestPickupPointDeliveryController.context.getString(R.string.create_user_delivery_title)))
        }

        space {
            id(2)
            width(-1)
            height((Resources.getSystem().displayMetrics.density * 4f).roundToInt())
            color(R.color.white_three)
        }

        // Last name sits at position 4, above first name.
        checkAndSetFirstErrorPosition("contacts.last_name", 4)
        deliveryEdit {
            val lastName = userContacts.secondName
            val errorString = errors["contacts.last_name"]
            // Model ids are stable keys, not positions: 12, 11, 14, 13 and 15 do not follow
            // display order.
            withId(12L)
            setDeliveryFieldData(
                DeliveryFieldData(
                    R.string.hint_add_delivery_order_second_name,
                    lastName,
                    fieldType = "second_name",
                    fieldErrorTypes = listOf("contacts.last_name"),
                    inputTypes = listOf(InputMode.CAP_SENTENCES)))
            setError(errorString)
            setRequestViewNameFocus(focusView)
            setChangeListener(this@GuestPickupPointDeliveryController)
        }

        checkAndSetFirstErrorPosition("contacts.first_name", 5)
        deliveryEdit {
            val firstName = userContacts.firstName
            val errorString = errors["contacts.first_name"]
            withId(11L)
            setDeliveryFieldData(
                DeliveryFieldData(
                    R.string.hint_add_delivery_order_first_name,
                    firstName,
                    fieldType = "first_name",
                    fieldErrorTypes = listOf("contacts.first_name"),
                    inputTypes = listOf(InputMode.CAP_SENTENCES)))
            setError(errorString)
            setRequestViewNameFocus(focusView)
            setChangeListener(this@GuestPickupPointDeliveryController)
        }

        checkAndSetFirstErrorPosition("contacts.middle_name", 6)
        deliveryEdit {
            val middleName = userContacts.middleName
            val errorString = errors["contacts.middle_name"]
            withId(14L)
            setDeliveryFieldData(
                DeliveryFieldData(
                    R.string.hint_add_delivery_order_middle_name,
                    middleName,
                    fieldType = "middle_name",
                    fieldErrorTypes = listOf("contacts.middle_name"),
                    inputTypes = listOf(InputMode.CAP_SENTENCES)))
            setError(errorString)
            setRequestViewNameFocus(focusView)
            setChangeListener(this@GuestPickupPointDeliveryController)
        }

        checkAndSetFirstErrorPosition("contacts.email", 7)
        deliveryEdit {
            val email = userContacts.email
            val errorString = errors["contacts.email"]
            withId(13L)
            setDeliveryFieldData(
                DeliveryFieldData(
                    R.string.hint_add_delivery_order_email,
                    email,
                    fieldType = "email",
                    fieldErrorTypes = listOf("contacts.email")))
            setError(errorString)
            setRequestViewNameFocus(focusView)
            setChangeListener(this@GuestPickupPointDeliveryController)
        }

        // Must run before guestPhoneEntered, because the card reads the error from the
        // guestPhoneData captured below.
        checkPhoneError()
        checkAndSetFirstErrorPosition("contacts.phone", 8)
        guestPhoneEntered {
            withId(15L)
            listener(object : GuestPhoneValidationModel.GuestPhoneListener {
                override fun onAcceptPhone(phone: String) {
                    clearPhoneError()
                    guestPickupPointListener?.onPhoneEntered(phone)
                }

                override fun onChangePhone() {
                    clearPhoneError()
                    guestPickupPointListener?.onPhoneFieldDone()
                }

                // Goes through this class's updateField, so in state 2 the typed text is treated
                // as the SMS code, not the phone.
                override fun onTextChanged(phone: String) {
                    removeError("contacts.phone")
                    updateField(phone, "phone")
                }

                override fun onResendCode(text: String?) {
                    clearPhoneError()
                    guestPickupPointListener?.onPhoneSent(text)
                }

                override fun onConfirm() {
                    guestPickupPointListener?.onPhoneRetry()
                }
            })
            // Passes the one-shot focus flag for this build only.
            focusPhoneInput(this@GuestPickupPointDeliveryController.isNeedPhoneInputFocus)
            guestPhoneData(this@GuestPickupPointDeliveryController.guestPhoneData)
        }

        // Scrolls once and then resets both markers, so later rebuilds without new validation
        // leave the list where it is. A value of -1 means no error position was recorded.
        if (isNeedToScrollToError && hasErrors && firstErrorPositions > -1) {
            scrollListener.scrollToPosition(firstErrorPositions)
            firstErrorPositions = -1
            isNeedToScrollToError = false
        }
        isNeedPhoneInputFocus = false
    }

    /**
     * Copies the current entry or null, so removing the map entry also clears the error shown on
     * the card on the next build.
     */
    private fun checkPhoneError() {
        val phoneError: String? = errors["contacts.phone"]
        guestPhoneData = guestPhoneData.copy(error = phoneError)
    }

    /**
     * Clears the error in both places; clearing only guestPhoneData would let checkPhoneError
     * bring it back on the next build.
     */
    private fun clearPhoneError() {
        removeError("contacts.phone")
        guestPhoneData = guestPhoneData.copy(error = null)
    }

    /**
     * Fills the phone input from stored contacts; null contacts leave phoneText null.
     */
    override fun initUserContacts(userContacts: UserContacts?) {
        super.initUserContacts(userContacts)
        guestPhoneData = guestPhoneData.copy(phoneText = userContacts?.phone)
    }

    /**
     * Adapter position of the phone card (model id 15), where the SMS code is typed; 0 while the
     * card is not built.
     */
    fun measureSmsScrollPosition(): Int = adapter.getModelById(15L)?.let { adapter.getModelPosition(it) } ?: 0

    /**
     * True only after showValidateSuccess has set state 3.
     */
    fun isPhoneValidated() = guestPhoneData.state == 3

    fun setGuestCourierListener(courierListener: GuestPickupPointListener?) {
        guestPickupPointListener = courierListener
    }

    /**
     * Replaces phoneText with phone and leaves state, code and attempts unchanged.
     */
    fun setValidationPhoneProgress(inProgress: Boolean, phone: String?) {
        guestPhoneData = guestPhoneData.copy(isLoading = inProgress, phoneText = phone)
        requestModelBuild()
    }

    /**
     * A null message still forces a rebuild but adds nothing. A non-null one is picked up by
     * checkPhoneError and can become the first error position at 8.
     */
    fun showError(message: String?) {
        message?.let { errors["contacts.phone"] = it }
        requestModelBuild()
    }

    /**
     * Entering state 2 records the phone as phone, so later code checks and changePhone
     * use it.
     */
    fun showConfirmCode(text: String?, deliveryQueryAttemptsWrapper: GuestPhoneAttempts?) {
        guestPhoneData = guestPhoneData.copy(isLoading = false, phoneText = text, phone = text, attempts = deliveryQueryAttemptsWrapper,
                state = 2, code = "")
        requestModelBuild()
    }

    /**
     * Returns to state 1 with the input prefilled from the phone recorded in state 2. The code and
     * attempts are dropped, and the input is focused once.
     */
    fun changePhone() {
        guestPhoneData = guestPhoneData.copy(state = 1, phoneText = guestPhoneData.phone, code = "", attempts = null)
        isNeedPhoneInputFocus = true
        requestModelBuild()
    }

    /**
     * For a code that arrives without typing: it is stored as both the shown text and the code,
     * and the host is then told through the same callback as the typed path, with the phone
     * recorded in state 2.
     */
    fun showSmsCode(code: String) {
        guestPhoneData = guestPhoneData.copy(isLoading = false, phoneText = code, code = code)
        requestModelBuild()
        guestPickupPointListener?.onSmsCodeEntered(code, guestPhoneData.phone)
    }

    /**
     * A null text keeps the phone recorded earlier. The phone is then copied into userAddress
     * contacts, and if contacts is null it stays null.
     */
    fun showValidateSuccess(text: String?) {
        guestPhoneData = guestPhoneData.copy(isLoading = false, phoneText = "", phone = text ?: guestPhoneData.phone,
                state = 3, code = "", attempts = null)
        userAddress = userAddress.copy(contacts = userAddress.contacts?.copy(phone = guestPhoneData.phone))
        requestModelBuild()
    }

    /**
     * Phone input is routed by state. In state 1 the text is the phone and also reaches the base
     * class. In state 2 it is only the code: "12" is just stored, while "1234" clears the phone
     * error and reports the code. In state 3 phone input is ignored.
     */
    override fun updateField(newValue: String, valueType: String) {
        if (valueType == "phone") {
            when (guestPhoneData.state) {
                1 -> {
                    guestPhoneData = guestPhoneData.copy(phoneText = newValue)
                    super.updateField(newValue, valueType)
                }
                2 -> {
                    guestPhoneData = guestPhoneData.copy(code = newValue)
                    if (newValue.length == 4) {
                        clearPhoneError()
                        guestPickupPointListener?.onSmsCodeEntered(newValue, guestPhoneData.phone)
                    }
                }
            }
        } else {
            super.updateField(newValue, valueType)
        }
        // Runs after every field change, including ignored phone input in state 3, and passes the
        // inherited userContacts.
        guestPickupPointListener?.onContactsChanged(userContacts)
    }
}
