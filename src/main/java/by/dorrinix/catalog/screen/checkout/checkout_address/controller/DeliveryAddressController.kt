/*
 * Builds the delivery address and contacts form as an Epoxy list: a spacer, a town picker, a
 * section title, a street picker, house, block, entrance, floor, apartment and comment edits, a
 * second title, then first name, second name, email and phone edits and a save row. Edits come
 * back through the AddressFieldListener overrides, which replace the immutable userAddress with
 * copies, while setUserAddressData swaps in a whole address and moves focus after a town or street
 * change. setErrorsInFields merges errors and arms a one-shot scroll: the next buildModels records
 * the position of the first field with an error, top to bottom, and passes it to ScrollListener.
 * updateNextFocus steps focus along focusOrderList by rebuilding with a new FocusView, and leaving
 * the last field triggers save.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller

import android.content.Context
import android.content.res.Resources
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryTitleData
import by.dorrinix.catalog.screen.order_checkout.address.AddressFieldListener
import by.dorrinix.catalog.screen.order_checkout.address.AddressScreenType

import com.airbnb.epoxy.EpoxyController

import by.dorrinix.catalog.ui.epoxy.model.SpaceModel_
import common.dividerShadow

import app.pickup3.DeliveryClickModel
import delivery.deliveryClick
import delivery.deliveryEdit
import delivery.deliveryPhoneEdit
import delivery.deliveryTitle

import focus.FocusView

import app.userdata.SaveUserDataModel
import app.userdata.SaveUserDataModel_

import java.util.UUID

import kotlin.math.roundToInt

/**
 * Acts as both the Epoxy controller and the AddressFieldListener handed to every field model, so
 * field callbacks land back here and change the state that the next buildModels reads.
 */
