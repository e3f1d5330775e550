/*
 * Dialog button handler where actionId 0 cancels fake delivery, 1 cancels the order, and any other
 * id calls checkInitByParts. Both cancellations choose the signed-in path, keyed by orderKey, or
 * the guest path, keyed by guestOrderKey. They then wrap the Boolean response into Lce results
 * with a leading start item, and register the subscription with the presenter through forEvent.
 */
package by.dorrinix.catalog.screen.order_info

import android.content.DialogInterface
import by.dorrinix.catalog.core.interactor.FakeDeliveryFunction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import reactive.observeOnUi
import reactive.startWithOnClass
import reactive.subscribeOnIo

class OrderInfoDialogClickListener(private val activity: OrderInfoActivity, private val actionId: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        when (actionId) {
            0 -> fakeDeliveryCancel()
            1 -> cancelOrder()
            else -> activity.presenter.checkInitByParts()
        }
    }

    private fun fakeDeliveryCancel() {
        val presenter = activity.presenter
        presenter.viewState.showLoading()
        // A non-empty orderKey first obtains an access token and flat-maps it into the
        // fake-delivery call. Otherwise the guest key is used, or an empty string when it is null.
        val request: Observable<Boolean> = if (!presenter.orderKey.isNullOrEmpty()) {
            val interactor = presenter.orderInteractor
            interactor.accountModel.accessTokenOrError()
                .flatMap(FakeDeliveryFunction(interactor, presenter.orderKey))
        } else {
            presenter.cartModel.api.cancelDetachedOrderFakeDelivery(presenter.guestOrderKey.orEmpty())
        }
        // Errors are turned into an Lce value, so the handler receives them as an item instead of
        // the stream failing.
        val disposable = request
            .map(BooleanResultMapper)
            .onErrorReturn(BooleanErrorMapper)
            .startWithOnClass(Boolean::class.javaObjectType)
            .subscribeOnIo(presenter.rxSchedulers)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FakeDeliveryResultHandler(presenter))
        presenter.forEvent(disposable, 1)
    }

    private fun cancelOrder() {
        val presenter = activity.presenter
        val request: Observable<Boolean> = if (!presenter.orderKey.isNullOrEmpty()) {
            presenter.orderRepository.cancelOrder(presenter.orderKey, null)
        } else {
            presenter.cartModel.api.cancelDetachedOrder(presenter.guestOrderKey.orEmpty(), null)
        }
        val disposable = request
            .subscribeOnIo(presenter.rxSchedulers).observeOnUi()
            .map(BooleanResultWrapper).onErrorReturn(ErrorToBooleanMapper).startWithOnClass(Boolean::class.javaObjectType)
            .subscribe(ConflictErrorHandler(presenter))
        presenter.forEvent(disposable, 1)
    }
}
