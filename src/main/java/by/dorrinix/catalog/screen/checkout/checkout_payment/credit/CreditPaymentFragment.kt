/*
 * Hosts the pay-by-parts checkout step. It shows the instalment terms in a RecyclerView driven by
 * CreditPaymentController and commits the chosen term to the checkout flow state. The presenter
 * owns creditList and creditRange. The fragment rewrites creditList in place when the user picks a
 * term, then asks the presenter's view state to re-render. The controller exists only after
 * onViewCreated runs with a context, so earlier calls are dropped through the nullable reference.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.credit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.credit.MonthPaymentInfo
import by.dorrinix.catalog.screen.checkout.base.CheckoutBaseFragment
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStatePayment
import by.dorrinix.catalog.screen.checkout.checkout_payment.credit.controller.CreditPaymentController
import app.credit3.MonthPaymentInfoEntity
import app.ui.binding.FragmentCheckoutBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.inject

class CreditPaymentFragment :
    CheckoutBaseFragment(),
    CreditPaymentView,
    CreditPaymentController.CreditItemListener {

    private val injectedPresenter: CreditPaymentPresenter by inject()

    @InjectPresenter
    lateinit var presenter: CreditPaymentPresenter

    /**
     * Moxy takes its presenter instance from Koin through this method rather than creating one.
     */
    @ProvidePresenter
    fun providePresenter(): CreditPaymentPresenter = injectedPresenter

    private var controller: CreditPaymentController? = null
    private lateinit var viewAnimator: ViewAnimator
    private lateinit var paymentList: RecyclerView

    override fun onNext() {
        // Continues only while the fragment is added.
        if (isAdded) {
            val controller = controller
            // Without a controller, the step is treated as error-free.
            if (controller == null || !controller.isError) {
                presenter.apply {
                    // If no term is selected, nothing is saved and the step does not advance here.
                    creditList.firstOrNull { it.isSelected }?.let { creditItem ->
                        val stateRedux = flowInteractor.state
                        // The selected term is stored as a "by_parts" payment; a missing term is
                        // written as 0. The same payment goes into both the copied flow state and
                        // the update model.
                        val payment = CheckoutFlowStatePayment(
                            type = "by_parts",
                            byParts = MonthPaymentInfo(
                                term = creditItem.term ?: 0
                            ),
                        )
                        doUpdateState(
                            stateRedux.copy(
                                payment = payment,
                            ),
                            CheckoutFlowStateModel(payment = payment),
                        )
                    }
                }
            } else {
                // Shows the controller's current error again instead of continuing.
                showError(
                    message = controller.error
                )
            }
        }
    }

    /*
        Lifecycle
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentCheckoutBinding.bindCheckout(inflater, container).apply {
            viewAnimator = animator
            paymentList = recycler
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        context?.let {
            controller = CreditPaymentController()
            controller?.setListener(this)
            paymentList.layoutManager = LinearLayoutManager(it)
            paymentList.adapter = controller?.adapter
        }
    }

    override fun onDestroyView() {
        // Detaches the controller's adapter and the layout manager before super, so the list no
        // longer references them once the view is gone.
        paymentList.adapter = null
        paymentList.layoutManager = null
        super.onDestroyView()
    }

    /*
        Override base
     */
    override fun initViews() {
        // Sets an empty first button label and the accept-offer text on the second.
        checkoutHost?.setButtons("", getString(R.string.button_offer_accept))
    }

    override fun showCredits(creditRange: IntRange, creditList: List<MonthPaymentInfoEntity>) {
        // Both show methods switch the animator to the list, because errors are rendered inside
        // the controller rather than in another child.
        if (viewAnimator.displayedChild != viewAnimator.indexOfChild(paymentList)) {
            viewAnimator.displayedChild = viewAnimator.indexOfChild(paymentList)
        }
        controller?.updateList(creditRange, creditList)
    }

    override fun showError(message: String) {
        if (viewAnimator.displayedChild != viewAnimator.indexOfChild(paymentList)) {
            viewAnimator.displayedChild = viewAnimator.indexOfChild(paymentList)
        }
        controller?.setError(true, message)
    }

    /*
        Over credit controller
     */
    override fun onMonthPaymentChanged(monthPayment: MonthPaymentInfoEntity, selected: Boolean) {
        presenter.apply {
            creditList.forEachIndexed { index: Int, model: MonthPaymentInfoEntity ->
                val paymentInfo = model.monthlyPayment
                val term = model.term
                // Trace: with term 6 selected, picking term 12 with selected true leaves 12
                // selected and 6 cleared. A matching entry that already has the requested state
                // falls to the else branch and ends up unselected, like every other term.
                if (model.term == monthPayment.term && model.isSelected != selected) {
                    creditList[index] = MonthPaymentInfoEntity(
                        monthlyPayment = paymentInfo,
                        term = term,
                        isSelected = selected
                    )
                } else {
                    creditList[index] = MonthPaymentInfoEntity(
                        monthlyPayment = paymentInfo,
                        term = term,
                        isSelected = false
                    )
                }
            }
            // Recomputes the total from the new selection before the list is re-rendered.
            selectCreditGroup()
            viewState.showCredits(creditRange, creditList)
        }
    }
}
