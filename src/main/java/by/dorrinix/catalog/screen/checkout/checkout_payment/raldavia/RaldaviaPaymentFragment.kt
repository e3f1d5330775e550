/*
 * Shows the raldavia payment step of checkout as a RecyclerView driven by
 * RaldaviaPaymentController. Controller callbacks such as card submitted, card chosen or add-card
 * chosen are forwarded to the presenter. The presenter sends data back through showPaymentData and
 * showCardError, which are passed on to the controller. onNext checks the controller's current
 * selection, marks the chosen card in the presenter's card list and asks the presenter to store
 * the new payment state. The controller exists only after onViewCreated runs with a context, and
 * every controller call is null-safe, so calls made before then do nothing.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaPriceContainer
import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.screen.card_3ds_secure.DrabelixSecureActivity
import by.dorrinix.catalog.screen.checkout.base.CheckoutBaseFragment
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStatePayment
import by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.RaldaviaPaymentController
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import extensions.replaceAll
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import u7.CreditCardEntity
import app.credit.CreditPaymentType
import app.ui.binding.CheckoutListBinding
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject
import utils.getThrowableMessage
import extensions.setup

class RaldaviaPaymentFragment :
    CheckoutBaseFragment(), RaldaviaPaymentView, RaldaviaPaymentController.Listener {

    private lateinit var paymentList: RecyclerView
    private var controller: RaldaviaPaymentController? = null
    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * created, as the result API requires; the result itself is ignored.
     */
    private val cardLauncher = registerForActivityResult(StartActivityForResult()) {}

    /**
     * Koin-provided instance that the Moxy binder hands out as the presenter.
     */
    val presenterLazy: RaldaviaPaymentPresenter by inject()

    /**
     * Assigned by the Moxy binder, not by this class.
     */
    @InjectPresenter
    lateinit var presenter: RaldaviaPaymentPresenter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = CheckoutListBinding.inflate(inflater, container)
        paymentList = binding.list
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()

        // Without a context no controller or adapter is created, and later controller calls become
        // no-ops.
        if (context != null) {
            paymentList.post { }
            controller = RaldaviaPaymentController().also { it.listener = this }
            paymentList.setup()
            paymentList.adapter = controller?.adapter
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter and layout manager before the view goes away leaves the
        // RecyclerView holding no reference to the controller's adapter.
        paymentList.adapter = null
        paymentList.layoutManager = null
        super.onDestroyView()
    }

    override fun initViews() {
        // The first button gets an empty label and the second gets the accept-offer text.
        checkoutHost?.setButtons("", getString(R.string.button_offer_accept))
    }

    /**
     * The checks run in order: attached, raldavia error, expired card, payment type. The first failure
     * shows its message and nothing is saved.
     */
    override fun onNext() {
        if (!isAdded) return

        val raldaviaError = controller?.getRaldaviaError()
        if (raldaviaError?.isNotEmpty() == true) {
            showError(message = raldaviaError)
            return
        }

        if (controller?.isCardExpired() == true) {
            showError(messageRes = R.string.payment_card_expired_error)
            return
        }

        val paymentRaldavia = controller?.getPaymentType()
        if (paymentRaldavia == null) {
            showError(messageRes = R.string.payment_choose_payment_type)
            return
        }

        // The new payment is copied into the full store state, while updates carries only the
        // payment part.
        val selectedCard = controller?.getSelectedCard()
        val updatedState =
            presenter.checkoutStore2.state.copy(
                payment = CheckoutFlowStatePayment(paymentRaldavia, selectedCard?.cardId)
            )
        val updates = CheckoutFlowStateModel(payment = updatedState.payment)

        //update presenter cards status
        val newList = ArrayList<CreditCardEntity>()
        // A card stays selected only if it is the chosen card and the payment type is "raldavia";
        // otherwise every card is cleared.
        presenter.cards.forEach {
            if (it.id == selectedCard?.cardId &&
                paymentRaldavia == "raldavia"
            ) {
                newList.add(it.copy(isSelected = true))
            } else {
                newList.add(it.copy(isSelected = false))
            }
        }
        newList.replaceAll(presenter.cards)

        presenter.doUpdateState(updatedState, updates)
    }

    override fun showProgress() = setProgressVisible(true)

    /**
     * Progress is shown inside the controller's list, not as a separate view.
     */
    override fun setProgressVisible(show: Boolean) {
        controller?.setAddProgress(show)
    }

    /**
     * Returns quietly when detached; when no message can be derived from the throwable, the
     * generic add-card error string is shown instead.
     */
    override fun showError(error: Throwable?) {
        val context = context ?: return
        val text = context.getThrowableMessage(error, false)
        if (text.isNullOrEmpty()) {
            showError(messageRes = R.string.payment_add_card_error)
        } else {
            showError(messageRes = null, message = text)
        }
    }

    fun showAddCardSuccess() {
        showError(messageRes = R.string.payment_add_card_success)
    }

    override fun onCardSubmitted(
        cardNumber: String,
        cardExpiredMonth: String,
        cardExpiredYear: String,
        cardCvv: String
    ) {
        // The keyboard is hidden using the activity window's token before the request starts.
        activity?.let {
            val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.window.decorView.windowToken, 0)
        }
        presenter.viewState.setControlsState(true, false)
        presenter.viewState.setProgressVisible(true)
        // The card fields go to AddCardAction, which runs once the public key is fetched; failures
        // go to ErrorHandler.
        presenter.cardSaver.fetchPublicKey(
            true,
            AddCardAction(presenter, cardNumber, cardExpiredMonth, cardExpiredYear, cardCvv),
            ErrorHandler(presenter)
        )
    }

    override fun onSelectionReset() {
        activity?.let {
            val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.window.decorView.windowToken, 0)
        }
    }

    /**
     * Switching to add-card mode makes the presenter clear the stored payment and deselect every
     * card before the controller opens the add-card layout.
     */
    override fun onCardSelected() {
        presenter.updateSelection(CreditPaymentType.ADD_CREDIT_CARD, null)
        controller?.onAddCardLayoutClick()
    }

    override fun onCreditCardSelected(card: CreditCardEntity, isEditing: Boolean, hideProgress: Boolean) {
        // A card without an id is matched by the empty string.
        val cardId = card.id.orEmpty()
        // A null mode lets the presenter mark the card with this id as selected.
        presenter.updateSelection(null, cardId)
        controller?.onCardSelected(cardId, isEditing, hideProgress)
    }

    override fun showPaymentData(
        creditCard: List<CreditCardEntity>,
        selectedCard: CheckoutFlowStatePayment?,
        paymentTypes: PaymentTypes?,
        paymentRaldavia: CreditPaymentType?,
        raldaviaPrice: RaldaviaPriceContainer?,
        resetUi: Boolean,
        showClearPrice: Boolean
    ) {
        // The selected payment and the payment type options are not forwarded to the controller.
        controller?.updateList(creditCard, paymentRaldavia, raldaviaPrice, resetUi, showClearPrice)
    }

    override fun showCardError(raldaviaError: String) {
        controller?.showRaldaviaError(raldaviaError)
    }

    override fun showMessage(url: String) {
        val context = context ?: return
        // The url is passed to DrabelixSecureActivity, and the launcher ignores whatever it
        // returns.
        cardLauncher.launch(DrabelixSecureActivity.createIntent(context, url))
    }

    companion object {
        const val THREE_DS_REQUEST_CODE = 0
    }
}
