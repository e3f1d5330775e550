/*
 * Lets the user pick or add a payment card, driven by a Moxy presenter that calls back through the
 * ChangePaymentView methods. A ViewAnimator switches among progress, error, empty and card-list
 * content. The card list goes to ChangePaymentController, whose adapter backs the recycler, and
 * controller events come back through ChangePaymentListener and update presenter.selectedCard. An
 * optional OrderPrice extra fills the delivery and total price labels. A new card goes back to the
 * caller as a RESULT_OK intent with extra "new_card".
 */
package by.dorrinix.catalog.orders.change_payment

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import anim.ViewAnimators
import by.dorrinix.authentication.core.backend.BackendErrorHandler
import by.dorrinix.catalog.R
import by.dorrinix.catalog.arch.base.activity.BaseMvpActivity
import by.dorrinix.catalog.databinding.ActivityChangePaymentBinding
import by.dorrinix.catalog.ui.view.recyclerview.ScrollRecyclerView
import cards.CreditCard2
import errors.ErrorMessages
import raldavia.RaldaviaInfo
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import paymentchoice.PaymentChoice
import paymentpage.PaymentPageOpener
import pricing.OrderPrice
import ui.ThemeUtils
import util.KeyboardUtils
import util.VisibilityAnimations

class ChangePaymentActivity: BaseMvpActivity(), ChangePaymentView, ChangePaymentListener {

    private lateinit var paymentList: ScrollRecyclerView
    private lateinit var toolbar: Toolbar
    private lateinit var bottombar: FrameLayout
    private lateinit var imageEmpty: ImageView
    private lateinit var textEmptyTitle: TextView
    private lateinit var textEmpty: TextView
    private lateinit var toolbarProgress: MaterialProgressBar
    private lateinit var deliveryPromotionErrorView: LinearLayout
    private lateinit var deliveryPriceView: TextView
    private lateinit var totalPriceView: TextView
    private lateinit var animator: ViewAnimator
    private lateinit var errorContent: NestedScrollView
    private lateinit var progress: ProgressBar
    private lateinit var emptyContent: NestedScrollView

    /**
     * Created in onCreate, so any call that reaches it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controller: ChangePaymentController

    val presenter by moxyPresenter {
        ChangePaymentPresenter()
    }

    /**
     * Looked up from Koin only when openUrl first needs it.
     */
    val paymentSdk: PaymentPageOpener by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity is started. It is passed to paymentSdk.open in openUrl.
     */
    private val cardResultLauncher = registerForActivityResult(
        f.e_2(),
        androidx.activity.compose.b_2(this, 14)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paints the window with the theme's surfaceLevelL1 colour before the layout is inflated.
        window.setBackgroundDrawable(ColorDrawable(ThemeUtils.resolveColor(R.color.surfaceLevelL1, this)))
        val binding = ActivityChangePaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        paymentList = binding.recycler
        toolbar = binding.toolbarLayout.toolbar.toolbar
        bottombar = binding.bottombar
        imageEmpty = binding.empty.imageEmpty
        textEmptyTitle = binding.empty.textEmptyTitle
        textEmpty = binding.empty.textEmpty
        toolbarProgress = binding.toolbarLayout.toolbarProgress

        deliveryPromotionErrorView = binding.deliveryPromotionError
        deliveryPriceView = binding.deliveryPrice
        totalPriceView = binding.totalPrice

        animator = binding.animator
        errorContent = binding.error.error
        progress = binding.progress
        emptyContent = binding.empty.empty

        // Retry and next only forward to the presenter, which decides what to load or submit.
        binding.error.buttonRetry.setOnClickListener { presenter.onRetryClick() }
        binding.next.setOnClickListener { presenter.onNextClick() }

        // The listener is set before the adapter is attached, so list events are never produced
        // without a receiver.
        controller = ChangePaymentController()
        controller.setListener(this)

        paymentList.setLayoutManager(LinearLayoutManager(this))
        paymentList.setAdapter(controller.adapter)

        toolbar.setTitle(R.string.change_payment_toolbar_title)
        toolbar.setNavigationIcon(R.drawable.ic_close_white)
        A6(toolbar)
        when (val actionBar = y6()) {
            null -> {}
            else -> {
                actionBar.t(true)
            }
        }

        // Reads the optional extra under "DELIVERY_PROMOTION_PRICE". When it comes back null, both
        // price labels keep their layout text.
        val deliveryPromotionPrice = com.facebook.appevents.cloudbridge.d_2.Z(
            intent,
            "DELIVERY_PROMOTION_PRICE",
            OrderPrice::class.java
        ) as OrderPrice?
        deliveryPromotionPrice?.let {
            deliveryPriceView.text = getString(
                R.string.delivery_promotion_change_payment_delivery_price,
                ThemeUtils.formatPrice(this, it.deliveryPrice)
            )
            totalPriceView.text = getString(
                R.string.delivery_promotion_change_payment_total_price,
                ThemeUtils.formatPrice(this, it.totalPrice)
            )
        }
    }

