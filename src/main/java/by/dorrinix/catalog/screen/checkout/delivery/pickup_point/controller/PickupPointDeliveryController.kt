/*
 * Builds the list for the pickup-point checkout step: first either a row for choosing a pickup
 * point in the current town or a card for the chosen one, then spacers, a contacts title and five
 * contact fields. The state it draws from is held in town, pickupPoint and userContacts. The
 * setters that change what is shown call requestModelBuild, while updateField only records typed
 * text without a rebuild. Validation errors from the parent controller are shown under each field,
 * and the first one can be scrolled to once. The nested decoration adds a bottom offset and a
 * shadow under the delivery type and pickup point rows.
 */
package by.dorrinix.catalog.screen.checkout.delivery.pickup_point.controller

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryTitleData
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryAddressController
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryFieldData
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.InputMode
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import com.yandex.mapkit.MapKitFactory
import app.pickup3.DeliveryPickupPointModel
import app.pickup3.SelectedPickupPointModel
import delivery.deliveryEdit
import delivery.deliveryPickupPoint
import delivery.deliveryPhoneEdit
import delivery.deliveryTitle
import delivery.selectedPickupPoint
import kotlin.math.roundToInt
import pickup.point.PickupPointEntity
import app.delivery.town.DeliveryTownEntity
import app.userdata.SaveUserDataModel
import views.space

