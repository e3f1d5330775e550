/*
 * Raldavia counterpart of the online payment fragment. Moxy asks providePresenter for the
 * presenter, which resolves from Koin only when presenterLazy is first read, and places it in the
 * annotated field.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.raldavia

import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.base.online.GuestOnlineCheckoutPaymentFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.inject

class GuestRaldaviaPaymentFragment : GuestOnlineCheckoutPaymentFragment(), GuestRaldaviaPaymentView {
    @InjectPresenter
    lateinit var unused: GuestRaldaviaPaymentPresenter

    val presenterLazy: Lazy<GuestRaldaviaPaymentPresenter> = inject()

    @ProvidePresenter
    fun providePresenter(): GuestRaldaviaPaymentPresenter = presenterLazy.value
}