    override fun selectCard(card: CreditCard2, selected: Boolean) {
        // Stores the card on the presenter first, then marks it in the list. A null id is passed
        // as "" to the controller.
        presenter.selectedCard = card
        controller.onCardSelected(card.id.orEmpty(), selected)
    }

    override fun returnNewCard(newCard: CreditCard2) {
        // Hands the added card to the calling activity and closes this one.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("new_card", newCard)
        })
        finish()
    }

    override fun showEmptyState() {
        ViewAnimators.switcher(animator).show(emptyContent)
        imageEmpty.setImageResource(R.drawable.placeholder_warning)
        textEmptyTitle.setText(R.string.raldavia_empty_title)
        textEmpty.setText(R.string.raldavia_empty_description)
        com.bumptech.glide.d_2.Y0(bottombar)
    }

    override fun showError(throwable: Throwable) {
        ViewAnimators.switcher(animator).show(errorContent)
        BackendErrorHandler.handle(this, throwable)
        com.bumptech.glide.d_2.Y0(bottombar)
    }

    override fun onAddCardClick() {
        // Clears the presenter's selection so no existing card stays chosen while a new one is
        // being added.
        presenter.selectedCard = null
        controller.onAddCardLayoutClick()
    }

    override fun showProgress() {
        ViewAnimators.switcher(animator).show(progress)
        com.bumptech.glide.d_2.Y0(bottombar)
    }

    override fun setDeliveryPromotionErrorVisible(visible: Boolean) {
        // Animates only on a real change. For example, if the view is already VISIBLE and visible
        // is true, nothing runs. INVISIBLE and GONE both count as not visible.
        if ((deliveryPromotionErrorView.visibility == View.VISIBLE) != visible) {
            if (visible) {
                VisibilityAnimations.showAnimation(deliveryPromotionErrorView).start()
            } else {
                VisibilityAnimations.hideAnimation(deliveryPromotionErrorView).start()
            }
        }
    }

    override fun showErrorMessage(error: String) {
        showMessage(null, error)
    }

    override fun showMessage(messageRes: Int?, messageText: String?) {
        // Picks the text in order: non-empty messageText, then messageRes, then the general error.
        // For example, showMessage(R.string.payment_add_card_error, "") shows the resource,
        // because "" counts as empty.
        val text = if (messageText.isNullOrEmpty()) {
            if (messageRes != null) getString(messageRes)
            else getString(R.string.message_error_general)
        } else messageText
        // Hides the keyboard first, since card entry may still have focus.
        KeyboardUtils.hideKeyboard(this)
        showMessageText(text)
    }

    override fun showCards(
        creditCard: List<Any>,
        paymentChoice: PaymentChoice?,
        raldaviaInfo: RaldaviaInfo?
    ) {
        ViewAnimators.switcher(animator).show(paymentList)
        // Passes the cards together with the optional payment choice and info so the controller
        // rebuilds its rows in one update.
        controller.updateList(creditCard, paymentChoice, raldaviaInfo)
        com.bumptech.glide.d_2.D2(bottombar)
    }

    override fun openUrl(url: String) {
        paymentSdk.open(this, url, cardResultLauncher)
    }

    override fun submitCard(
        cardNumber: String,
        cardExpiredMonth: String,
        cardExpiredYear: String,
        cardCvv: String
    ) {
        // The entered card fields go straight to the controller, which owns the add-card form.
        controller.onCardAdd(cardNumber, cardExpiredMonth, cardExpiredYear, cardCvv)
    }

    override fun onAddCardError(error: Throwable?) {
        val message = ErrorMessages.extract(this, error)
        // Falls back to payment_add_card_error when no readable message can be taken from the
        // throwable, including a null throwable.
        if (message.isNullOrEmpty()) {
            showMessage(R.string.payment_add_card_error, null)
        } else {
            showMessage(null, message)
        }
    }

    override fun onAddCardSuccess() {
        showMessage(R.string.payment_add_card_success, null)
    }

    override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            com.bumptech.glide.d_2.D2(toolbarProgress)
        } else {
            com.bumptech.glide.d_2.Y0(toolbarProgress)
        }
        // Also informs the controller, so the add-card row reflects the same progress state as the
        // toolbar indicator.
        controller.setAddProgress(visible)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Home is the close icon set in onCreate. It is consumed here by returning true, and all
        // other items go to the superclass.
        return if (menuItem.itemId == android.R.id.home) {
            s0().d()
            true
        } else super.onOptionsItemSelected(menuItem)
    }

    companion object
}