open class PickupPointDeliveryController(
    private val context: Context,
    saveListener: SaveUserDataModel.SaveUserDataListener,
    private val scrollListener: DeliveryAddressController.ScrollListener,
    private val pickupPointListener: DeliveryPickupPointModel.PickupPointCallbacks,
    private val selectedPickupPointListener: SelectedPickupPointModel.Listener
) : DeliveryAddressController(context, null, null, saveListener, scrollListener) {
    /**
     * Assigned in init and afterwards only replaced with copies, never changed in place, so each
     * update swaps in a new instance.
     */
    var userContacts: UserContacts

    private var shopId: Long? = null
    var town: DeliveryTownEntity? = null
    /**
     * Decides which top row is built: the chooser while null, the selected-point card otherwise.
     */
    var pickupPoint: PickupPointEntity? = null

    init {
        // Runs before any model is built, so map views created for these rows find the map library
        // already set up.
        MapKitFactory.initialize(context)

        userContacts = UserContacts()

        // The parent's focus order is cleared and refilled in the order the fields are displayed,
        // with second name first, so moving focus follows the screen from top to bottom.
        focusOrderList.clear()
        focusOrderList.add(KEY_SECOND_NAME)
        focusOrderList.add(KEY_FIRST_NAME)
        focusOrderList.add(KEY_MIDDLE_NAME)
        focusOrderList.add(KEY_EMAIL)
        focusOrderList.add(KEY_PHONE)
    }

    override fun buildModels() {
        // This check and the next one are exclusive, so the list always starts with exactly one of
        // the two pickup rows.
        if (pickupPoint == null) {
            deliveryPickupPoint {
                id(DELIVERY_PICKUP_POINT_ID)
                callbacks(pickupPointListener)
                addressData(town)
            }
        }

        // show the chosen pickup point
        if (pickupPoint != null) {
            selectedPickupPoint {
                id(SELECTED_PICKUP_POINT_ID)
                // Each callback is forwarded unchanged to the listener given to the constructor.
                listener(object : SelectedPickupPointModel.Listener {
                    override fun onPickupPointSelected(point: PickupPointEntity) {
                        selectedPickupPointListener.onPickupPointSelected(point)
                    }

                    override fun onSelectAnotherPoint() {
                        selectedPickupPointListener.onSelectAnotherPoint()
                    }
                })
                pickupPoint(this@PickupPointDeliveryController.pickupPoint)
            }
        }

        space {
            id(1L)
            width(ViewGroup.LayoutParams.MATCH_PARENT)
            // Converts 8 dp to pixels with the system display density rather than the context's;
            // at density 2.75 this gives 22 px.
            height((Resources.getSystem().displayMetrics.density * 8).roundToInt())
            color(R.color.white_three)
        }

        deliveryTitle {
            id(DELIVERY_TITLE_ID)
            val titleText = context.getString(R.string.create_user_delivery_title)
            titleModel(DeliveryTitleData(titleText, R.string.create_user_contacts_info))
        }

        // Taken before the fields are added and true for any entry in errors, not only the five
        // contact keys; it gates the scroll at the end.
        val errorHasUserContacts = errors.isNotEmpty()
        space {
            id(2L)
            width(ViewGroup.LayoutParams.MATCH_PARENT)
            height((Resources.getSystem().displayMetrics.density * 4).roundToInt())
            color(R.color.white_three)
        }

        // The numbers 4 to 8 are adapter positions: pickup row 0, space 1, title 2, space 3, so
        // second name is 4 and phone is 8. Adding or removing a row above the fields shifts these
        // and must be matched here.
        checkAndSetFirstErrorPosition(KEY_ERROR_LAST_NAME, 4)
        deliveryEdit {
            id(DELIVERY_SECOND_NAME_ID)
            deliveryFieldData(
                DeliveryFieldData(
                    hintText = R.string.hint_add_delivery_order_second_name,
                    fieldData = userContacts.secondName,
                    fieldErrorTypes = listOf(KEY_ERROR_LAST_NAME),
                    fieldType = KEY_SECOND_NAME,
                    inputTypes = listOf(InputMode.CAP_SENTENCES)
                )
            )
            // The lookup is null when this key has no error, which leaves the field without an
            // error.
            error(errors[KEY_ERROR_LAST_NAME])
            requestViewNameFocus(focusView)
            changeListener(this@PickupPointDeliveryController)
        }

        checkAndSetFirstErrorPosition(KEY_ERROR_FIRST_NAME, 5)
        deliveryEdit {
            id(DELIVERY_FIRST_NAME_ID)
            deliveryFieldData(
                DeliveryFieldData(
                    hintText = R.string.hint_add_delivery_order_first_name,
                    fieldData = userContacts.firstName,
                    fieldErrorTypes = listOf(KEY_ERROR_FIRST_NAME),
                    fieldType = KEY_FIRST_NAME,
                    inputTypes = listOf(InputMode.CAP_SENTENCES)
                )
            )
            error(errors[KEY_ERROR_FIRST_NAME])
            requestViewNameFocus(focusView)
            changeListener(this@PickupPointDeliveryController)
        }

        checkAndSetFirstErrorPosition(KEY_ERROR_MIDDLE_NAME, 6)
        deliveryEdit {
            id(DELIVERY_MIDDLE_NAME_ID)
            deliveryFieldData(
                DeliveryFieldData(
                    hintText = R.string.hint_add_delivery_order_middle_name,
                    fieldData = userContacts.middleName,
                    fieldErrorTypes = listOf(KEY_ERROR_MIDDLE_NAME),
                    fieldType = KEY_MIDDLE_NAME,
                    inputTypes = listOf(InputMode.CAP_SENTENCES)
                )
            )
            error(errors[KEY_ERROR_MIDDLE_NAME])
            requestViewNameFocus(focusView)
            changeListener(this@PickupPointDeliveryController)
        }

        checkAndSetFirstErrorPosition(KEY_ERROR_EMAIL, 7)
        deliveryEdit {
            id(DELIVERY_EMAIL_ID)
            deliveryFieldData(
                DeliveryFieldData(
                    hintText = R.string.hint_add_delivery_order_email,
                    fieldData = userContacts.email,
                    fieldErrorTypes = listOf(KEY_ERROR_EMAIL),
                    fieldType = KEY_EMAIL
                )
            )
            error(errors[KEY_ERROR_EMAIL])
            requestViewNameFocus(focusView)
            changeListener(this@PickupPointDeliveryController)
        }

        checkAndSetFirstErrorPosition(KEY_ERROR_PHONE, 8)
        deliveryPhoneEdit {
            id(DELIVERY_PHONE_ID)
            deliveryFieldData(
                DeliveryFieldData(
                    hintText = R.string.hint_add_delivery_order_phone,
                    fieldData = userContacts.phone,
                    fieldErrorTypes = listOf(KEY_ERROR_PHONE),
                    fieldType = KEY_PHONE
                )
            )
            error(errors[KEY_ERROR_PHONE])
            requestViewNameFocus(focusView)
            changeListener(this@PickupPointDeliveryController)
        }

        // Scrolls once to the recorded position, then resets both the position and the flag so
        // later rebuilds, such as those after typing, do not jump again.
        if (isNeedToScrollToError && errorHasUserContacts && firstErrorPositions > -1) {
            scrollListener.scrollToPosition(firstErrorPositions)
            firstErrorPositions = -1
            isNeedToScrollToError = false
        }
    }

    /**
     * Gives the parent the current value of a field by its key; an unknown key yields null.
     */
    override fun getCorrectData(valueType: String): String? {
        return when (valueType) {
            KEY_FIRST_NAME -> userContacts.firstName
            KEY_PHONE -> userContacts.phone
            KEY_EMAIL -> userContacts.email
            KEY_SECOND_NAME -> userContacts.secondName
            KEY_MIDDLE_NAME -> userContacts.middleName
            else -> null
        }
    }

    // init delivery town
    fun initDeliveryTown(town: DeliveryTownEntity?) {
        // The town is passed to the chooser row, so the list is rebuilt to show it.
        this.town = town
        requestModelBuild()
    }

    // init current user data
    open fun initUserContacts(contacts: UserContacts?) {
        // A null argument sets all five fields to null. No rebuild is requested, so the change
        // shows only at the next build.
        userContacts = userContacts.copy(
            firstName = contacts?.firstName,
            secondName = contacts?.secondName,
            middleName = contacts?.middleName,
            email = contacts?.email,
            phone = contacts?.phone
        )
    }

    // init default delivery data
    fun setDeliveryContacts(
        shopId: Long?,
        town: DeliveryTownEntity?,
        pickupPoint: PickupPointEntity?
    ) {
        this.shopId = shopId
        this.town = town
        this.pickupPoint = pickupPoint
        requestModelBuild()
    }

    fun updateContacts(userContacts: UserContacts) {
        // Unlike initUserContacts, this triggers a rebuild so the fields show the new values at
        // once.
        this.userContacts = this.userContacts.copy(
            firstName = userContacts.firstName,
            secondName = userContacts.secondName,
            middleName = userContacts.middleName,
            email = userContacts.email,
            phone = userContacts.phone
        )
        requestModelBuild()
    }

    /**
     * Called while the user types. It stores the value without rebuilding, so the edit text keeps
     * its own state; an unknown key leaves the contacts unchanged.
     */
    override fun updateField(newValue: String, valueType: String) {
        userContacts = when (valueType) {
            KEY_FIRST_NAME -> userContacts.copy(firstName = newValue)
            KEY_PHONE -> userContacts.copy(phone = newValue)
            KEY_EMAIL -> userContacts.copy(email = newValue)
            KEY_SECOND_NAME -> userContacts.copy(secondName = newValue)
            KEY_MIDDLE_NAME -> userContacts.copy(middleName = newValue)
            else -> userContacts
        }
    }

    fun updatePickupPoint(pickupPoint: PickupPointEntity?) {
        // A null value switches the list back to the chooser row on the rebuild.
        this.pickupPoint = pickupPoint
        requestModelBuild()
    }

    /**
     * Applies to the delivery type, pickup point chooser and selected pickup point rows; the other
     * rows keep the offsets set by the parent decoration.
     */
    class DeliveryItemDecoration(context: Context) : ShadowDividerDecoration(context) {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            if (parent.matchesViewType(view, R.layout.view_delivery_type)
                || parent.matchesViewType(view, R.layout.view_delivery_pickup_point)
                || parent.matchesViewType(view, R.layout.view_selected_pickup_point)
            ) {
                // Called after the parent's offsets are set, so for these rows its values apply
                // instead, with SPACING_LARGE as the third argument.
                setOffsets(0, 0, SPACING_LARGE)
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // The shadow is drawn after the parent's own drawing, for each child currently
            // attached whose layout is one of the three.
            super.onDraw(c, parent, state)

            (0 until parent.childCount)
                .map { parent.getChildAt(it) }
                .forEach { view ->
                    if (parent.matchesViewType(view, R.layout.view_delivery_type)
                        || parent.matchesViewType(view, R.layout.view_delivery_pickup_point)
                        || parent.matchesViewType(view, R.layout.view_selected_pickup_point)
                    ) {
                        drawShadow(c, view)
                    }
                }
        }

    }


    /**
     * Field model ids are Longs, while the phone and pickup rows use string ids. The two spaces
     * use 1L and 2L, which do not collide with 10L to 14L.
     */
    companion object {
        private const val DELIVERY_TITLE_ID = 10L
        private const val DELIVERY_FIRST_NAME_ID = 11L
        private const val DELIVERY_SECOND_NAME_ID = 12L
        private const val DELIVERY_EMAIL_ID = 13L
        private const val DELIVERY_MIDDLE_NAME_ID = 14L
        private const val DELIVERY_PHONE_ID = "pickupPoint_deliveryPhoneEdit"
        private const val SELECTED_PICKUP_POINT_ID = "selectedPickupPoint"
        private const val DELIVERY_PICKUP_POINT_ID = "deliveryPickupPoint"

        /**
         * The keys name the fields in updateField, getCorrectData and the focus order. They are
         * separate from the error keys below.
         */
        private const val KEY_FIRST_NAME = "first_name"
        private const val KEY_SECOND_NAME = "second_name"
        private const val KEY_MIDDLE_NAME = "middle_name"
        private const val KEY_EMAIL = "email"
        private const val KEY_PHONE = "phone"

        /**
         * The error keys are looked up in errors; the second-name field reads its error from the
         * last_name key.
         */
        private const val KEY_ERROR_LAST_NAME = "contacts.last_name"
        private const val KEY_ERROR_FIRST_NAME = "contacts.first_name"
        private const val KEY_ERROR_MIDDLE_NAME = "contacts.middle_name"
        private const val KEY_ERROR_EMAIL = "contacts.email"
        private const val KEY_ERROR_PHONE = "contacts.phone"
    }
}
