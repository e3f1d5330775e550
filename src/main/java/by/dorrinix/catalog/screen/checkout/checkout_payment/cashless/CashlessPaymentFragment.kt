/*
 * Shows the cashless step of checkout as a one-row list and records the cashless choice when the
 * user moves on. The presenter comes from presenterLazy and is put into presenter by Moxy.
 * refreshPayments calls from it rebuild the list through the controller. onNext copies the current
 * checkout state with a cashless payment and no second value, then passes the presenter both the
 * full state and a model that holds only that payment.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.cashless

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.base.CheckoutBaseFragment
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStatePayment
import by.dorrinix.catalog.screen.checkout.checkout_payment.cashless.controller.CashlessPaymentController
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import app.ui.binding.CheckoutListBinding
import extensions.setupDefaults
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject

class CashlessPaymentFragment :
    CheckoutBaseFragment(),
    CashlessPaymentView {

    @InjectPresenter
    lateinit var presenter: CashlessPaymentPresenter

    val presenterLazy: Lazy<CashlessPaymentPresenter> = inject()

    override fun onNext() {
        val data = presenter.checkoutData.state.let {
            it.copy(
                payment = CheckoutFlowStatePayment(
                    "cashless",
                    null
                )
            )
        }
        presenter.doUpdateState(
            data,
            CheckoutFlowStateModel(payment = data.payment)
        )
    }

    var controller: CashlessPaymentController? = null
    lateinit var recycler: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return CheckoutListBinding.inflate(inflater, container).apply {
            // recycler is set here so that onViewCreated can use it; touching it earlier throws
            // because it is lateinit.
            this@CashlessPaymentFragment.recycler = list
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        // With no attached activity the controller is never created, and refreshPayments then does
        // nothing.
        activity?.run {
            controller = CashlessPaymentController()
            recycler.setupDefaults()
            recycler.adapter = controller?.adapter
        }
    }

    override fun refreshPayments() {
        controller?.updatePayments()
    }

    override fun initViews() {
        // The first button gets no text and the second gets the accept label. Nothing is set if
        // checkoutHost is null.
        checkoutHost?.setButtons("", getString(R.string.button_offer_accept))
    }

}
