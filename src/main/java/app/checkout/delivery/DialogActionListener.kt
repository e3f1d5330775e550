/*
 * Dialog click listener that runs one of several actions chosen by actionId, casting actionSource
 * and argument to whatever that action needs. The actions are deleting an address through a
 * DeliveryAddressListener, reopening the cart screen from either checkout confirm fragment, and
 * retrying a fake delivery for an order from OrdersActivity through its presenter's reactive
 * pipeline. The button index is not read, so every button this listener is attached to triggers
 * the same action.
 */
package app.checkout.delivery

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import by.dorrinix.catalog.core.interactor.ConsumerAdapter
import by.dorrinix.catalog.core.interactor.FakeDeliveryFunction
import by.dorrinix.catalog.core.interactor.FunctionAdapter
import by.dorrinix.catalog.screen.cart.CartPositionsActivity
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel
import by.dorrinix.catalog.screen.checkout.checkout_confirm.CheckoutConfirmFragment
import by.dorrinix.catalog.screen.checkout_guest.checkout_confirm.GuestCheckoutConfirmFragment
import by.dorrinix.catalog.screen.raldavia_product_info.FunctionWrapper
import by.dorrinix.catalog.screen.orders.OrderKeyBooleanErrorMapper
import by.dorrinix.catalog.screen.orders.OrderKeyBooleanSuccessMapper
import by.dorrinix.catalog.screen.orders.OrderRetryHandler
import by.dorrinix.catalog.screen.orders.OrdersActivity
import rx.RxUtils

class DialogActionListener(val actionSource: Any?, val actionId: Int, val argument: Any?) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // actionId selects which dialog this listener serves
        when (actionId) {
            0 -> {
                // Casts here and in the other branches rely on the caller pairing actionId with
                // matching actionSource and argument types; a mismatch throws ClassCastException
                // on click.
                val deliveryDataModel = argument as DeliveryDataModel
                val addressItem = deliveryDataModel.userAddress
                val listener = actionSource as DeliveryAddressListener
                listener.onAddressDelete(addressItem)
            }
            1 -> {
                val context = actionSource as Context
                val fragment = argument as CheckoutConfirmFragment
                // If a cart activity is already in the task, CLEAR_TOP closes the activities above
                // it instead of stacking another copy.
                val intent = CartPositionsActivity.createIntent(context, null, null, null).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                fragment.startActivity(intent)
            }
            2 -> {
                val context = actionSource as Context
                val fragment = argument as GuestCheckoutConfirmFragment
                val intent = CartPositionsActivity.createIntent(context, null, null, null).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                fragment.startActivity(intent)
            }
            else -> {
                // Any actionId other than 0, 1 or 2 lands here, with argument as the order key and
                // actionSource as the OrdersActivity.
                val orderKey = argument as String
                val activity = actionSource as OrdersActivity
                val presenter = activity.presenter
                val interactor = presenter.ordersInteractor
                // The access token is fetched first and flatMapped into the fake delivery call for
                // orderKey, so no delivery request is made if the token lookup errors.
                val fakeDelivery = interactor.userRepository.accessTokenOrError().flatMap(
                        FunctionAdapter(FakeDeliveryFunction(interactor, orderKey), 22))
                // onErrorReturn turns a failure into a final mapped item, so OrderRetryHandler
                // receives both outcomes as values instead of an error signal.
                val lceObservable = RxUtils.startWithOnClass(Boolean::class.javaObjectType,
                        fakeDelivery.map(FunctionWrapper(OrderKeyBooleanSuccessMapper.INSTANCE, 11))
                        .onErrorReturn(FunctionWrapper(OrderKeyBooleanErrorMapper.INSTANCE, 11)),
                        "map<Lce<T>> { Lce.Data(i\u2026.Progress(T::class.java))")
                val disposable = RxUtils.subscribeOnIo(presenter.lifecycleProvider, lceObservable)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ConsumerAdapter(OrderRetryHandler(presenter, orderKey), 8))
                // The disposable is passed to the presenter; this listener keeps no reference to
                // it.
                presenter.addDisposableForEvent(disposable, 1)
            }
        }
    }
}
