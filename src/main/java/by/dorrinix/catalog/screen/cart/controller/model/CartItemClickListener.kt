/*
 * Turns one View click into a typed call chosen by an integer kind. Each branch casts target and
 * argument to the types that kind expects, then calls a listener method, posts an event on
 * EventBus, or changes holder views. The three constructor values are fixed, so an instance always
 * does the same thing for the view it is attached to. Most branches put the listener in target and
 * the data in argument, but kinds 9 and 21 reverse that order.
 */
package by.dorrinix.catalog.screen.cart.controller.model

import android.view.View
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationClassifier
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import by.dorrinix.catalog.core.backend.entity.shop.ShopLink
import by.dorrinix.catalog.core.backend.entity.shop.ShopReview
import by.dorrinix.catalog.screen.configurations_switch.controller.model.ConfigurationSwitchModel
import by.dorrinix.catalog.screen.filter_products.adapter.FilterAdapter
import by.dorrinix.catalog.screen.order_info.controller.model.PrimeInfoModel
import by.dorrinix.catalog.screen.orders.controller.model.OrderHeaderModel
import by.dorrinix.catalog.screen.orders.controller.model.OrderProductModel
import by.dorrinix.catalog.screen.orders.controller.model.OrderStatusModel
import eventbus.EventBus
import cart2.CartOrderEntity
import city.CityItemModel
import app.model.city.CityEntity
import classifier.ClassifierModel
import app.country.item.CountryItemModel
import app.country.CountryEntity
import app.pickup3.DeliveryClickModel
import app.pickup3.DeliveryNewAddressModel
import app.pickup3.DeliveryPickupPointModel
import delivery.PickupPointSelection
import events2.SelviVexRefreshEvent
import by.dorrinix.payment.feature.base.context
import screen.events.FilterClickedEvent
import offers.AddToCartModel
import app.order.product.OrderProductEntity
import app.payment2.DeliveryAndPaymentTypeEntity
import app.payment2.PaymentOptionListener
import pickup.point.PickupPointEntity
import app.cart.position.CartPositionEntity
import app.evlador.GarroNiaAdapter
import app.category.CategoryView
import app.shop.models.ShopReviewModel
import shopservices.ShopServices
import address.StreetEntity
import app.tellenix.street.StreetItemModel
import app.delivery.town.DeliveryTownEntity
import ui.util.gone

/**
 * Shared click listener for several list items; [kind] selects which handler runs
 * with [target] and [argument].
 */
