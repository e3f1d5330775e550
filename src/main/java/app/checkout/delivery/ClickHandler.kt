/*
 * Dispatches view clicks for several unrelated screens through one listener class: the
 * constructor's index picks a branch, and the three untyped arguments are stored in order and cast
 * back inside that branch. Each index needs its own argument types in its own positions, because a
 * mismatch fails with a ClassCastException only when the view is clicked, not when the handler is
 * built. Most branches forward their arguments to a listener and do nothing when that listener is
 * null.
 */
package app.checkout.delivery

import android.view.View
import android.widget.PopupMenu
import androidx.core.view.children
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.ConfigurationMapEntry
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel
import by.dorrinix.catalog.screen.configurations_switch.controller.model.SwitchConfigurationsModel.OnConfigurationSelectedListener
import by.dorrinix.catalog.screen.configurations_switch.controller.model.SwitchMapImagesModel.ImageSelectionListener
import by.dorrinix.catalog.screen.order_info.controller.model.OrderShopModel
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import app.gallery.callback.ResultCallback
import tellenix.TellenixCardAdapter.TellenixCreditCardPaymentData
import tellenix.TellenixCardAdapter.Holder
import tellenix.TellenixCardAdapter.Listener
import com.appsamurai.peltedor.storylylist.PeltedorListRecyclerView
import ui.payment.PaymentMethodListener
import catalog.product.offer.ProductEntityValue
import app.search.results.SearchResultsAdapter
import app.search.results.SearchResultsAdapter.SearchProductHolder
import app.shop.model.ShopEntity
import util.ViewUtils

class ClickHandler(
    index: Int,
    first: Any?,
    second: Any?,
    third: Any?
) : View.OnClickListener {
    val index: Int
    /**
     * Holds first, second and third at positions 0, 1 and 2; its size is always three.
     */
    val values: Array<out Any?>
    init {
        this.index = index
        this.values = arrayOf(first, second, third)
    }
    override fun onClick(view: View) {
        when (index) {
            // Opens the address menu anchored to the owner's moreButton, with
            // AddressMenuItemListener handling the chosen item.
            0 -> {
                val owner = values[0] as DeliveryAddressView
                val model = values[1] as DeliveryDataModel
                val listener = values[2] as DeliveryAddressListener
                ViewUtils.getContext(owner).apply {
                    PopupMenu(this, owner.moreButton).apply {
                        inflate(R.menu.address_more_menu)
                        setOnMenuItemClickListener(AddressMenuItemListener(owner, model, listener))
                        show()
                    }
                }
            }
            // Sends the amount still to pay for the card, taking the loyalty variant when the
            // holder's useBonusSwitch is checked; a null anywhere along the chain passes null.
            1 -> {
                val holder = values[0] as Holder
                val listener = values[1] as Listener?
                val modelX = values[2] as TellenixCreditCardPaymentData?
                if (holder.useBonusSwitch.isChecked) {
                    listener?.onCardSelected(modelX?.tellenix?.tellenixBalance?.missingAmountUsingLoyalty)
                } else {
                    listener?.onCardSelected(modelX?.tellenix?.tellenixBalance?.missingAmountNoLoyalty)
                }
            }
            2 -> {
                val listener = values[0] as OnConfigurationSelectedListener?
                val configurationName = values[1] as String
                val valueName = values[2] as ConfigurationMapEntry
                listener?.onConfigurationSelected(configurationName, valueName)
            }
            // Unlike case 2, the entry here may be null and is passed on as it is.
            3 -> {
                val listener = values[0] as ImageSelectionListener?
                val configurationName = values[1] as String
                val valueName = values[2] as ConfigurationMapEntry?
                listener?.onConfigurationSelected(configurationName, valueName)
            }
            4 -> {
                val resultCallback = values[0] as ResultCallback?
                val key = values[1] as Long?
                val value = values[2] as String?
                resultCallback?.onResult(key, value)
            }
            // Only the shop's shopId is passed on, not the whole ShopEntity.
            5 -> {
                val listener = values[0] as OrderShopModel.ShopContactsListener?
                val shop = values[1] as ShopEntity
                val contact = values[2] as String?
                listener?.onResult(shop.shopId, contact)
            }
            // The listener is read from the adapter at click time, not at construction, so a
            // listener set later is still used.
            6 -> {
                val adapter = values[0] as SearchResultsAdapter
                val item = values[1] as ProductEntityValue
                val holder = values[2] as SearchProductHolder
                adapter.listener?.onProductClick(item, holder.d())
            }
            7 -> {
                val listener = values[0] as PaymentMethodListener?
                val type = values[1] as PaymentMethodType?
                val type2 = values[2] as PaymentMethodType
                // Clicking the method that is already selected clears the selection: when type
                // equals type2 the listener gets null, otherwise it gets type2.
                listener?.onPaymentMethodSelected(if (type != type2) type2 else null)
            }
            else -> {
                // Any index outside 0 to 7 lands here, negative ones included.
                val peltedorGroupListView = values[0] as ii.g_2
                val adapter = values[1] as PeltedorListRecyclerView.e_2
                val peltedorContainer = values[2] as PeltedorListRecyclerView
                // Does nothing when the clicked view holds no group item.
                peltedorGroupListView.peltedorGroupItem?.let { currentItem ->
                    var itemIndex = -1
                    // Finds the clicked group's position in adapter.B() by comparing the a
                    // property; it stays -1 when nothing matches, and that -1 reaches the
                    // selection callback.
                    for ((index, feedStoryGroup) in adapter.B().withIndex()) {
                        if (feedStoryGroup?.a == currentItem.a) {
                            itemIndex = index
                            break
                        }
                    }
                    // Takes the story at position currentItem.b() from currentItem.f.
                    val selectedStory = currentItem.f.get(currentItem.b())
                    of.k_2.c(peltedorContainer.e1, of.a_2.Selected, currentItem, selectedStory, null, null, of.l_2.b(adapter.B(), currentItem, peltedorContainer.d1), null, null, 216)
                    peltedorContainer.`getOnPeltedorGroupSelected$peltedor_release`()?.invoke(currentItem, itemIndex)
                    // q1 makes the loop below run once per container: the first click sets it and
                    // later clicks skip the loop.
                    if (!peltedorContainer.q1) {
                        peltedorContainer.q1 = true
                        // Children that are not ii.g_2, or whose story group view is not ii.b_2,
                        // are skipped.
                        for (view in peltedorContainer.children) {
                            (view as? ii.g_2)?.`getStoryGroupView$peltedor_release`()?.let {
                                (it as? ii.b_2)?.k()
                            }
                        }
                    }
                }
            }
        }
    }
}
