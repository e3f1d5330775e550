/*
 * Builds the guest courier checkout form as an Epoxy list: a delivery price and time title, town
 * and street pickers, house-detail inputs, a comment, a contacts section and a phone verification
 * row. Edits arrive through AddressFieldListener callbacks into updateField, which copies the
 * value into userAddress and reports contacts upward through GuestCourierListener. Server errors
 * come in through setErrorsInFields, keyed by field path, and are shown on the matching rows
 * during buildModels, which also scrolls once to the first failing row. The phone row steps
 * through input, code and validated states via changePhone, showConfirmCode, showValidateSuccess
 * and showSmsCode, and each of these ends with requestModelBuild so the list is rebuilt from the
 * new state.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier.controller

import android.content.Context
import android.content.res.Resources
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.order.guest.GuestPhoneAttempts
import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.core.format.DeliveryTextFormatter
import by.dorrinix.catalog.screen.add_delivery_order.DeliveryAddress
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryTitleData
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryAddressController
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryFieldData
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.InputMode
import by.dorrinix.catalog.screen.checkout_guest.delivery.courier.controller.model.GuestPhoneValidationModel
import by.dorrinix.catalog.screen.checkout_guest.delivery.courier.controller.model.GuestPhoneValidationModel_
import by.dorrinix.catalog.screen.order_checkout.address.AddressFieldListener

import com.airbnb.epoxy.EpoxyController

import app.pickup3.DeliveryClickEpoxyModel
import app.pickup3.DeliveryClickModel
import app.pickup3.DeliveryEditEpoxyModel
import app.pickup3.DeliveryTitleEpoxyModel

import by.dorrinix.catalog.ui.epoxy.model.DividerShadowModel_
import app.epoxy.models.SpaceModel

import focus.FocusView

import price.util.PriceUtils

import java.util.UUID

import kotlin.math.roundToInt

/**
 * Holds the form state and rebuilds the list from it; the two click listeners handle the town and
 * street picker rows, and scrollListener receives the adapter position of the first errored row.
 */