class CartItemClickListener(
    val target: Any?,
    val kind: Int,
    val argument: Any?
) : View.OnClickListener {

    /**
     * Each kind expects one fixed pair of target and argument types, and any other pair throws
     * ClassCastException on click. Casts without a question mark also throw when the value is
     * null. Kinds 0, 1, 2, 4, 27, 28 and the order status link are their own listeners
     * (ShopSelectClickListener, CitySelectClickListener, ProductOpenClickListener,
     * ProductServicesClickListener, ProductInfoClickListener, OrderLinkClickListener); kinds 22
     * and 23 are OrderPickupPointModel.PickupPointHolder's showPickupPointOnMap and callPhone.
     */
    override fun onClick(v: View) {
        // There is no else branch, so any kind without a case here, for example 0 or 11, does
        // nothing on click.
        when (kind) {
            3 -> {
                // The argument cast runs before the safe call on the listener, so a null or
                // wrongly typed argument throws even when no listener is set. Kinds 5, 10, 12, 13,
                // 14, 19, 24, 25 and 26 keep the same order.
                val listener = target as CartCheckoutModel.CheckoutListener?
                val checkoutModel = argument as CartCheckoutModel.CheckoutModel
                listener?.onShopSelected(checkoutModel.shopId, checkoutModel.isPrime)
            }
            5 -> {
                val listener = target as ClassifierModel.ClassifierClickListener?
                val classifier = argument as NavigationClassifier
                listener?.onClassifierClick(classifier)
            }
            // A null town is reported as town id 0. Kind 8 does the same.
            6 -> {
                // Both casts here allow null, so this branch does not throw on a null value, and a
                // null listener just skips the call.
                val listener = target as DeliveryNewAddressModel.DeliveryNewAddressCallbacks?
                val city = argument as DeliveryTownEntity?
                listener?.onIndexSelected(city?.townId ?: 0)
            }
            7 -> {
                // Both casts are non-null. The container's field error is cleared before the
                // callback, so the error disappears on tap even when model.listener is null.
                val view = target as DeliveryClickModel.DeliveryClickHolder
                val model = argument as DeliveryClickModel
                view.container.error = null
                // The field value is read at click time, not captured when the listener was
                // created.
                model.listener?.onSelected(model.deliveryFieldData.value)
            }
            8 -> {
                val listener = target as DeliveryPickupPointModel.PickupPointCallbacks?
                val city = argument as DeliveryTownEntity?
                listener?.onIndexSelected(city?.townId ?: 0)
            }
            9 -> {
                // Here the data is the target and the listener is the argument, and the callback
                // runs only when both are non-null.
                val pickupPoint = target as PickupPointEntity?
                val listener = argument as PickupPointSelection.Listener?
                if (pickupPoint != null && listener != null) {
                    listener.onPickupPointSelected(pickupPoint)
                }
            }
            10 -> {
                val listener = target as PaymentOptionListener?
                val entity = argument as DeliveryAndPaymentTypeEntity
                if (listener != null) {
                    listener.onPaymentOptionSelected(entity)
                }
            }
            12 -> {
                val listener = target as CityItemModel.CityClickListener?
                val city = argument as CityEntity
                // The city id, code and name are passed as separate values instead of the entity.
                listener?.onCitySelected(city.cityId, city.code, city.name)
            }
            13 -> {
                val listener = target as CountryItemModel.CountryClickListener?
                val countryEntity = argument as CountryEntity
                listener?.onCountrySelected(countryEntity.code, countryEntity.name)
            }
            14 -> {
                val listener = target as StreetItemModel.StreetListener?
                val street = argument as StreetEntity
                listener?.onStreetSelected(street.streetType, street.name, street.fullName)
            }
            15 -> {
                // Unlike most branches, the listener cast has no question mark, so a null target
                // throws instead of skipping the call. Kind 18 does the same.
                val listener = target as ConfigurationSwitchModel.ConfigurationHolder
                val configuration = argument as Product
                listener.onConfigurationClick(configuration)
            }
            16 -> {
                val view = target as FilterAdapter.OptionHeaderViewHolder
                val adapter = argument as FilterAdapter
                // A negative result from d() skips the lookup, and a null facet from getFacetAt
                // posts nothing.
                val adapterPosition = view.d()
                if (adapterPosition >= 0) {
                    val facet = adapter.getFacetAt(adapterPosition)
                    facet?.let {
                        // The event carries -1 as its first value, together with the facet.
                        EventBus.postEvent(FilterClickedEvent(-1, it))
                    }
                }
            }
            17 -> {
                val view = target as GarroNiaAdapter.SelviVexFacetHolder
                val adapter = argument as GarroNiaAdapter
                // The order matters here: the arrow is hidden, the region on adapter.filterModel
                // is reset, and j(3) is called before SelviVexRefreshEvent is posted, so the event
                // always follows the reset.
                view.arrow.gone()
                adapter.filterModel.resetRegion()
                adapter.j(3)
                EventBus.postEvent(SelviVexRefreshEvent())
            }
            18 -> {
                val listener = target as ShopServices.ShopServiceInformationListener
                val publicOffer = argument as ShopLink
                listener.onServicesClick(publicOffer)
            }
            19 -> {
                val listener = target as CategoryView.CategoryClickListener?
                val shopCategory = argument as ShopCategory
                listener?.onCategoryClick(shopCategory)
            }
            20 -> {
                // A null review is reported as author id 0L, the same fallback that kinds 6 and 8
                // use for towns.
                val listener = target as ShopReviewModel.AuthorClickListener?
                val shopReviewEntity = argument as ShopReview?
                listener?.onAuthorClick(shopReviewEntity?.id ?: 0L)
            }
            21 -> {
                // isInCart picks the action. True calls onOpenCartClicked and false calls
                // onAddToCartClicked, while a null listener does neither.
                val offerAddToCartEntity = target as AddToCartModel.OfferAddToCartEntity
                val listener = argument as AddToCartModel.AddToCartListener?
                if (offerAddToCartEntity.isInCart) {
                    listener?.onOpenCartClicked()
                } else {
                    listener?.onAddToCartClicked()
                }
            }
            24 -> {
                val listener = target as PrimeInfoModel.PrimeInfoListener?
                val orderKey = argument as String
                listener?.onSupportClick(orderKey)
            }
            25 -> {
                val listener = target as OrderHeaderModel.ReorderListener?
                val orderHeader = argument as OrderHeaderModel.OrderHeaderData
                // A missing cartOrderEntity or key reaches the listener as an empty string through
                // orEmpty, and kind 26 does the same for onOrderAction.
                listener?.onReorder(orderHeader.cartOrderEntity?.key.orEmpty())
            }
            26 -> {
                val listener = target as OrderHeaderModel.OrderActionListener?
                val orderHeader = argument as OrderHeaderModel.OrderHeaderData
                listener?.onOrderAction(orderHeader.cartOrderEntity?.key.orEmpty())
            }
        }
    }
}
