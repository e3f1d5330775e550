package by.dorrinix.catalog.screen.orders

import android.content.DialogInterface
import by.dorrinix.catalog.core.interactor.FakeDeliveryFunction
import by.dorrinix.core.network.Lce
import rx.RxExtensions

/**
 * The orders list's repeat-order dialog button (case 3 of the merged DialogActionListener): asks for
 * fake delivery of the order with the user's access token. onErrorReturn covers the whole chain,
 * including the access token lookup, so an error becomes a mapped result instead of ending the stream.
 */
class OrderRepeatClickListener(
    private val activity: OrdersActivity,
    private val orderKey: String?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val orderKey = orderKey as String
        val presenter = activity.presenter
        val interactor = presenter.userRepository
        val fakeDelivery = interactor.accountModel.accessTokenOrError()
                .flatMap(FakeDeliveryFunction(interactor, orderKey))
        val lceObservable = RxExtensions.startWithProgress(Boolean::class.javaObjectType,
                fakeDelivery.map<Lce<Boolean>>(OrderKeyBooleanSuccessMapper)
                        .onErrorReturn(OrderKeyBooleanErrorMapper),
                "map<Lce<T>> { Lce.Data(i\u2026.Progress(T::class.java))")
        val disposable = RxExtensions.subscribeOnIo(presenter.lifecycleProvider, lceObservable)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(OrderRetryHandler(presenter, orderKey))
        // The subscription is handed to the presenter, since nothing else here keeps it.
        presenter.addDisposableForEvent(disposable, 1)
    }
}