class GuestCourierDeliveryController(
    private val context: Context,
    private val scrollListener: DeliveryAddressController.ScrollListener,
    private val streetListener: DeliveryClickModel.DeliveryClickListener?,
    private val townListener: DeliveryClickModel.DeliveryClickListener?
) : EpoxyController(), AddressFieldListener {

    /**
     * Current form contents, replaced by copy on every edit; starts with empty contacts so the
     * nested contacts copies in updateField have an object to copy.
     */
    var userAddress = UserAddress(contacts = UserContacts())
    /**
     * Receives phone-flow events and every contacts change; when it is null, those events are
     * dropped.
     */
    var guestCourierListener: GuestCourierListener? = null

    /**
     * Already formatted by PriceUtils in setDelivery; only when both this and deliveryTerm are
     * null does the title show the "not available" text.
     */
    private var deliveryPrice: String? = null
    private var deliveryTerm: Int? = null

    /**
     * One-shot flag passed to the phone row on the next build and cleared at the end of
     * buildModels, so focus is requested only once.
     */
    private var isNeedPhoneInputFocus: Boolean = false

    /**
     * Set only while the controller is attached; updateNextFocus uses it to scroll after the last
     * field.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Field type names in focus order; updateNextFocus moves focus to the entry after the one that
     * lost it.
     */
    private val focusOrderList: ArrayList<String> = ArrayList()

    /**
     * Adapter position of the first row with an error, or -1 when none has been found in the
     * current scroll request.
     */
    private var firstErrorPositions = -1

    /**
     * Error messages keyed by server field paths such as "address_fields.street"; a key present
     * here puts its message on the matching row.
     */
    private var errors: MutableMap<String, String> = HashMap()

    /**
     * Shared by every field model to say which field should take focus; replacing it with a new
     * value makes the rows see the change on the next build.
     */
    var focusView =
        FocusView("town", "")

    /**
     * Guards only the body of updateField; the other methods change the same state without taking
     * this lock.
     */
    private val lockObject = Any()

    // state: 1 - phone input, 2 - code input, 3 - phone validated
    private var guestPhoneData: GuestPhoneValidationModel.GuestPhoneData =
        GuestPhoneValidationModel.GuestPhoneData(false, null, null, null, "", 1, null)

    /**
     * Set by setErrorsInFields and cleared after the scroll in buildModels, so errors added or
     * rebuilt later do not scroll the list again.
     */
    private var isNeedToScrollToError = false

    /**
     * Rebuilds all rows from the current state in a fixed order; the positions passed to
     * checkAndSetFirstErrorPosition are adapter positions, not model ids.
     */
    override fun buildModels() {
        // Captured before any rows are added; the scroll at the end uses it together with the flag
        // and the found position.
        val isError = !errors.isEmpty()

        // Despite its name, this holds the title text: when both price and term are null it is the
        // "not available" string, otherwise the formatted price-with-time text.
        val secondsDuration: String = if (deliveryPrice == null && deliveryTerm == null) {
            context.getString(R.string.delivery_not_available_for_address)
        } else {
            DeliveryTextFormatter.buildDeliveryText(
                context,
                R.string.delivery_price_with_time,
                deliveryPrice,
                deliveryTerm
            ).toString()
        }

        DeliveryTitleEpoxyModel()
            .id(0)
            .titleModel(DeliveryTitleData(description = null, title = secondsDuration))
            .addTo(this)

        // Each check runs just before its row is added, so the first errored field in list order
        // wins; here the town row sits at position 1, after the title at 0.
        checkAndSetFirstErrorPosition("geo_town_id", 1)

        // The town and street rows open pickers through their listeners rather than taking typed
        // text.
        DeliveryClickEpoxyModel()
            .id(1)
            .deliveryFieldData(
                DeliveryFieldData(
                    hintText = 0,
                    fieldData = userAddress.city,
                    fieldType = "town",
                    fieldErrorTypes = listOf("geo_town_id")
                )
            )
            .listener(townListener)
            .error(errors["geo_town_id"])
            .focusRequest(focusView)
            .changeListener(this)
            .addTo(this)

        checkAndSetFirstErrorPosition("address_fields.street", 2)

        DeliveryClickEpoxyModel()
            .id(2)
            .deliveryFieldData(
                DeliveryFieldData(
                    hintText = R.string.hint_add_delivery_order_street,
                    fieldData = userAddress.addressFields?.street,
                    fieldType = "street",
                    fieldErrorTypes = listOf("address_fields.street"),
                    inputLength = 150
                )
            )
            .listener(streetListener)
            .error(errors["address_fields.street"])
            .focusRequest(focusView)
            .changeListener(this)
            .addTo(this)

        checkAndSetFirstErrorPosition("address_fields.building", 3)

        // From here on, rows are inline text inputs; inputLength limits each field, for example 4
        // characters for the house number.
        DeliveryEditEpoxyModel()
            .id(3)
            .deliveryFieldData(
                DeliveryFieldData(
                    hintText = R.string.hint_add_delivery_order_house,
                    fieldData = userAddress.addressFields?.building,
                    fieldType = "house",
                    fieldErrorTypes = listOf("address_fields.building"),
                    inputLength = 4
                )
            )
            .error(errors["address_fields.building"])
            .requestFocus(focusView)
            .changeListener(this)
            .addTo(this)

        checkAndSetFirstErrorPosition("address_fields.block", 4)

        DeliveryEditEpoxyModel()
            .id(4)
            .deliveryFieldData(
                DeliveryFieldData(
                    hintText = R.string.hint_add_delivery_order_housing,
                    fieldData = userAddress.addressFields?.block,
                    fieldType = "house_block",
                    fieldErrorTypes = listOf("address_fields.block"),
                    inputLength = 4
                )
            )
            .error(errors["address_fields.block"])
            .requestFocus(focusView)
            .changeListener(this)
            .addTo(this)

        checkAndSetFirstErrorPosition("address_fields.entrance", 5)

        DeliveryEditEpoxyModel()
            .id(5)
            .deliveryFieldData(
                DeliveryFieldData(
                    hintText = R.string.hint_add_delivery_order_entrance,
                    fieldData = userAddress.addressFields?.entrance,
                    fieldType = "entrance",
                    fieldErrorTypes = listOf("address_fields.entrance"),
                    inputLength = 2
                )
            )
            .error(errors["address_fields.entrance"])
            .requestFocus(focusView)
            .changeListener(this)
            .addTo(this)

        checkAndSetFirstErrorPosition("address_fields.floor", 6)

        DeliveryEditEpoxyModel()
            .id(6)
            .deliveryFieldData(
                DeliveryFieldData(
                    hintText = R.string.hint_add_delivery_order_floor,
                    fieldData = userAddress.addressFields?.floor,
                    fieldType = "floor",
                    fieldErrorTypes = listOf("address_fields.floor"),
                    inputLength = 3
                )
            )
            .error(errors["address_fields.floor"])
            .requestFocus(focusView)
            .changeListener(this)
            .addTo(this)

        checkAndSetFirstErrorPosition("address_fields.apartment", 7)

        DeliveryEditEpoxyModel()
            .id(7)
            .deliveryFieldData(
                DeliveryFieldData(
                    hintText = R.string.hint_add_delivery_order_apartment,
                    fieldData = userAddress.addressFields?.apartment,
                    fieldType = "apartment",
                    fieldErrorTypes = listOf("address_fields.apartment"),
                    inputLength = 6
                )
            )
            .error(errors["address_fields.apartment"])
            .requestFocus(focusView)
            .changeListener(this)
            .addTo(this)

        checkAndSetFirstErrorPosition("comment", 8)

        DeliveryEditEpoxyModel()
            .id(8)
            .deliveryFieldData(
                DeliveryFieldData(
                    hintText = R.string.create_delivery_address_comment,
                    fieldData = userAddress.comment,
                    fieldType = "comment",
                    fieldErrorTypes = listOf("comment"),
                    inputTypes = listOf(
                        InputMode.CAP_SENTENCES,
                        InputMode.MULTI_LINE
                    )
                )
            )
            .error(errors["comment"])
            .requestFocus(focusView)
            .changeListener(this)
            .addTo(this)

        // Контентная тень снизу
        DividerShadowModel_()
            .id("dividerShadowBottom")
            .addTo(this)

        // Contacts section header; with the divider at position 9 it takes position 10, which is
        // why the contact rows below sit two positions after their model ids.
        DeliveryTitleEpoxyModel()
            .id(9)
            .titleModel(
                DeliveryTitleData(
                    title = context.getString(R.string.create_user_contacts_title),
                    description = R.string.guest_user_contacts_info
                )
            )
            .addTo(this)

        // A 4 dp strip converted with the system density: at density 2.75 this is 4 × 2.75 = 11 px
        // after rounding. It takes adapter position 11.
        val space = SpaceModel()
        space.id(17)
        space.width(ViewGroup.LayoutParams.MATCH_PARENT)
        val heightPixels =
            (Resources.getSystem().displayMetrics.density * 4f).roundToInt()
        space.height(heightPixels)
        space.color(R.color.white_three)
        space.addTo(this)

        // Position 12 is first_name, counting title 0, eight field rows 1 to 8, divider 9,
        // contacts title 10 and space 11, even though its model id is 10.
        checkAndSetFirstErrorPosition(
            "contacts.first_name",
            12
        )

        DeliveryEditEpoxyModel()
            .id(10)
            .deliveryFieldData(
                DeliveryFieldData(
                    hintText = R.string.hint_add_delivery_order_first_name,
                    fieldData = userAddress.contacts?.firstName,
                    fieldType = "first_name",
                    fieldErrorTypes = listOf("contacts.first_name"),
                    inputTypes = listOf(InputMode.CAP_SENTENCES)
                )
            )
            .error(errors["contacts.first_name"])
            .requestFocus(focusView)
            .changeListener(this)
            .addTo(this)

        checkAndSetFirstErrorPosition(
            "contacts.last_name",
            13
        )

        DeliveryEditEpoxyModel()
            .id(11)
            .deliveryFieldData(
                DeliveryFieldData(
                    hintText = R.string.hint_add_delivery_order_second_name,
                    fieldData = userAddress.contacts?.secondName,
                    fieldType = "second_name",
                    fieldErrorTypes = listOf("contacts.last_name"),
                    inputTypes = listOf(InputMode.CAP_SENTENCES)
                )
            )
            .error(errors["contacts.last_name"])
            .requestFocus(focusView)
            .changeListener(this)
            .addTo(this)

        // email
        checkAndSetFirstErrorPosition(
            "contacts.email",
            14
        )
        DeliveryEditEpoxyModel()
            .id(12)
            .deliveryFieldData(
                DeliveryFieldData(
                    hintText = R.string.hint_add_delivery_order_email,
                    fieldData = userAddress.contacts?.email,
                    fieldType = "email",
                    fieldErrorTypes = listOf("contacts.email")
                )
            )
            .error(errors["contacts.email"])
            .requestFocus(focusView)
            .changeListener(this)
            .addTo(this)

        // Copies the current "contacts.phone" error into guestPhoneData before that data is handed
        // to the phone row below.
        checkPhoneError()

        // phone
        checkAndSetFirstErrorPosition(
            "contacts.phone",
            15
        )

        // The phone row shows phone entry, code entry or the validated phone, depending on
        // guestPhoneData.state, and reports user actions through this listener.
        GuestPhoneValidationModel_()
            .id(13)
            .listener(object : GuestPhoneValidationModel.GuestPhoneListener {
                // Clears any earlier phone error first, so a new submission does not show the
                // previous failure.
                override fun onAcceptPhone(phone: String) {
                    clearPhoneError()
                    guestCourierListener?.onPhoneSubmitted(phone)
                }

                // Typing drops the server error and routes the text through updateField, which
                // stores it as the phone or as the code depending on state.
                override fun onTextChanged(phone: String) {
                    removeError("contacts.phone")
                    updateField(phone, "phone")
                }

                override fun onChangePhone() {
                    clearPhoneError()
                    guestCourierListener?.onPhoneReset()
                }

                override fun onResendCode(code: String?) {
                    clearPhoneError()
                    guestCourierListener?.onCodeEntered(code)
                }

                override fun onConfirm() {
                    guestCourierListener?.onCodeResent()
                }
            })
            .focusPhoneInput(isNeedPhoneInputFocus)
            .guestPhoneData(guestPhoneData)
            .addTo(this)

        // Scrolls only when setErrorsInFields asked for it, errors exist and a row was matched;
        // the position and flag are then reset so later rebuilds stay put.
        if (isNeedToScrollToError && isError && firstErrorPositions > -1) {
            scrollListener.scrollToPosition(firstErrorPositions)
            firstErrorPositions = -1
            isNeedToScrollToError = false
        }

        // Consumed by this build; a later rebuild will not request focus on the phone input again.
        isNeedPhoneInputFocus = false
    }

    /**
     * Goes back to phone entry, putting the last submitted phone back into the input, clearing the
     * code and attempts, and asking for focus on the input.
     */
    fun changePhone() {
        guestPhoneData = guestPhoneData.copy(
            phoneText = guestPhoneData.phone,
            code = "",
            state = 1,
            attempts = null
        )

        isNeedPhoneInputFocus = true

        requestModelBuild()
    }

    /**
     * Removes every field error at once and rebuilds so no row keeps an error message.
     */
    fun clearErrors() {
        errors.clear()
        requestModelBuild()
    }

    /**
     * Records only the first match while a scroll is pending, since rows are checked in list
     * order.
     */
    private fun checkAndSetFirstErrorPosition(fieldName: String, position: Int) {
        if (isNeedToScrollToError && firstErrorPositions == -1 && errors.containsKey(fieldName)) {
            firstErrorPositions = position
        }
    }

    /**
     * The phone row reads its error from guestPhoneData, not from the errors map, so the map entry
     * is copied over on each build.
     */
    private fun checkPhoneError() {
        val phoneError = errors["contacts.phone"]
        guestPhoneData = guestPhoneData.copy(error = phoneError)
    }

    /**
     * Clears both places the phone error lives: the errors map and guestPhoneData.
     */
    private fun clearPhoneError() {
        removeError("contacts.phone")
        guestPhoneData = guestPhoneData.copy(error = null)
    }

    /**
     * Lets field rows read their current value back by field type; "town", "street" and unknown
     * types fall to the else branch and return null.
     */
    override fun getCorrectData(valueType: String): String? = when (valueType) {
        "phone" -> userAddress.contacts?.phone
        "email" -> userAddress.contacts?.email
        "first_name" -> userAddress.contacts?.firstName
        "second_name" -> userAddress.contacts?.secondName
        "comment" -> userAddress.comment
        "house" -> userAddress.addressFields?.building
        "house_block" -> userAddress.addressFields?.block
        "entrance" -> userAddress.addressFields?.entrance
        "apartment" -> userAddress.addressFields?.apartment
        "floor" -> userAddress.addressFields?.floor
        else -> null
    }

    /**
     * True only after showValidateSuccess has set state 3.
     */
    fun isPhoneValidated(): Boolean {
        return guestPhoneData.state == 3
    }

    /**
     * Keeps a reference to the attached list so updateNextFocus can scroll it.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * Rebuilds only when the key was actually present, so typing in a field without an error does
     * not trigger extra builds.
     */
    fun removeError(valueType: String) {
        if (errors.isEmpty()) {
            return
        }

        if (errors.containsKey(valueType)) {
            errors.remove(valueType)
            requestModelBuild()
        }
    }

    override fun removeErrorInField(valueType: String) {
        removeError(valueType)
    }

    /**
     * Loads delivery info and prefilled data: a null price stays null, and null contacts become an
     * empty UserContacts so the contacts copies in updateField still have an object to copy.
     */
    fun setDelivery(
        deliveryPrice: String?,
        deliveryTerm: Int?,
        userContacts: UserContacts?,
        checkoutFlowAddress: by.dorrinix.catalog.screen.add_delivery_order.DeliveryAddress?,
        geoTownId: Int?,
        geoTown: String?
    ) {
        DeliveryAddress()

        // Stores the formatted text; buildModels passes it on unchanged to the title text.
        this.deliveryPrice = deliveryPrice?.let {
            PriceUtils.formatDeliveryPrice(context, it)
        }
        this.deliveryTerm = deliveryTerm

        // The comment is taken from the address object, so an address without a comment clears any
        // comment typed before.
        this.userAddress = this.userAddress.copy(
            city = geoTown,
            geoTownId = geoTownId,
            contacts = userContacts ?: UserContacts(),
            addressFields = checkoutFlowAddress,
            comment = checkoutFlowAddress?.comment
        )

        // Prefills the phone input with the contact phone; a null phone leaves the input empty.
        guestPhoneData = guestPhoneData.copy(
            phoneText = userContacts?.phone
        )

        requestModelBuild()
    }

    /**
     * Merges new errors over existing ones: with duplicate keys in the list the last pair wins,
     * and keys not mentioned keep their old messages.
     */
    fun setErrorsInFields(errors: List<Pair<String, String>>) {
        val changedErrors = errors.associate { it.first to it.second }

        this.errors.putAll(changedErrors)

        // Asks the next build to scroll to the first errored row.
        isNeedToScrollToError = true

        requestModelBuild()
    }

    /**
     * Applies a picker result: a town change moves focus to street and clears the town error;
     * otherwise a street change moves focus to house and clears both street error keys. When both
     * differ, only the town branch runs.
     */
    fun setUserAddressData(userAddress: UserAddress) {
        if (userAddress.geoTownId != this.userAddress.geoTownId) {
            focusView = focusView.copy(viewName = "street")
            removeError("geo_town_id")
        } else if (userAddress.addressFields?.street != this.userAddress.addressFields?.street) {
            focusView = focusView.copy(viewName = "house")
            removeError("address_fields.street")
            removeError("address.street")
        }

        this.userAddress = userAddress

        requestModelBuild()
    }

    /**
     * Shows or hides loading on the phone row while replacing the text shown in the input.
     */
    fun setValidationPhoneProgress(isLoading: Boolean, phoneText: String?) {
        guestPhoneData =
            guestPhoneData.copy(isLoading = isLoading, phoneText = phoneText)

        requestModelBuild()
    }

    /**
     * Switches the row to code entry for the given phone, with an empty code and the attempts info
     * to show.
     */
    fun showConfirmCode(phone: String?, guestPhoneAttempts: GuestPhoneAttempts?) {
        guestPhoneData = guestPhoneData.copy(
            isLoading = false,
            phoneText = phone,
            phone = phone,
            code = "",
            state = 2,
            attempts = guestPhoneAttempts
        )

        requestModelBuild()
    }

    /**
     * A null message adds no error but still rebuilds the list.
     */
    fun showError(message: String?) {
        if (message != null) {
            errors["contacts.phone"] = message
        }

        requestModelBuild()
    }

    /**
     * Stores one edited value by field type and then reports the contacts, even when only an
     * address field changed.
     */
    override fun updateField(newValue: String, valueType: String) {
        synchronized(lockObject) {
            when (valueType) {
                "phone" -> {
                    // In phone-entry state the text is both the contact phone and the input text;
                    // in code state the same input carries the SMS code.
                    if (guestPhoneData.state == 1) {
                        userAddress = userAddress.copy(
                            contacts = userAddress.contacts?.copy(phone = newValue)
                        )

                        guestPhoneData = guestPhoneData.copy(phoneText = newValue)
                    }

                    if (guestPhoneData.state == 2) {
                        guestPhoneData = guestPhoneData.copy(code = newValue)

                        // A code is sent as soon as it reaches exactly 4 characters: "12" does
                        // nothing, "1234" clears the phone error and reports the code with the
                        // stored phone.
                        if (newValue.length == 4) {
                            clearPhoneError()
                            guestCourierListener?.onSmsCodeComplete(newValue, guestPhoneData.phone)
                        }
                    }

                }
                "email" -> {
                    userAddress = userAddress.copy(
                        contacts = userAddress.contacts?.copy(email = newValue)
                    )
                }
                "first_name" -> {
                    userAddress = userAddress.copy(
                        contacts = userAddress.contacts?.copy(firstName = newValue)
                    )
                }
                "second_name" -> {
                    userAddress = userAddress.copy(
                        contacts = userAddress.contacts?.copy(secondName = newValue)
                    )
                }
                "comment" -> {
                    userAddress = userAddress.copy(
                        comment = newValue
                    )
                }
                "house" -> {
                    // If addressFields is null these copies leave it null, so the typed value is
                    // not kept.
                    userAddress = userAddress.copy(
                        comment = userAddress.comment,
                        addressFields = userAddress.addressFields?.copy(building = newValue)
                    )
                }
                "house_block" -> {
                    userAddress = userAddress.copy(
                        comment = userAddress.comment,
                        addressFields = userAddress.addressFields?.copy(block = newValue)
                    )
                }
                "entrance" -> {
                    userAddress = userAddress.copy(
                        comment = userAddress.comment,
                        addressFields = userAddress.addressFields?.copy(entrance = newValue)
                    )
                }
                "apartment" -> {
                    userAddress = userAddress.copy(
                        comment = userAddress.comment,
                        addressFields = userAddress.addressFields?.copy(apartment = newValue)
                    )
                }
                "floor" -> {
                    userAddress = userAddress.copy(
                        comment = userAddress.comment,
                        addressFields = userAddress.addressFields?.copy(floor = newValue)
                    )
                }
            }

            // Called for every field type, including an unknown one that changed nothing.
            guestCourierListener?.onContactsChanged(userAddress.contacts)
        }
    }

    /**
     * Finds the field that lost focus in focusOrderList and hands focus to the next entry; after
     * the last entry it scrolls the list instead. A name not in the list does nothing.
     */
    override fun updateNextFocus(lastFocusView: String) {
        val positionFocus = focusOrderList.indexOfFirst { it == lastFocusView }

        if (positionFocus > -1 && positionFocus + 1 < focusOrderList.size) {
            /**
             * Сначала сбрасываем фокус и перестраиваем модели,
             * затем выставляем фокус на следующее поле.
             */

            focusView = focusView.copy(viewName = "")
            this.requestModelBuild()

            val nextFocusName = focusOrderList[positionFocus + 1]
            // A fresh random id makes the new FocusView differ from any earlier one with the same
            // field name.
            val nextFocusId = UUID.randomUUID().toString()

            focusView = FocusView(nextFocusName, nextFocusId)
            this.requestModelBuild()
        } else if (positionFocus > -1 && positionFocus + 1 == focusOrderList.size) {
            recyclerView?.smoothScrollToPosition(1000)
        }
    }

    /**
     * Events the screen handles for the phone flow and contact edits; every call is made through
     * the nullable guestCourierListener.
     */
    interface GuestCourierListener {
        fun onPhoneSubmitted(phone: String)
        fun onPhoneReset()
        fun onCodeEntered(code: String?)
        fun onCodeResent()
        fun onContactsChanged(contacts: UserContacts?)
        fun onSmsCodeComplete(code: String, phone: String?)
    }

    /**
     * Marks the phone as validated; a null argument keeps the earlier phone, and that phone is
     * written into the contacts.
     */
    fun showValidateSuccess(validatedPhone: String?) {
        guestPhoneData = guestPhoneData.copy(
            isLoading = false,
            phoneText = "",
            phone = validatedPhone ?: guestPhoneData.phone,
            code = "",
            state = 3,
            attempts = null
        )

        userAddress = userAddress.copy(
            contacts = userAddress.contacts?.copy(phone = guestPhoneData.phone)
        )

        requestModelBuild()
    }

    /**
     * Fills the code as if typed and then reports it at once, skipping the 4-character check in
     * updateField.
     */
    fun showSmsCode(code: String) {
        guestPhoneData = guestPhoneData.copy(
            isLoading = false,
            phoneText = code, code = code
        )

        requestModelBuild()

        guestCourierListener?.onSmsCodeComplete(code, guestPhoneData.phone)
    }
}
