/*
 * Renders one saved delivery address as a row in a checkout Epoxy list and reports what the user
 * does with it to a Listener. Each bind reads deliveryDataModel and sets up every
 * SavedAddressHolder view: the selection background and radio buttons, the courier price and time
 * line, and the contact and comment text. isDeliveryNotSupported is checked several times during
 * bind, and each time it decides whether the row can be selected and whether its views are
 * disabled. Addresses flagged as the old type get an orange radio button, a warning message and an
 * extra confirm button. Both lateinit attributes must be set before bind runs.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model

import android.telephony.PhoneNumberUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RadioButton
import android.widget.TextView

import butterknife.BindView

import by.dorrinix.authentication.core.account.OnlinerAccount.Type.disableView
import by.dorrinix.authentication.core.account.OnlinerAccount.Type.empty
import by.dorrinix.authentication.core.account.OnlinerAccount.Type.enableView
import by.dorrinix.authentication.core.account.OnlinerAccount.Type.makeGone
import by.dorrinix.authentication.core.account.OnlinerAccount.Type.makeVisible
import by.dorrinix.authentication.core.account.OnlinerAccount.Type.parsePriceAmount
import by.dorrinix.authentication.core.account.OnlinerAccount.Type.setInvisible
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.courier.DeliveryCourier
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.price.PriceAmount
import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.core.format.PriceFormatter
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder
import by.dorrinix.core.utils.Plurals
import by.dorrinix.ui.custom_dialog.CustomDialog

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

import timber.log.Timber

abstract class SavedAddressModel : EpoxyModelWithHolder<SavedAddressModel.SavedAddressHolder>() {

    /**
     * Sole data source for bind: the selection and old-address flags, the courier and the user
     * address.
     */
    @EpoxyAttribute lateinit var deliveryDataModel: DeliveryDataModel
    /**
     * Gets every selection, edit and delete action, always with deliveryDataModel.userAddress as
     * the argument.
     */
    @EpoxyAttribute lateinit var addressClickListener: Listener

    override fun bind(holder: SavedAddressHolder) {
        // A selected address whose courier is unsupported is drawn as unchecked, so it gets the
        // normal background.
        val isChecked =
            deliveryDataModel.isSelected && !isDeliveryNotSupported(deliveryDataModel.courier)
        holder.addressLayout.setBackgroundResource(
            if (isChecked) {
                // A checked old-type address gets the alarm background instead of the normal
                // selected one.
                if (deliveryDataModel.isOldAddressType) {
                    R.drawable.bg_payment_selected_alarm
                } else {
                    R.drawable.bg_payment_selected
                }
            } else {
                R.drawable.bg_payment_normal
            }
        )

        //init radiobutton selection
        Timber.tag("DELIVERY_NOT_SUPPORTED").d("initSelectState: " + deliveryDataModel.courier)
        // For an unsupported courier both radio buttons are cleared and made unclickable, even if
        // isSelected is true.
        if (isDeliveryNotSupported(deliveryDataModel.courier)) {
            holder.radioButtonOrange.isChecked = false
            holder.radioButtonOrange.isClickable = false
            holder.radioButton.isChecked = false
            holder.radioButton.isClickable = false

        } else {
            // Only the radio button that matches the address type shows the selection; the other
            // is always unchecked.
            when {
                deliveryDataModel.isOldAddressType -> {
                    holder.radioButtonOrange.isChecked = deliveryDataModel.isSelected
                    holder.radioButton.isChecked = false
                }
                else -> {
                    holder.radioButton.isChecked = deliveryDataModel.isSelected
                    holder.radioButtonOrange.isChecked = false
                }
            }
        }

        // bind click listeners
        if (isDeliveryNotSupported(deliveryDataModel.courier)) {
            // Here only clickability is switched off; no listener is removed in this branch.
            holder.itemView.isClickable = false
        } else {
            // The row, the normal radio button and the orange radio button all make the same
            // onAddressSelected call.
            holder.itemView.setOnClickListener {
                addressClickListener.onAddressSelected(
                    deliveryDataModel.userAddress
                )
            }
            holder.radioButton.setOnClickListener {
                addressClickListener.onAddressSelected(
                    deliveryDataModel.userAddress
                )
            }

            holder.radioButtonOrange.setOnClickListener {
                addressClickListener.onAddressSelected(
                    deliveryDataModel.userAddress
                )
            }
        }
        // The more menu is wired outside the support check, so edit and delete stay reachable for
        // unsupported addresses.
        with(holder.moreButton) {
            setOnClickListener {
                val popup = PopupMenu(holder.context, this)
                popup.inflate(R.menu.address_more_menu)
                // Returns true for every menu item, so the click counts as handled even when the
                // id matches neither case.
                popup.setOnMenuItemClickListener { item: MenuItem ->
                    when (item.itemId) {
                        R.id.edit ->
                            addressClickListener.onEditAddress(deliveryDataModel.userAddress)
                        // Deleting needs confirmation: onDeleteAddress is called only from the
                        // dialog's positive button.
                        R.id.delete ->
                            CustomDialog.Builder(holder.context)
                                .apply {
                                    setTitle(R.string.delivery_address_delete_dialog_title)
                                    setPositiveButton(R.string.delivery_address_delete_dialog_positive) { _, _ ->
                                        addressClickListener.onDeleteAddress(
                                            deliveryDataModel.userAddress
                                        )
                                    }
                                    setNegativeButton(R.string.delivery_address_delete_dialog_negative)
                                }.build().show()
                    }
                    true
                }
                popup.show()
            }
        }
        // The confirm button shown for a selected old-type address selects it again through the
        // same callback.
        holder.checkOldAddress.setOnClickListener {
            addressClickListener.onAddressSelected(deliveryDataModel.userAddress)
        }

        val courier = deliveryDataModel.courier

        // The warning block and the orange radio button appear only when the address is both
        // old-type and selected; in every other case the normal radio button is shown.
        if (deliveryDataModel.isOldAddressType && deliveryDataModel.isSelected) {
            holder.divider.makeVisible()
            holder.oldAddressMessage.makeVisible()
            holder.checkOldAddress.makeVisible()
            holder.radioButtonOrange.makeVisible()
            holder.radioButton.setInvisible()
        } else {
            holder.divider.makeGone()
            holder.oldAddressMessage.makeGone()
            holder.checkOldAddress.makeGone()
            holder.radioButtonOrange.setInvisible()
            holder.radioButton.makeVisible()
        }

        // This check is stricter than isDeliveryNotSupported. For example, a courier with a price
        // but a null time counts as supported, so it stays selectable, yet it still falls to the
        // not-supported text.
        if (courier?.price != null &&
            courier.price!!.amount?.isNotEmpty() == true &&
            courier.price!!.currency?.isNotEmpty() == true &&
            courier.time != null
        ) {

            // parsePriceAmount can return null, which the elvis below handles. A failed parse is
            // then formatted as PriceAmount(0, 0).
            val priceAmount =
                parsePriceAmount(courier.price!!.amount!!, courier.price!!.currency!!)

            val price = Price(
                amount = priceAmount ?: PriceAmount(0, 0),
                currency = courier.price!!.currency!!
            )

            // Chooses among the one, two and five string forms by the courier.time count.
            val days = Plurals.formatPlural(
                holder.context,
                courier.time!!,
                R.string.product_delivery_time_one,
                R.string.product_delivery_time_two,
                R.string.product_delivery_time_five
            )

            val priceText = holder.context.getString(R.string.delivery_price_saved_address,
                PriceFormatter.formatPriceLabel(holder.context, price), days)

            //если вдруг доставка бесплатная, если  Цена 0, то пишем это
            if (priceAmount != null && priceAmount.subunits == 0L && priceAmount.units == 0L) {
                // Reached only when the parse gave exactly 0 units and 0 subunits; such a price
                // shows the free label with the same days text. A null parse is not treated as
                // free and keeps priceText.
                val priceFree = holder.context.getString(R.string.delivery_free)
                holder.price.text = holder.context.getString(R.string.delivery_price_saved_address, priceFree, days)
            } else {
                holder.price.text = priceText
            }
        } else {
            // Shown whenever the courier, its price amount or currency, or its time is missing or
            // empty.
            holder.price.text = holder.context.getString(R.string.delivery_address_not_supported_courier)
        }
        val town = deliveryDataModel.userAddress.city
        // A town that is null or empty hides its view.
        if (town.isNullOrEmpty().not()) {
            holder.town.text = deliveryDataModel.userAddress.city
            holder.town.makeVisible()
        } else {
            holder.town.makeGone()
        }
        val address = deliveryDataModel.userAddress.address
        // Handled like the town: hidden when null or empty.
        if (address.isNullOrEmpty().not()) {
            holder.address.text = deliveryDataModel.userAddress.address
            holder.address.makeVisible()
        } else {
            holder.address.makeGone()
        }
        // Missing first or second names are replaced with String.empty before formatting, so the
        // format call always gets two arguments.
        val nameSurname: String = holder.context.getString(
            R.string.delivery_price_second_line,
            deliveryDataModel.userAddress.contacts?.firstName ?: String.empty,
            deliveryDataModel.userAddress.contacts?.secondName ?: String.empty
        )
        val email: String? = deliveryDataModel.userAddress.contacts?.email
        var phone: String? = deliveryDataModel.userAddress.contacts?.phone
        // Trimmed so that a result holding only whitespace around two empty names still hides the
        // name view.
        if (nameSurname.trim().isEmpty()) {
            holder.name.makeGone()
        } else {
            holder.name.makeVisible()
            holder.name.text = nameSurname
        }
        // A null or empty email hides its view.
        if (email.isNullOrEmpty()) {
            holder.email.makeGone()
        } else {
            holder.email.makeVisible()
            holder.email.text = email
        }
        if (phone.isNullOrEmpty().not()) {
            holder.phone.makeVisible()
            // The number is normalised to E.164 with region "BY", then formatted for display with
            // the same region. Any exception falls back to showing the raw stored phone string.
            holder.phone.text = try {
                PhoneNumberUtils.formatNumber(
                    PhoneNumberUtils.formatNumberToE164(phone, "BY"),
                    "BY"
                )
            } catch (e: Exception) {
                phone
            }
        } else {
            holder.phone.makeGone()
        }
        val comment = deliveryDataModel.userAddress.comment
        if (comment.isNullOrEmpty().not()) {
            // The comment is wrapped in a formatted string rather than shown raw.
            holder.comment.text =
                holder.context.getString(
                    R.string.delivery_address_comment_formatted,
                    deliveryDataModel.userAddress.comment
                )
            holder.comment.makeVisible()
        } else {
            holder.comment.makeGone()
        }

        // Only the text views and the two radio buttons are toggled here; the comment, the layout
        // and the more button are left unchanged.
        if (isDeliveryNotSupported(courier)) {
            holder.town.disableView()
            holder.address.disableView()
            holder.price.disableView()
            holder.name.disableView()
            holder.email.disableView()
            holder.phone.disableView()
            holder.radioButton.disableView()
            holder.radioButtonOrange.disableView()
        } else {
            holder.town.enableView()
            holder.address.enableView()
            holder.price.enableView()
            holder.name.enableView()
            holder.email.enableView()
            holder.phone.enableView()
            holder.radioButton.enableView()
            holder.radioButtonOrange.enableView()
        }
    }

    /**
     * Unsupported only when the courier is null or both its price and time are null. A courier
     * with a price and a null time, or a time and a null price, still counts as supported.
     */
    fun isDeliveryNotSupported(courier: DeliveryCourier?) =
        courier == null || (courier.price == null && courier.time == null)

    class SavedAddressHolder : BaseEpoxyHolder() {

        @BindView(R.id.address_layout)
        lateinit var addressLayout: View

        @BindView(R.id.check_button)
        lateinit var radioButton: RadioButton

        // Shown in place of radioButton for a selected old-type address.
        @BindView(R.id.check_button_old_address)
        lateinit var radioButtonOrange: RadioButton

        @BindView(R.id.button_more)
        lateinit var moreButton: ImageView

        @BindView(R.id.price)
        lateinit var price: TextView

        @BindView(R.id.address)
        lateinit var address: TextView

        @BindView(R.id.name)
        lateinit var name: TextView

        @BindView(R.id.email)
        lateinit var email: TextView

        @BindView(R.id.phone)
        lateinit var phone: TextView

        @BindView(R.id.comment)
        lateinit var comment: TextView

        @BindView(R.id.town)
        lateinit var town: TextView

        @BindView(R.id.divider)
        lateinit var divider: View


        // Warning text shown above the confirm button, only for a selected old-type address.
        @BindView(R.id.old_address_message)
        lateinit var oldAddressMessage: TextView

        // Bound to the button_cart id; in this model it acts as the old-address confirm button.
        @BindView(R.id.button_cart)
        lateinit var checkOldAddress: Button

    }

    /**
     * Implemented by the screen that owns the list. Each callback gets the UserAddress of the row
     * that was acted on.
     */
    interface Listener {
        fun onAddressSelected(userAddress: UserAddress)
        fun onEditAddress(userAddress: UserAddress)
        fun onDeleteAddress(userAddress: UserAddress)
    }
}
