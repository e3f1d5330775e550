/*
 * Runs the final card step of the payment flow, where the user picks a saved card or enters a new
 * one and an amount. Controller callbacks write each input into fields on the presenter, and
 * onNextPressed checks those fields locally. Errors go back through the presenter's view state to
 * showCardsData; a clean check starts remote config initialization, and the payment continues from
 * its completion listener. The presenter drives the view methods that list cards, show errors,
 * open the 3-D Secure page and open the finish screen. The recycler is bound in onCreateView and
 * the controller is built in onViewCreated, so controller calls made earlier do nothing.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseMvpFragment
import app.credit.CreditPaymentType
import app.ui.ViewHost
import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.FragmentTellenixCardTransactionBinding
import by.dorrinix.catalog.screen.tellenix.card_3ds.TellenixDrabelixWebViewActivity
import by.dorrinix.catalog.screen.tellenix.create.card.CardStepSubscriber
import by.dorrinix.catalog.screen.tellenix.create.card.CreateCardActivityView
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.TellenixCardTransactionController
import by.dorrinix.catalog.screen.tellenix.transfer_finish.TellenixMoneyTransferFinishActivity
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import by.dorrinix.catalog.util.CardUtils
import u7.CreditCardEntity
import payment.PublicKeyCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import errors.bindError
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject
import price.util.PriceUtils
import results.ErrorResultFactory
import ui.util.hideKeyboard

open class TellenixCardTransationFragment : BaseMvpFragment(), TellenixCardTransactionView,
    TellenixCardTransactionController.TellenixCardTransactionListener, CardStepSubscriber {

    @InjectPresenter
    lateinit var presenter: TellenixCardTransationPresenter

    /**
     * Koin lazy provider; the presenter binder reads its value to supply the instance that Moxy
     * assigns to presenter.
     */
    val presenterProvider: Lazy<TellenixCardTransationPresenter> = inject()

    /**
     * Assigned in onCreateView and given its adapter in onViewCreated, so it must not be read
     * before the view exists.
     */
    lateinit var recycler: RecyclerView

    /**
     * Created in onViewCreated only when a context is present; every use goes through ?., so calls
     * before then are skipped.
     */
    private var transactionController: TellenixCardTransactionController? = null
    /**
     * Set only when the host activity implements CreateCardActivityView, and cleared in onDetach
     * after this fragment unsubscribes.
     */
    private var createCardView: CreateCardActivityView? = null
    /**
     * Registered as a property initializer so it exists before the fragment is started, which the
     * Activity Result API requires. The 3-D Secure screen answers RESULT_OK on success; anything
     * else counts as a failure, with the "error" extra as its message when there is one.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val isSuccessful = it.resultCode == Activity.RESULT_OK
        if (isSuccessful) {
            val amount = presenter.amount
            showNotice(amount)
        } else {
            val message = it.data?.getStringExtra("error")
            showFillError(null, message)
        }
    }

    /**
     * Hides the soft keyboard with the activity window's token, and does nothing when the fragment
     * is detached.
     */
    override fun onSelectionChanged() {
        val activity = activity
        if (activity != null) {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
        }
    }

    /**
     * Errors pile up rather than stopping at the first one. For example, amount "12,5" becomes
     * 12.5f and passes, while "abc" or a null amount falls back to 0 and adds "payment.amount".
     * With no payment method, only the amount and "sender_card" checks apply.
     */
    override fun onNextPressed() {
        activity?.hideKeyboard()
        val errors: MutableList<Pair<String, String?>> = mutableListOf()
        val amountInputValue = try {
            presenter.amount?.replace(
                ',',
                '.'
            )?.toFloat() ?: DEFAULT_VALUE.toFloat()
        } catch (e: NumberFormatException) {
            DEFAULT_VALUE.toFloat()
        }
        // hasErrors starts as true when the amount is missing or not above zero; each later check
        // can only set it to true.
        var hasErrors = if (presenter.amount.isNullOrEmpty() || amountInputValue <= DEFAULT_VALUE) {
            errors.add(Pair("payment.amount", ""))
            true
        } else false
        if (presenter.paymentMethod == null) {
            errors.add(Pair("sender_card", ""))
            hasErrors = true
        }
        // For a saved card, presenter.cardNumber holds the CVV set by onCvvChanged; it must have
        // at least 3 characters.
        if (presenter.paymentMethod == CreditPaymentType.CREDIT_CARD) {
            val lastNumbers = presenter.cardNumber
            if (lastNumbers.isNullOrEmpty()) {
                errors.add(Pair("sender_card.verification_value", ""))
                hasErrors = true
            } else if (lastNumbers.length < 3) {
                errors.add(Pair("sender_card.verification_value_lenght", ""))
                hasErrors = true
            }
        }
        if (presenter.paymentMethod == CreditPaymentType.ADD_CREDIT_CARD) {
            val cardInputValue: String? = presenter.senderFirstName
            // onCardFieldsChanged stores the card number in senderFirstName, month in
            // senderLastName and year in senderMiddleName. The detected type is kept on the
            // presenter even when validation fails.
            presenter.tellenixCardData = CardUtils.detectCardType(cardInputValue ?: "")
            if (cardInputValue.isNullOrEmpty()) {
                errors.add(Pair("sender_card.number", ""))
                hasErrors = true
            } else if (cardInputValue.length < (presenter.tellenixCardData?.minLength ?: 12)) {
                errors.add(Pair("sender_card.number_length", ""))
                hasErrors = true
            }

            val monthInputValue = presenter.senderLastName
            val yearInputValue = presenter.senderMiddleName
            // Both fields empty gives "exp_empty". One missing, a month shorter than 2 or a year
            // shorter than 4 gives "exp_month", so month "7" with year "2030" fails here. The
            // expiry date is checked only when both fields are well formed.
            if (monthInputValue.isNullOrEmpty() && yearInputValue.isNullOrEmpty()) {
                errors.add(Pair("sender_card.exp_empty", ""))
                hasErrors = true
            } else if (monthInputValue.isNullOrEmpty() || yearInputValue.isNullOrEmpty() || monthInputValue.length < 2 || yearInputValue.length < 4) {
                errors.add(Pair("sender_card.exp_month", ""))
                hasErrors = true
            } else if (CardUtils.isExpired(monthInputValue, yearInputValue)) {
                errors.add(Pair("sender_card.expired", ""))
                hasErrors = true
            }

            val lastNumbers = presenter.cardNumber
            if (lastNumbers.isNullOrEmpty()) {
                errors.add(Pair("sender_card.verification_value", ""))
                hasErrors = true
            } else if (lastNumbers.length < 3) {
                errors.add(Pair("sender_card.verification_value_lenght", ""))
                hasErrors = true
            }
        }

        // The errors are sent with hasErrors = false, so showCardsData shows this fragment's own
        // string resources instead of the empty second values.
        if (errors.isNotEmpty()) {
            presenter.viewState.showCardsData(
                presenter.selectedCardId,
                errors,
                hasErrors = false
            )
        }

        // The progress indicator is turned on before the remote config work starts, and only when
        // every check passed.
        if (!hasErrors) {
            presenter.viewState.showFillProgress(true)
            val sendInfo = CardTransactionBuilder(presenter)
            val handler = ConnectivityErrorHandler(presenter)
            // The remote config is created on first use; the card check continues in the completion listener.
            val remoteConfigLoader = presenter.cardRepository
            if (remoteConfigLoader.remoteConfig == null) {
                remoteConfigLoader.remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            val remoteConfig = remoteConfigLoader.remoteConfig
            if (remoteConfig != null) {
                remoteConfig.ensureInitialized()
                    .addOnCompleteListener(PublicKeyCallback(0, remoteConfigLoader, sendInfo, handler))
            }
        }
    }


    /**
     * Switches the animator to the list, then passes the payment type, cards, init and cashback to
     * the controller before calling requestBuild last.
     */
    override fun showCards(cards: List<CreditCardEntity>, paymentType: CreditPaymentType?, cashback: String?) {
        ViewHost(null, this, null, R.id.animator).showChild(R.id.recycler)
        transactionController?.updatePaymentChoose(paymentType)
        transactionController?.addCards(cards)
        transactionController?.setInit()
        transactionController?.initCashbackValue(cashback)
        transactionController?.requestBuild()
    }

    /**
     * Turns error keys into messages. When hasErrors is true, the message passed in with each pair
     * is used; otherwise a local string resource is used. Card field errors collect into one
     * CardNewError, and a later key for the same field replaces an earlier one. showCardError is
     * called even with a null or empty list, with all fields null in that case.
     */
    override fun showCardsData(selectedCardId: String?, hashMapData: List<Pair<String, String?>>?, hasErrors: Boolean) {

        var cardError = TellenixCardTransactionController.CardNewError(null, null, null)
        if (!hashMapData.isNullOrEmpty()) {
            for (item in hashMapData) {
                when (item.first) {
                    "payment.currency",
                    "payment" -> {
                        transactionController?.showAmountError(item.second)
                    }
                    "payment.amount" -> transactionController?.showAmountError(
                        when {
                            hasErrors -> item.second
                            else -> getString(R.string.tellenix_card_fill_error)
                        }
                    )
                    "sender_card.number" -> cardError = cardError.copy(
                        cardNumberError = when {
                            hasErrors -> item.second
                            else -> getString(R.string.payment_empty_card_number)
                        }
                    )

                    "sender_card.number_length" -> cardError = cardError.copy(
                        cardNumberError = when {
                            hasErrors -> item.second
                            else -> getString(R.string.payment_wrong_card_number)
                        }
                    )

                    "sender_card.exp_empty" -> cardError = cardError.copy(
                        cardExpiredError = when {
                            hasErrors -> item.second
                            else -> getString(R.string.payment_empty_card_expired)
                        }
                    )

                    "sender_card.exp_month" -> cardError = cardError.copy(
                        cardExpiredError = when {
                            hasErrors -> item.second
                            else -> getString(R.string.payment_wrong_card_expired)
                        }
                    )

                    "sender_card.exp_year" -> cardError = cardError.copy(cardExpiredError = item.second)
                    "sender_card.expired" -> cardError = cardError.copy(
                        cardExpiredError = when {
                            hasErrors -> item.second
                            else -> getString(R.string.payment_wrong_date_expired)
                        }
                    )

                    "sender_card.verification_value" -> cardError = cardError.copy(
                        cardCvvError = when {
                            hasErrors -> item.second
                            // With no saved card selected, meaning new-card entry, the empty-CVV
                            // message is used; a saved card gets the fill-specific CVV message.
                            selectedCardId == null -> getString(R.string.payment_empty_card_cvv)
                            else -> getString(R.string.tellenix_card_fill_cvv_error)
                        }
                    )

                    "sender_card.verification_value_lenght" -> cardError = cardError.copy(
                        cardCvvError = when {
                            hasErrors -> item.second
                            else -> getString(R.string.payment_wrong_card_cvv)
                        }
                    )

                    "recipient_card" -> showSnackbar(-1, item.second)

                    "sender_card" -> when {
                        hasErrors -> showSnackbar(-1, item.second)
                        else -> showMessage(R.string.tellenix_card_transaction_chose_error)
                    }

                    "sender_card.id",
                    "recipient_card.id" -> showSnackbar(-1, item.second)
                }
            }
        }

        transactionController?.showCardError(
            cardError = cardError,
            errorCardId = selectedCardId
        )
    }

    override fun showConfirmationDetails(minTransferValue: String, maxTransferValue: String) {
        transactionController?.setMaxAndMinFill(
            minTransferValue = minTransferValue,
            maxTransferValue = maxTransferValue
        )
    }

    /**
     * Nothing is launched without a context; the result comes back to resultLauncher.
     */
    override fun show3dsPage(url: String) {
        val context = context
        if (context != null) {
            val intent = Intent(context, TellenixDrabelixWebViewActivity::class.java)
            intent.putExtra("url", url)
            resultLauncher.launch(intent)
        }
    }

    /**
     * Priority goes to a non-empty message, then the titleError resource, then the general error
     * string.
     */
    override fun showFillError(titleError: Int?, message: String?) {
        showSnackbar(-1, when {
            message.isNullOrEmpty() -> when {
                titleError != null -> getString(titleError)
                else -> getString(R.string.message_error_general)
            }
            else -> message
        })
    }

    /**
     * Opens the finish screen with the amount under "AMOUNT". Nothing happens when the fragment
     * has no context.
     */
    override fun showNotice(amount: String?) {
        val context = context
        if (context != null) {
            val intent = Intent(context, TellenixMoneyTransferFinishActivity::class.java)
            intent.putExtra("AMOUNT", amount)
            startActivity(intent)
        }
    }

    /**
     * Same order as showCards, without replacing the cards or the cashback.
     */
    override fun showPaymentChoice(paymentType: CreditPaymentType?) {
        ViewHost(null, this, null, R.id.animator).showChild(R.id.recycler)
        transactionController?.updatePaymentChoose(paymentType)
        transactionController?.setInit()
        transactionController?.requestBuild()
    }

    /**
     * Shows the error child of the animator; its retry button reloads cards (see onCreateView).
     */
    override fun showError(error: Throwable) {
        ViewHost(null, this, null, R.id.animator).showChild(R.id.error)
        bindError(error)
    }

    /**
     * Only switches the animator to its progress child; no presenter fields are reset here.
     */
    override fun clearFields() {
        ViewHost(null, this, null, R.id.animator).showChild(R.id.progress)
    }

    override fun showFillProgress(visible: Boolean) {
        transactionController?.showProgress(visible)
    }

    /**
     * Switches to new-card entry, dropping any selected saved card so that onNextPressed runs the
     * ADD_CREDIT_CARD checks.
     */
    override fun onCardSelected() {
        presenter.selectedCardId = null
        presenter.paymentMethod = CreditPaymentType.ADD_CREDIT_CARD
        transactionController?.onAddCardLayoutClick()
    }

    override fun onSaveCardChecked(isSaving: Boolean) {
        transactionController?.enableFillButton(isSaving)
    }

    override fun onCardFieldsChanged(
        number: String,
        cardMonth: String,
        cardYear: String,
        cardCvv: String
    ) {
        presenter.selectedCardId = null
        presenter.senderFirstName = number
        presenter.senderLastName = cardMonth
        presenter.senderMiddleName = cardYear
        presenter.cardNumber = cardCvv
    }

    override fun onFillButtonClick() {
        onNextPressed()
    }

    override fun onCvvChanged(selectedId: String, cvv: String) {
        // The reverse of onCardFieldsChanged: the new-card fields are cleared and only the CVV
        // is kept.
        presenter.cardNumber = cvv
        presenter.selectedCardId = selectedId
        presenter.senderLastName = null
        presenter.senderFirstName = null
        presenter.senderMiddleName = null
    }

    /**
     * An expired card only shows an error and leaves the presenter's selection and payment method
     * unchanged.
     */
    override fun onCardSelected(cardSelected: CreditCardEntity, isPressed: Boolean, hasExpired: Boolean) {
        if (hasExpired) {
            showFillError(R.string.payment_card_expired_error)
        } else {
            // A null card id becomes an empty string, so selectedCardId is never null after a
            // valid pick.
            val cardId = cardSelected.cardId ?: ""
            presenter.selectedCardId = cardId
            presenter.paymentMethod = CreditPaymentType.CREDIT_CARD
            transactionController?.onCardSelected(cardId, isPressed)
        }
    }


    /**
     * Only the controller's amount changes; presenter.amount is left as it was.
     */
    override fun onOrderValueSelected(amount: String?) {
        transactionController?.changeAmount(amount)
    }

    /**
     * The controller gets the raw text, while the presenter stores the PriceUtils-formatted value
     * that onNextPressed parses.
     */
    override fun onValueChanged(amount: String) {
        transactionController?.changeAmount(amount)
        val currency = PriceUtils.formatOptionalPrice(amount)
        presenter.amount = currency
    }

    override fun onBound() = Unit

    /**
     * Reads the same "from_profile" and "fill_amount" arguments that the presenter binder applies
     * to the presenter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createCardView?.setStepTitle(
            getString(R.string.label_add_second_offer_step, 3, 3)
        )
        createCardView?.showBottomButtons(null, null)

        context?.also {
            val cashbackInit = arguments?.getBoolean(
                "from_profile",
                false
            ) ?: false
            val amountInit = arguments?.getString("fill_amount")

            transactionController = TellenixCardTransactionController(cashbackInit, amountInit)

            ErrorResultFactory.setupRecycler(recycler)
            recycler.adapter = transactionController?.adapter

            transactionController?.setListener(this)
        }
    }

    /**
     * Unsubscribes before the reference is cleared, so the host activity keeps no link to this
     * fragment.
     */
    override fun onDetach() {
        super.onDetach()
        createCardView?.removeSubscriber(this)
        createCardView = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CreateCardActivityView) {
            createCardView = context
            context.addSubscriber(this)
        }
    }

    /**
     * Back presses are consumed with no action.
     */
    override fun onBackPressed() = Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentTellenixCardTransactionBinding.inflate(inflater, container, false)
        recycler = binding.recycler
        // Retry reloads the cards through the presenter.
        binding.error.retryButton.setOnClickListener { presenter.loadCreditCards() }
        return binding.root
    }

    companion object {
        /**
         * Zero is both the fallback amount and the bound an amount must exceed.
         */
        const val DEFAULT_VALUE = 0
    }
}
