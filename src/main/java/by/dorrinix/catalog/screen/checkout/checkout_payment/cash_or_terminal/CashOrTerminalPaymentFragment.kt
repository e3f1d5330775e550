/*
 * Lists the offline payment methods of the checkout and submits the chosen one. The presenter
 * pushes the methods through showPaymentTypes, and the fragment forwards them to
 * CashOrTerminalPaymentController. A pick comes back through onPaymentTypeSelected, which stores
 * the type in the presenter, redraws the list through the view state and logs analytics. onNext
 * wraps presenter.selectedType in a new payment and hands it to doUpdateState.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.cash_or_terminal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import analytics.EcommerceTracker
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.payment.PaymentMethod
import by.dorrinix.catalog.screen.checkout.base.CheckoutBaseFragment
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStatePayment
import by.dorrinix.catalog.screen.checkout.checkout_payment.cash_or_terminal.controller.CashOrTerminalPaymentController
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import app.ui.binding.CheckoutListBinding
import extensions.setupDefaults
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.inject

class CashOrTerminalPaymentFragment : CheckoutBaseFragment(), CashOrTerminalPaymentView,
    CashOrTerminalPaymentController.Listener {

    @InjectPresenter
    lateinit var presenter: CashOrTerminalPaymentPresenter

    @ProvidePresenter
    fun provideCashOrTerminalPaymentPresenter() = presenterProvider.value

    /**
     * Moxy calls the provider to create the presenter, and Koin resolves the instance on first
     * access.
     */
    private val presenterProvider: Lazy<CashOrTerminalPaymentPresenter> = inject()

    private var controller : CashOrTerminalPaymentController? = null

    private lateinit var list : RecyclerView

    override fun initViews() {
        checkoutHost?.setButtons("", getString(R.string.button_offer_accept))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CheckoutListBinding.inflate(inflater, container)
        list = binding.list
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()

        // The controller and adapter are only created while an activity is attached. Otherwise
        // controller stays null and showPaymentTypes does nothing.
        activity?.let {
            controller = CashOrTerminalPaymentController().apply {
                setListener(this@CashOrTerminalPaymentFragment)
            }

            list.setupDefaults()
            list.adapter = controller?.adapter
        }
    }

    /**
     * Does nothing when the fragment is not attached. The same payment object goes into the local
     * state and into the server model, so the two agree. The type may still be null.
     */
    override fun onNext() {
        if (isAdded) {
            val state = presenter.store.state

            val updatedState = state.copy(
                payment = CheckoutFlowStatePayment(presenter.selectedType, null)
            )

            presenter.doUpdateState(
                updatedState,
                CheckoutFlowStateModel(
                    payment = updatedState.payment
                )
            )
        }
    }

    override fun showPaymentTypes(paymentType: String?, paymentTypeOptions: MutableList<PaymentMethod>) {
        controller?.setPayments(paymentTypeOptions, paymentType)
    }

    override fun onPaymentTypeSelected(paymentType: String?) {
        // A null selection is ignored completely: no presenter change and no analytics.
        if (paymentType != null) {
            presenter.selectedType = paymentType
            // Redrawing through viewState rather than the controller lets Moxy replay the new
            // selection to a view created again later.
            presenter.viewState.showPaymentTypes(presenter.selectedType, presenter.paymentMethods)
            presenter.store.state.let { state ->
                state.positions?.let {
                    // Throws when no tracker exists, but only when the stored state has positions.
                    val tracker = EcommerceTracker.instance ?: throw RuntimeException("Firebase Analytics not set up")
                    tracker.logAddPaymentInfo(
                        cartPositionEntity = it,
                        paymentGroups = state.paymentGroups,
                        paymentType = paymentType,
                        step = EcommerceTracker.PaymentStep.SELECT,
                    )
                }
            }
        }
    }
}