open class DeliveryAddressController(
        private val context: Context,
        private val streetListener: DeliveryClickModel.DeliveryClickListener?,
        private val townListener: DeliveryClickModel.DeliveryClickListener?,
        private val saveListener: SaveUserDataModel.SaveUserDataListener,
        private val scrollListener: ScrollListener
) : EpoxyController(), AddressFieldListener {

    /**
     * Passed to the save model on each build; setMode stores it without requesting a rebuild, so a
     * new mode appears only after the next build.
     */
    private var createAddressType: AddressScreenType? = null
    /**
     * Set only by setErrorsInFields and cleared only after a scroll has been issued; while true,
     * checkAndSetFirstErrorPosition records positions.
     */
    var isNeedToScrollToError = false
    /**
     * Assigned in onAttachedToRecyclerView; the last-field branch of updateNextFocus reads it, so
     * calling that before attachment throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * Keyed by the *_ERROR constants; each field model reads its message with errors[key], so a
     * key with no field checked in buildModels is never shown.
     */
    var errors: MutableMap<String, String> = hashMapOf()
    /**
     * Replaced with a new copy on every change rather than mutated; buildModels reads whichever
     * instance is current when it runs.
     */
    var userAddress = UserAddress()
    /**
     * Order in which updateNextFocus moves focus; it holds the field type constants, not error
     * keys, and its last entry (PHONE) is the one that triggers save.
     */
    val focusOrderList = arrayListOf<String>().apply {
        add(TOWN)
        add(STREET)
        add(HOUSE)
        add(HOUSE_BLOCK)
        add(ENTRANCE)
        add(FLOOR)
        add(APARTMENT)
        add(COMMENT)
        add(FIRST_NAME)
        add(SECOND_NAME)
        add(EMAIL)
        add(PHONE)
    }

    /**
     * The first value is the field type to focus, the second a token; updateNextFocus puts a
     * random UUID there so a request for the same type still differs from the previous one.
     */
    var focusView = FocusView(TOWN, "")
    /**
     * Guards updateField's read-copy-write of userAddress, so two updates cannot both read the
     * same old address and overwrite each other's change.
     */
    private val lockObject = Any()
    /**
     * -1 means no error position recorded yet; it is reset to -1 only once a scroll has been
     * issued.
     */
    var firstErrorPositions = -1
    /**
     * Models are added in a fixed order, and the hard-coded positions below are their indices in
     * that order, counting spacers, dividers and titles: 0 spacer, 1 town, 2 divider, 3 title, 4
     * spacer, 5 street, up to 19 for the save row. Adding or removing any model shifts every
     * position after it.
     */
    override fun buildModels() {
        // Captured before any model is built and used only by the scroll check at the end.
        val isEmptyErrors = errors.isEmpty()
        val townPosition = 0
        // Town maps to 0, the top of the list; because this check runs first, a town error wins
        // over every other field's.
        checkAndSetFirstErrorPosition(TOWN_ERROR, townPosition)
        // Height is 8 dp turned into pixels with the system density and rounded, e.g. density 2.75
        // gives 22 px; the 4 dp spacers below use the same formula.
        SpaceModel_()
                .id(16)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height((Resources.getSystem().displayMetrics.density * 8f).roundToInt())
                .color(R.color.white_three)
                .addTo(this)
        deliveryClick {
            id(1)
            // fieldDataId carries the selected town's geoTownId alongside the shown city name;
            // setUserAddressData compares that id to detect a town change.
            deliveryFieldData(
                    DeliveryFieldData(
                            hintText = R.string.hint_add_delivery_order_town,
                            fieldData = userAddress.city,
                            fieldDataId = userAddress.geoTownId,
                            fieldType = TOWN,
                            fieldErrorTypes = listOf(TOWN_ERROR)
                    )
            )
            // Click fields pass a possibly null listener; they get focus through focusRequest,
            // while edit fields use requestViewNameFocus.
            listener(townListener)
            error(errors[TOWN_ERROR])
            focusRequest(focusView)
            changeListener(this@DeliveryAddressController)
        }
        dividerShadow {
            id("dividerShadow")
        }
        deliveryTitle {
            id(2)
            titleModel(
                    DeliveryTitleData(
                            description = null,
                            title = context.getString(R.string.create_delivery_address_title)
                    )
            )
        }
        SpaceModel_()
                .id("spaceAddressTitle")
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height((Resources.getSystem().displayMetrics.density * 4f).roundToInt())
                .color(R.color.white_three)
                .addTo(this)
        // Index 5: after the spacer, town, divider, title and spacer at 0 to 4.
        val streetPosition = 5
        checkAndSetFirstErrorPosition(ADDRESS_FIELD_STREET_ERROR, streetPosition)
        // Street is a click field like town; its value only arrives through setUserAddressData,
        // since updateField has no STREET case.
        deliveryClick {
            id(3)
            deliveryFieldData(
                    DeliveryFieldData(
                            hintText = R.string.hint_add_delivery_order_street,
                            fieldData = userAddress.addressFields?.street,
                            fieldType = STREET,
                            fieldErrorTypes = listOf(ADDRESS_FIELD_STREET_ERROR)
                    )
            )
            listener(streetListener)
            error(errors[ADDRESS_FIELD_STREET_ERROR])
            focusRequest(focusView)
            changeListener(this@DeliveryAddressController)
        }
        val buildingPosition = 6
        checkAndSetFirstErrorPosition(ADDRESS_FIELD_BUILDING_ERROR, buildingPosition)
        deliveryEdit {
            id(4)
            // inputLength differs per field: 4 for house and block, 2 for entrance, 3 for floor, 6
            // for apartment; the comment, names, email and phone set none.
            deliveryFieldData(
                    DeliveryFieldData(
                            hintText = R.string.hint_add_delivery_order_house,
                            fieldData = userAddress.addressFields?.building,
                            fieldType = HOUSE,
                            fieldErrorTypes = listOf(ADDRESS_FIELD_BUILDING_ERROR),
                            inputLength = 4
                    )
            )
            error(errors[ADDRESS_FIELD_BUILDING_ERROR])
            requestViewNameFocus(focusView)
            changeListener(this@DeliveryAddressController)
        }
        val blockPosition = 7
        checkAndSetFirstErrorPosition(ADDRESS_FIELD_BLOCK_ERROR, blockPosition)
        deliveryEdit {
            id(5)
            deliveryFieldData(
                    DeliveryFieldData(
                            hintText = R.string.hint_add_delivery_order_housing,
                            fieldData = userAddress.addressFields?.block,
                            fieldType = HOUSE_BLOCK,
                            fieldErrorTypes = listOf(ADDRESS_FIELD_BLOCK_ERROR),
                            inputLength = 4
                    )
            )
            error(errors[ADDRESS_FIELD_BLOCK_ERROR])
            requestViewNameFocus(focusView)
            changeListener(this@DeliveryAddressController)
        }
        val entrancePosition = 8
        checkAndSetFirstErrorPosition(ADDRESS_FIELD_ENTRANCE_ERROR, entrancePosition)
        deliveryEdit {
            id(6)
            deliveryFieldData(
                    DeliveryFieldData(
                            hintText = R.string.hint_add_delivery_order_entrance,
                            fieldData = userAddress.addressFields?.entrance,
                            fieldType = ENTRANCE,
                            fieldErrorTypes = listOf(ADDRESS_FIELD_ENTRANCE_ERROR),
                            inputLength = 2
                    )
            )

            error(errors[ADDRESS_FIELD_ENTRANCE_ERROR])
            requestViewNameFocus(focusView)
            changeListener(this@DeliveryAddressController)
        }
        val floorPosition = 9
        checkAndSetFirstErrorPosition(ADDRESS_FIELD_FLOOR_ERROR, floorPosition)
        deliveryEdit {
            id(7)
            deliveryFieldData(
                    DeliveryFieldData(
                            hintText = R.string.hint_add_delivery_order_floor,
                            fieldData = userAddress.addressFields?.floor,
                            fieldType = FLOOR,
                            fieldErrorTypes = listOf(ADDRESS_FIELD_FLOOR_ERROR),
                            inputLength = 3
                    )
            )

            error(errors[ADDRESS_FIELD_FLOOR_ERROR])
            requestViewNameFocus(focusView)
            changeListener(this@DeliveryAddressController)
        }
        val apartmentPosition = 10
        checkAndSetFirstErrorPosition(ADDRESS_FIELD_APARTMENT_ERROR, apartmentPosition)
        deliveryEdit {
            id(8)
            deliveryFieldData(
                    DeliveryFieldData(
                            hintText = R.string.hint_add_delivery_order_apartment,
                            fieldData = userAddress.addressFields?.apartment,
                            fieldType = APARTMENT,
                            fieldErrorTypes = listOf(ADDRESS_FIELD_APARTMENT_ERROR),
                            inputLength = 6
                    )
            )
            error(errors[ADDRESS_FIELD_APARTMENT_ERROR])
            requestViewNameFocus(focusView)
            changeListener(this@DeliveryAddressController)
        }
        val commentPosition = 11
        checkAndSetFirstErrorPosition(COMMENT_ERROR, commentPosition)
        // The comment is the only field given MULTI_LINE; first and second names get CAP_SENTENCES
        // only.
        deliveryEdit {
            id(9)
            deliveryFieldData(
                    DeliveryFieldData(
                            hintText = R.string.create_delivery_address_comment,
                            fieldData = userAddress.comment,
                            fieldType = COMMENT,
                            fieldErrorTypes = listOf(COMMENT_ERROR),
                            inputTypes = listOf(InputMode.CAP_SENTENCES, InputMode.MULTI_LINE)
                    )
            )
            error(errors[COMMENT_ERROR])
            requestViewNameFocus(focusView)
            changeListener(this@DeliveryAddressController)
        }
        dividerShadow {
            id("dividerShadowBottom")
        }
        deliveryTitle {
            id(10)
            titleModel(
                    DeliveryTitleData(
                            description = R.string.create_user_contacts_info,
                            title = context.getString(R.string.create_user_contacts_title)
                    )
            )
        }

        SpaceModel_()
                .id(17)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height((Resources.getSystem().displayMetrics.density * 4f).roundToInt())
                .color(R.color.white_three)
                .addTo(this)

        // Index 15 skips the bottom divider at 12, the contacts title at 13 and the spacer at 14.
        val firstNamePosition = 15
        checkAndSetFirstErrorPosition(FIRST_NAME_ERROR, firstNamePosition)
        deliveryEdit {
            id(11)
            deliveryFieldData(
                    DeliveryFieldData(
                            hintText = R.string.hint_add_delivery_order_first_name,
                            fieldData = userAddress.contacts?.firstName,
                            fieldType = FIRST_NAME,
                            fieldErrorTypes = listOf(FIRST_NAME_ERROR),
                            inputTypes = listOf(InputMode.CAP_SENTENCES)
                    )
            )
            error(errors[FIRST_NAME_ERROR])
            requestViewNameFocus(focusView)
            changeListener(this@DeliveryAddressController)
        }

        val secondNamePosition = 16
        checkAndSetFirstErrorPosition(SECOND_NAME_ERROR, secondNamePosition)
        // Looked up under SECOND_NAME_ERROR, whose key is contacts.last_name, not
        // contacts.second_name.
        deliveryEdit {
            id(12)
            deliveryFieldData(
                    DeliveryFieldData(
                            hintText = R.string.hint_add_delivery_order_second_name,
                            fieldData = userAddress.contacts?.secondName,
                            fieldType = SECOND_NAME,
                            fieldErrorTypes = listOf(SECOND_NAME_ERROR),
                            inputTypes = listOf(InputMode.CAP_SENTENCES)
                    )
            )
            error(errors[SECOND_NAME_ERROR])
            requestViewNameFocus(focusView)
            changeListener(this@DeliveryAddressController)
        }

        val emailPosition = 17
        checkAndSetFirstErrorPosition(EMAIL_ERROR, emailPosition)
        deliveryEdit {
            id(13)
            deliveryFieldData(
                    DeliveryFieldData(
                            hintText = R.string.hint_add_delivery_order_email,
                            fieldData = userAddress.contacts?.email,
                            fieldType = EMAIL,
                            fieldErrorTypes = listOf(EMAIL_ERROR)
                    )
            )

            error(errors[EMAIL_ERROR])
            requestViewNameFocus(focusView)
            changeListener(this@DeliveryAddressController)
        }
        val phonePosition = 18
        checkAndSetFirstErrorPosition(PHONE_ERROR, phonePosition)
        // Uses a string id while the other fields use numbers; Epoxy ids must only be unique
        // within this build.
        deliveryPhoneEdit {
            id("deliveryPhoneEdit")
            deliveryFieldData(
                    DeliveryFieldData(
                            hintText = R.string.hint_add_delivery_order_phone,
                            fieldData = userAddress.contacts?.phone,
                            fieldType = PHONE,
                            fieldErrorTypes = listOf(PHONE_ERROR)
                    )
            )

            error(errors[PHONE_ERROR])
            requestViewNameFocus(focusView)
            changeListener(this@DeliveryAddressController)
        }
        // Added last, at index 19, after the phone field; it receives saveListener and the current
        // createAddressType on every build.
        val saveUserModel = SaveUserDataModel_().apply {
            saveUserData()
            setListener(saveListener)
            setCreateAddressType(this@DeliveryAddressController.createAddressType)
        }
        add(saveUserModel)
        // Runs only after every check above, so firstErrorPositions is the topmost field with an
        // error. Example: errors for floor and email give 9, and email's 17 is skipped. If errors
        // exist but none uses a checked key, nothing scrolls and the flag stays true for the next
        // build.
        if (isNeedToScrollToError && !isEmptyErrors) {
            if (firstErrorPositions > -1) {
                scrollListener.scrollToPosition(firstErrorPositions)
                firstErrorPositions = -1
                isNeedToScrollToError = false
            }
        }
    }

    /**
     * Records a position only when a scroll is armed, none is recorded yet and the error exists,
     * so the first call that matches in build order wins.
     */
    fun checkAndSetFirstErrorPosition(errorType: String, position: Int) {
        if (isNeedToScrollToError && firstErrorPositions == -1 && errors.containsKey(errorType)) {
            firstErrorPositions = position
        }
    }

    /**
     * Does not clear isNeedToScrollToError; a later setErrorsInFields sets it again anyway.
     */
    fun clearErrors() {
        errors.clear()
        requestModelBuild()
    }

    /**
     * Returns the stored value for an edit field's type. TOWN, STREET and any unknown type return
     * null, as does any field whose contacts or addressFields object is null.
     */
    override fun getCorrectData(valueType: String): String? {
        return when (valueType) {
            PHONE -> userAddress.contacts?.phone
            EMAIL -> userAddress.contacts?.email
            HOUSE -> userAddress.addressFields?.building
            HOUSE_BLOCK -> userAddress.addressFields?.block
            ENTRANCE -> userAddress.addressFields?.entrance
            FLOOR -> userAddress.addressFields?.floor
            APARTMENT -> userAddress.addressFields?.apartment
            FIRST_NAME -> userAddress.contacts?.firstName
            SECOND_NAME -> userAddress.contacts?.secondName
            COMMENT -> userAddress.comment
            else -> null
        }
    }

    /**
     * Keeps the RecyclerView so updateNextFocus can scroll it after save.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Rebuilds only when the key was present, so clearing a field without an error costs no
     * rebuild.
     */
    fun removeError(valueType: String) {
        if (!errors.isNullOrEmpty() && errors.containsKey(valueType)) {
            errors.remove(valueType)
            requestModelBuild()
        }
    }

    override fun removeErrorInField(valueType: String) {
        removeError(valueType)
    }

    /**
     * Duplicate keys in the list keep the last message, and putAll merges into the existing map,
     * so older errors for other fields remain. Example: existing email error plus a new phone
     * error leaves both shown, and the scroll targets email at 17, not phone at 18.
     */
    fun setErrorsInFields(errors: List<Pair<String, String>>) {
        val errorsMap = hashMapOf<String, String>()
        errors.forEach {
            errorsMap[it.first] = it.second
        }
        this.errors.putAll(errorsMap)
        isNeedToScrollToError = true
        requestModelBuild()
    }

    fun setMode(createAddressType: AddressScreenType?) {
        this.createAddressType = createAddressType
    }

    /**
     * Only one branch runs: when both town id and street change, focus moves to STREET and the
     * street errors stay. Both branches compare against the old address, so they must run before
     * it is replaced below.
     */
    fun setUserAddressData(userAddress: UserAddress) {
        if (userAddress.geoTownId != this.userAddress.geoTownId) {
            // copy replaces only the field type and keeps the current token.
            focusView = focusView.copy(STREET)
            removeError(TOWN_ERROR)
        } else if (userAddress.addressFields?.street != this.userAddress.addressFields?.street) {
            focusView = focusView.copy(HOUSE)
            removeError(ADDRESS_FIELD_STREET_ERROR)
            // Both street error keys are removed because errors for this field may arrive under
            // either address.street or address_fields.street.
            removeError(ADDRESS_STREET_ERROR)
        }

        this.userAddress = userAddress
        requestModelBuild()
    }

    /**
     * Each branch copies one value into a new UserAddress. When contacts or addressFields is null,
     * ?.copy yields null and the typed value is dropped. TOWN, STREET and unknown types change
     * nothing, and no rebuild is requested here.
     */
    override fun updateField(newValue: String, valueType: String) {
        synchronized(lockObject) {
            when (valueType) {
                FIRST_NAME -> {
                    userAddress = userAddress.copy(
                            addressFields = userAddress.addressFields,
                            contacts = userAddress.contacts?.copy(firstName = newValue),
                            comment = userAddress.comment
                    )
                }
                SECOND_NAME -> {
                    userAddress = userAddress.copy(
                            addressFields = userAddress.addressFields,
                            contacts = userAddress.contacts?.copy(secondName = newValue),
                            comment = userAddress.comment

                    )
                }
                PHONE -> {
                    userAddress = userAddress.copy(
                            addressFields = userAddress.addressFields,
                            contacts = userAddress.contacts?.copy(phone = newValue),
                            comment = userAddress.comment

                    )
                }

                EMAIL -> {
                    userAddress = userAddress.copy(
                            addressFields = userAddress.addressFields,
                            contacts = userAddress.contacts?.copy(email = newValue),
                            comment = userAddress.comment

                    )
                }

                ENTRANCE -> {
                    userAddress = userAddress.copy(
                            addressFields = userAddress.addressFields?.copy(entrance = newValue),
                            contacts = userAddress.contacts,
                            comment = userAddress.comment
                    )
                }

                FLOOR -> {
                    userAddress = userAddress.copy(
                            addressFields = userAddress.addressFields?.copy(floor = newValue),
                            contacts = userAddress.contacts,
                            comment = userAddress.comment

                    )
                }

                APARTMENT -> {
                    userAddress = userAddress.copy(
                            addressFields = userAddress.addressFields?.copy(apartment = newValue),
                            contacts = userAddress.contacts,
                            comment = userAddress.comment
                    )
                }

                HOUSE -> {
                    userAddress = userAddress.copy(
                            addressFields = userAddress.addressFields?.copy(building = newValue),
                            contacts = userAddress.contacts,
                            comment = userAddress.comment

                    )
                }

                HOUSE_BLOCK -> {
                    userAddress = userAddress.copy(
                            addressFields = userAddress.addressFields?.copy(block = newValue),
                            contacts = userAddress.contacts,
                            comment = userAddress.comment
                    )
                }

                COMMENT -> {
                    userAddress = userAddress.copy(
                            addressFields = userAddress.addressFields,
                            contacts = userAddress.contacts,
                            comment = newValue
                    )
                }
            }
        }
    }

    /**
     * The lookup returns index -1 when lastFocusView is not in focusOrderList, and then nothing
     * happens. return@forEachIndexed only ends the current lambda call, not the loop; the entries
     * are unique, so the index found is the same.
     */
    override fun updateNextFocus(lastFocusView: String) {
        var pos = -1
        focusOrderList.forEachIndexed { index, type ->
            if (type == lastFocusView) {
                pos = index
                return@forEachIndexed
            }
        }
        // Example: leaving FLOOR (index 5) focuses APARTMENT (index 6). Building first with an
        // empty type and then with the new FocusView clears the old request before the new one is
        // set.
        if (pos > -1 && pos + 1 < focusOrderList.size) {
            focusView = focusView.copy("")
            requestModelBuild()
            val nextFocusType = focusOrderList[pos + 1]
            // A random token makes each request a new value even when the same type was focused
            // before.
            focusView = FocusView(nextFocusType, UUID.randomUUID().toString())
            requestModelBuild()
        } else if (pos > -1 && pos + 1 == focusOrderList.size) {
            // the last field was left: submit the form
            saveListener.onSaveClicked()
            // Position 1000 is beyond the 20 models built here.
            recyclerView.smoothScrollToPosition(1000)
        }
    }

    /**
     * Field type keys feed focusOrderList, getCorrectData and updateField. MIDDLE_NAME has no
     * field in this form. Error keys are the keys of the errors map.
     */
    companion object {
        const val STREET = "street"
        const val TOWN = "town"
        const val HOUSE = "house"
        const val PHONE = "phone"
        const val EMAIL = "email"
        const val FIRST_NAME = "first_name"
        const val SECOND_NAME = "second_name"
        const val MIDDLE_NAME = "middle_name"
        const val COMMENT = "comment"
        const val APARTMENT = "apartment"
        const val FLOOR = "floor"
        const val ENTRANCE = "entrance"
        const val HOUSE_BLOCK = "house_block"

        /**
         * ADDRESS_STREET_ERROR is removed in setUserAddressData but has no position check in
         * buildModels.
         */
        const val ADDRESS_STREET_ERROR = "address.street"
        const val ADDRESS_BUILDING_ERROR = "address.building"
        /**
         * This has the same value as ADDRESS_FIELD_BLOCK_ERROR, so both name one map entry.
         */
        const val ADDRESS_BLOCK_ERROR = "address_fields.block"
        const val ADDRESS_ENTRANCE_ERROR = "address.entrance"
        const val ADDRESS_FLOOR_ERROR = "address.floor"
        const val ADDRESS_APARTMENT_ERROR = "address.apartment"

        /**
         * The town error key names the id field, matching the geoTownId that setUserAddressData
         * compares.
         */
        const val TOWN_ERROR = "geo_town_id"
        const val PHONE_ERROR = "contacts.phone"
        const val EMAIL_ERROR = "contacts.email"
        const val FIRST_NAME_ERROR = "contacts.first_name"
        const val SECOND_NAME_ERROR = "contacts.last_name"
        const val MIDDLE_NAME_ERROR = "contacts.middle_name"
        const val COMMENT_ERROR = "comment"

        const val ADDRESS_FIELD_STREET_ERROR = "address_fields.street"
        const val ADDRESS_FIELD_BUILDING_ERROR = "address_fields.building"
        const val ADDRESS_FIELD_BLOCK_ERROR = "address_fields.block"
        const val ADDRESS_FIELD_ENTRANCE_ERROR = "address_fields.entrance"
        const val ADDRESS_FIELD_FLOOR_ERROR = "address_fields.floor"
        const val ADDRESS_FIELD_APARTMENT_ERROR = "address_fields.apartment"

    }

    /**
     * Receives an adapter index from buildModels.
     */
    interface ScrollListener {
        fun scrollToPosition(pos: Int)
    }
}
