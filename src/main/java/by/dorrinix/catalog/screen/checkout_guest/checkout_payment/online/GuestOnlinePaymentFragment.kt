/*
 * Backs the shared guest online payment screen with GuestOnlinePaymentPresenter. Moxy calls
 * providePresenter, which resolves the Koin lazy on first read, and injects the result into the
 * annotated field.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.online

import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.base.online.GuestOnlineCheckoutPaymentFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.inject

class GuestOnlinePaymentFragment : GuestOnlineCheckoutPaymentFragment(), GuestOnlinePaymentView {
    @InjectPresenter
    lateinit var unused: GuestOnlinePaymentPresenter

    val presenterLazy: Lazy<GuestOnlinePaymentPresenter> = inject()

    @ProvidePresenter
    fun providePresenter(): GuestOnlinePaymentPresenter = presenterLazy.value
}
