package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.credit

import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.base.online.GuestOnlineCheckoutPaymentFragment
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject

/**
 * The presenter is stored under the property name unused. The binder assigns it by that name, so
 * both must change together.
 */
class GuestCreditPaymentFragment : GuestOnlineCheckoutPaymentFragment(), GuestCreditPaymentView {

    // Resolved through Koin and handed to Moxy by the presenters binder
    val presenterLazy: Lazy<GuestCreditPaymentPresenter> = inject()

    @InjectPresenter
    lateinit var unused: GuestCreditPaymentPresenter

}
