/*
 * Runs the online payment step of checkout: a RecyclerView driven by CheckoutPaymentController
 * lists cards, the add-card form and the tellenix card. The controller's CardListener callbacks
 * feed OnlinePaymentPresenter, whose view-state calls come back through the OnlinePaymentView
 * overrides. Three activity-result launchers chain SMS verification, tellenix card creation and
 * 3-D Secure pages, each handled by an indexed ActivityResultHandler. A main-thread Handler
 * reposts a runnable that shows a one-time tap-target tutorial on the tellenix bonus row, whose
 * shown flag lives in the "tutorial" shared preferences. controller and scrollToTop are lateinit
 * and assigned in onViewCreated, so callbacks that use them need that method to have run first.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.online

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixUse
import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.screen.card_3ds_secure.DrabelixSecureActivity
import by.dorrinix.catalog.screen.checkout.base.CheckoutBaseFragment
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStatePayment
import by.dorrinix.catalog.screen.checkout.checkout_payment.online.controller.CheckoutPaymentController
import by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationActivity
import by.dorrinix.catalog.screen.tellenix.fill_card.TellenixFillCardActivity
import by.dorrinix.catalog.screen.tellenix.sms.TellenixCardInfoSmsVerificationActivity
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import u7.CreditCardEntity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.ui.binding.CheckoutListBinding
import utils.getThrowableMessage
import lists.replaceAll
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.credit.CreditPaymentType
import extensions.setup
import by.dorrinix.catalog.ui.view.recyclerview.ScrollToTop
import com.getkeepsafe.taptargetview.TapTargetView
import com.getkeepsafe.taptargetview.TapTarget

class OnlinePaymentFragment : CheckoutBaseFragment(), OnlinePaymentView, CheckoutPaymentController.CardListener {

    @InjectPresenter
    lateinit var presenter: OnlinePaymentPresenter

    /**
     * Moxy builds the presenter through this; it returns the Koin-resolved instance held by
     * presenterLazy, so every call yields the same object.
     */
    @ProvidePresenter
    fun providePresenter(): OnlinePaymentPresenter = presenterLazy.value

    /**
     * Called from onViewCreated. The first button gets an empty label and the second the accept
     * text. With no checkoutHost nothing is set.
     */
    override fun initViews() {
        checkoutHost?.run {
            setButtons("", getString(R.string.button_offer_accept))
        }
    }

    lateinit var controller: CheckoutPaymentController
    /**
     * Loaded from preferences in onViewCreated and set to true by TutorialCallbackImpl on
     * dismissal. Once true, neither the runnable nor onTellenixBonusChanged schedules the tutorial
     * again.
     */
    var tellenixBonusShown: Boolean = false
    lateinit var scrollToTop: ScrollToTop

    /**
     * SYNCHRONIZED lazy: PresenterInjector runs on first access of value, and later accesses reuse
     * the result.
     */
    private val presenterLazy: Lazy<OnlinePaymentPresenter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PresenterInjector(this))

    /**
     * Bound to the main looper so the tutorial runnable touches views on the UI thread.
     * onDestroyView clears its pending callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Shows the tellenix bonus tutorial once the list is idle and visible, otherwise retries later.
    private val scrollToTellenixRunnable: Runnable by lazy { Runnable {
        // Retries have no limit: the runnable reposts itself every 200 ms until all four
        // conditions hold at once or the tutorial has been shown.
        if (paymentList.scrollState == SCROLL_STATE_IDLE && isAttachedAndVisible && userVisibleHint && !tellenixBonusShown) {
            if (!tellenixBonusShown) {
                // A missing context or view holder ends this attempt without reposting, so nothing
                // retries until onTellenixBonusChanged posts the runnable again.
                val context = context ?: return@Runnable
                val position = controller.findTellenix()
                val paymentHolder =
                        paymentList.findViewHolderForAdapterPosition(position) ?: return@Runnable
                val bonusView = paymentHolder.itemView.findViewById<View>(R.id.tellenix_bonus_layout)
                // Font paths come from string resources and load from assets; the null checks
                // below throw if either typeface is missing.
                val titleMedFont = Typeface.createFromAsset(requireContext().assets, getString(R.string.font_family_medium))
                val messageFont = Typeface.createFromAsset(requireContext().assets, getString(R.string.font_family_regular))
                val fragmentActivity = activity
                val target = TapTarget.forView(bonusView, context.getString(R.string.tellenix_tutorial_bonus_title),
                        context.getString(R.string.tellenix_tutorial_bonus_message))
                target.tintTarget(false)
                target.targetRadius(30)
                target.titleTypeface(titleMedFont ?: throw IllegalArgumentException("Cannot use a null typeface"))
                target.descriptionTypeface(messageFont ?: throw IllegalArgumentException("Cannot use a null typeface"))
                target.titleTextSize(16)
                target.descriptionTextSize(14)
                target.titleTextColor(R.color.white_primary)
                target.descriptionTextColor(R.color.white_primary)
                target.outerCircleColor(R.color.lighter_purple)
                target.outerCircleAlpha(1.0f)
                target.id(10)
                target.drawShadow(true)
                // Dismissal is reported to TutorialCallbackImpl, which saves the flag that stops
                // further attempts.
                TapTargetView.showFor(fragmentActivity, target, TutorialCallbackImpl(this))
            }

        } else if (!tellenixBonusShown) {
            handler.postDelayed(scrollToTellenixRunnable, 200)
        }
    } }

    override fun showProgress() = setProgressVisible(true)

    /**
     * Progress here means the controller's add-card progress; showProgress routes to this too.
     */
    override fun setProgressVisible(isVisible: Boolean) {
        controller.setAddProgress(isVisible)
    }

    /**
     * Only hides the soft keyboard, using the decor view's window token. Nothing happens when the
     * fragment has no activity.
     */
    override fun onCardSelectionReset() {
        activity?.let {
            val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.window.decorView.windowToken, 0)
        }
    }

    /**
     * A null card id becomes an empty string before reaching the presenter and controller. For
     * example, a card with id null gives selectCard(null, "").
     */
    override fun onCardSelected2(creditCard: CreditCardEntity, isBonusChecked: Boolean, isScroll: Boolean) {
        val cardId = creditCard.id ?: ""
        presenter.selectCard(null, cardId)
        controller.onCardSelected(cardId, isBonusChecked, isScroll)
    }

    override fun onCardSelected(notification: String?) {
        // Bonus use is tied to the tellenix card's id, which may be null when no tellenix card is
        // known.
        presenter.cardStorage.cardId = presenter.tellenixData.tellenix?.cardId
        // The notification goes through the view state, ending in showNotification, which opens
        // TellenixFillCardActivity.
        presenter.viewState.showNotification(notification)
    }

    override fun onCreateCardClick() {
        val activity = activity ?: return
        // A successful SMS result continues in ActivityResultHandler branch 0, which opens the
        // tellenix creation screen.
        smsLauncher.launch(TellenixCardInfoSmsVerificationActivity.createIntent(activity, true))
        // Called right after launch so the fade applies to the transition just started.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Picks the add-card payment type with no card id, then has the controller react to that
     * layout's click. onPaymentSelected does the same for the tellenix card.
     */
    override fun onAddCardRequested() {
        presenter.selectCard(CreditPaymentType.ADD_CREDIT_CARD, null)
        controller.onAddCardLayoutClick(CreditPaymentType.ADD_CREDIT_CARD)
    }

    override fun onPaymentSelected() {
        presenter.selectCard(CreditPaymentType.TELLENIX_CARD, null)
        controller.onAddCardLayoutClick(CreditPaymentType.TELLENIX_CARD)
    }

    /**
     * Hides the keyboard, passes (true, false) to setControlsState and shows progress before the
     * public-key fetch. The raw card fields go into AddCreditCardFunction, and AddCardErrorHandler
     * is the error callback; both wrap the presenter.
     */
    override fun onAddCardRequested(cardNumber: String, cardExpiredMonth: String, cardExpiredYear: String, cardCvv: String) {
        activity?.let {
            val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.window.decorView.windowToken, 0)
        }
        presenter.viewState.setControlsState(true, false)
        presenter.viewState.setProgressVisible(true)
        presenter.authHelper.fetchPublicKey(false,
                AddCreditCardFunction(presenter, cardNumber, cardExpiredMonth, cardExpiredYear, cardCvv),
                AddCardErrorHandler(presenter))
    }

    /**
     * The tellenix row animates its own add-card block; the list needs nothing more when it opens
     * or closes.
     */
    override fun onExpandedChanged(isExpanded: Boolean) {}

    override fun onTellenixBonusChanged(useBonus: Boolean) {
        if (useBonus && !tellenixBonusShown) {
            // Removing first keeps at most one copy of the runnable pending, so repeated toggles
            // restart the 200 ms wait instead of stacking.
            handler.removeCallbacks(scrollToTellenixRunnable)
            handler.postDelayed(scrollToTellenixRunnable, 200)
        }
        // Order matters: tellenixData is stored first, so the state update, updatePayment and
        // showPaymentData below all read the new flag. A null payment in the state stays null.
        val tellenixData = presenter.tellenixData.copy(useBonus = useBonus)
        presenter.tellenixData = tellenixData
        val stateHolder = presenter.checkoutStore
        val state = stateHolder.state
        stateHolder.update(state.copy(payment = state.payment?.copy(tellenix = TellenixUse(tellenixData.useBonus))))
        presenter.updatePayment(paymentType = CreditPaymentType.TELLENIX_CARD)
        presenter.viewState.showPaymentData(presenter.cards, presenter.payment, presenter.paymentTypes,
                presenter.selectedPaymentType, false, presenter.tellenixData)
        // The controller gets the flag last, after the presenter's data and list are refreshed.
        controller.updateTellenixBonusUser(useBonus)
    }

    /**
     * Only forwards the entered fields to the controller.
     */
    override fun onCardDataEntered(cardNumber: String, cardExpiredMonth: String, cardExpiredYear: String, cardCvv: String) {
        controller.onCardAdd(cardNumber, cardExpiredMonth, cardExpiredYear, cardCvv)
    }

    override fun onNext() {
        // Checks run in order: the fragment is added, card expiry, then payment type. Only the
        // first failure is reported.
        if (isAdded) {

            if (controller.isCardExpired()) {
                showError(R.string.payment_card_expired_error)
                return
            }
            val paymentMethod = controller.getPaymentType()
            if (paymentMethod == null) {
                showError(R.string.payment_choose_payment_type)
                return
            }
            val selectedCard = controller.getSelectedCard()
            // The selected card id is null when no card is selected. The tellenix flag is layered
            // on in a second copy.
            val paymentState = presenter.checkoutStore.state.copy(
                    payment = CheckoutFlowStatePayment(paymentMethod, selectedCard?.id))
            val tellenixState = paymentState.copy(
                    payment = paymentState.payment?.copy(tellenix = TellenixUse(presenter.tellenixData.useBonus)))
            val model = CheckoutFlowStateModel(payment = tellenixState.payment)
            val cards = ArrayList<CreditCardEntity>()
            // Rebuilds the list with fresh selection flags. For example, with cards a and b, b
            // selected and method "online", a is copied unselected and b selected; with any other
            // method both are unselected.
            for (creditCard in presenter.cards) {
                if (creditCard.id == selectedCard?.id && paymentMethod == "online") {
                    cards.add(creditCard.copy(isSelected = true))
                    continue
                }
                cards.add(creditCard.copy(isSelected = false))
            }
            replaceAll(cards, presenter.cards)
            // The presenter receives the full state and a model holding only the payment part.
            presenter.saveState(tellenixState, model)
        }
    }

    /**
     * Assigned in onCreateView; the tutorial runnable, onViewCreated and onDestroyView all read
     * it.
     */
    private lateinit var paymentList: RecyclerView

    /**
     * The index given to each handler picks its branch in ActivityResultHandler: 0 is SMS, 1 is
     * tellenix creation, 2 is 3-D Secure. creatingStateLauncher is public because branch 0 launches
     * it.
     */
    private val smsLauncher = registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 0))
    val creatingStateLauncher = registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 1))
    private val drabelixLauncher = registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 2))

    /**
     * Reuses the message path of showError with a success string; ActivityResultHandler's 3-D
     * Secure branch calls this.
     */
    fun showAddCardSuccess() {
        showError(R.string.payment_add_card_success)
    }

    /**
     * The url opens in DrabelixSecureActivity. Its result comes back to ActivityResultHandler
     * index 2, which shows success and refreshes cards, or shows an error.
     */
    override fun showAddCardMessage(url: String) {
        val context = context ?: return
        drabelixLauncher.launch(DrabelixSecureActivity.createIntent(context, url))
    }

    override fun showTellenixBanner(userName: String?, series: String?, isUseBenefit: Boolean, isValidation: Boolean?, showLayout: Boolean, isAllowVerification: Boolean) {
        controller.setUpTellenixEntity(userName, series, isUseBenefit, isValidation, showLayout, isAllowVerification)
    }

    override fun showPaymentData(creditCards: List<CreditCardEntity>, holder: CheckoutFlowStatePayment?, paymentTypes: PaymentTypes?, selectedPaymentType: CreditPaymentType?,
                                 clearSelection: Boolean, tellenixData: OnlinePaymentPresenter.TellenixData) {
        controller.updateList(creditCards, holder, paymentTypes, selectedPaymentType, clearSelection, tellenixData)
    }

    /**
     * Started without a launcher, so no result comes back to this fragment.
     */
    override fun onActivateCardClick() {
        val context = context ?: return
        startActivity(TellenixUserValidationActivity.createIntent(context))
    }

    /**
     * An empty or null message falls back to the generic add-card error string; otherwise the text
     * goes to the two-argument showError with no resource.
     */
    override fun showError(throwable: Throwable?) {
        val context = context ?: return
        val errorMessage = context.getThrowableMessage(throwable, false)
        if (errorMessage.isNullOrEmpty()) {
            showError(R.string.payment_add_card_error)
        } else {
            showError(null, errorMessage)
        }
    }

    /**
     * Without a context the notification is dropped.
     */
    override fun showNotification(notification: String?) {
        val context = context ?: return
        startActivity(TellenixFillCardActivity.createIntent(context, notification))
    }

    override fun showTellenixError(throwable: Throwable) {
        controller.showTellenixProgress(true)
    }

    override fun showTellenixLoading() {
        controller.showTellenixProgress(false)
    }

    /**
     * The list reference is kept before returning the root, because onViewCreated configures it
     * right after.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = CheckoutListBinding.inflate(inflater, container).let {
        paymentList = it.list
        it.root
    }

    /**
     * The pending runnable is removed first so it cannot reach paymentList or the controller after
     * the views go. The adapter and layout manager are detached and the observer unregistered
     * before super runs.
     */
    override fun onDestroyView() {
        handler.removeCallbacks(scrollToTellenixRunnable)
        paymentList.setAdapter(null)
        paymentList.setLayoutManager(null)
        scrollToTop.unregisterAdapterObserver()
        super.onDestroyView()
    }

    /**
     * The tutorial flag is read before anything else. If the context is null, the method returns
     * before controller and scrollToTop are assigned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        context?.run {
            tellenixBonusShown = getSharedPreferences("tutorial", Context.MODE_PRIVATE).getBoolean("tellenix_bonus", false)
        }
        context ?: return
        paymentList.post { }
        scrollToTop = ScrollToTop(paymentList)
        controller = CheckoutPaymentController()
        // The listener is set before the adapter is attached, so list callbacks already reach this
        // fragment.
        controller.setListener(this)
        paymentList.setAdapter(controller.getAdapter())
        paymentList.setup()
        paymentList.setItemAnimator(null)
        // Registered after the adapter is set, since the observer watches that adapter.
        scrollToTop.registerAdapterObserver()

    }
}
