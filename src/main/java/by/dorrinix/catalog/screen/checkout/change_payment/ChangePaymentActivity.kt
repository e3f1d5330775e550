/*
 * Lets the user choose or add a payment card during checkout and returns the result to the calling
 * screen. The presenter is built from the intent extras and drives the screen through the view
 * callbacks. A ViewAnimator switches between the loading, error, empty and list states, and the
 * bottom bar is shown only with the list. Card picks and new card data go from the controller's
 * listener callbacks to the presenter. The screen returns a card directly, or returns whatever the
 * 3-D Secure screen sends back.
 */
package by.dorrinix.catalog.screen.checkout.change_payment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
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

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.ActivityChangePaymentBinding
import by.dorrinix.catalog.screen.card_3ds_secure.DrabelixSecureActivity
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.recyclerview.ScrollRecyclerView

import app.ui.FadeInAnimatorListener
import app.ui.FadeOutAnimatorListener
import u7.CreditCardEntity
import androidx.core.content.ContextCompat
import app.credit.CreditPaymentType
import util.ViewUtils
import app.ui.error.ErrorViewHelper
import navigation.getParcelableExtraCompat
import ui.util.isVisible
import app.order.product.OrderTotalPrice
import price.util.PriceUtils.Companion.formatPriceByn
import ui.util.gone
import ui.util.hideKeyboard
import ui.util.show

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import moxy.ktx.MoxyKtxDelegate

import org.koin.android.ext.android.get

class ChangePaymentActivity :
    BaseActivity2(),
    ChangePaymentView,
    ChangePaymentController.ChangePaymentListener {

    /**
     * The factory lambda runs only when the delegate builds the presenter, so the intent extras
     * are read at that point. The fixed tag keys the instance for the delegate.
     */
    internal val presenter: ChangePaymentPresenter by MoxyKtxDelegate(
        mvpDelegate,
        ChangePaymentPresenter::class.java.name + ".presenter"
    ) {
        get<ChangePaymentPresenter>().apply {
            raldaviaInfo = intent.getParcelableExtraCompat("RALDAVIA_MONTH_PAYMENT", RaldaviaCreditCardInfo::class.java)
            hasAddOption = intent.getBooleanExtra("IS_TELLENIX_CARD_AVAILABLE", false)
            // This is true only when the delivery promotion price extra is present, the same extra
            // that onCreate uses to fill the price texts.
            confirmButtonVisible =
                intent.getParcelableExtraCompat("DELIVERY_PROMOTION_PRICE", OrderTotalPrice::class.java) != null
        }
    }

    /**
     * Opens the 3-D Secure screen with the given url; its result comes back through cardLauncher.
     */
    override fun showMessage(url: String) {
        cardLauncher.launch(DrabelixSecureActivity.createIntent(this, url))
    }

    /**
     * Sends RESULT_OK with the chosen card under "new_card" and closes this screen.
     */
    override fun proceedWithCard(newCard: CreditCardEntity) {
        setResult(
            Activity.RESULT_OK,
            Intent()
                .apply { putExtra("new_card", newCard) }
        )
        finish()
    }

    /**
     * These view fields are assigned in onCreate, so any view callback that touches them before
     * then would throw.
     */
    lateinit var paymentList: ScrollRecyclerView
    lateinit var toolbar: Toolbar
    lateinit var bottombar: FrameLayout

    lateinit var imageEmpty: ImageView
    lateinit var textEmptyTitle: TextView
    lateinit var textEmpty: TextView

    lateinit var toolbarProgress: MaterialProgressBar
    lateinit var deliveryPromotionErrorView: LinearLayout
    lateinit var deliveryPriceView: TextView
    lateinit var totalPriceView: TextView

    lateinit var animator: ViewAnimator
    lateinit var errorContent: NestedScrollView
    lateinit var progress: ProgressBar
    lateinit var emptyContent: NestedScrollView

    lateinit var controller: ChangePaymentController

    /**
     * Registered as a property initializer so it exists before the activity starts. It forwards
     * the 3-D Secure result data unchanged as this screen's result. On any other result code this
     * screen stays open.
     */
    private val cardLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, result.data)
            finish()
        }
    }

    /**
     * Entered card data goes to the controller, not straight to the presenter.
     */
    override fun onCardDataEntered(
        cardNumber: String,
        cardExpiredMonth: String,
        cardExpiredYear: String,
        cardCvv: String
    ) {
        controller.onCardAdd(cardNumber, cardExpiredMonth, cardExpiredYear, cardCvv)
    }

    /**
     * An empty or null text from ViewUtils falls back to the generic add-card error resource.
     */
    override fun showError(e: Throwable?) {
        val message = ViewUtils.getErrorMessage(this, e, false)
        if (message.isNullOrEmpty()) {
            showErrorMessage(R.string.payment_add_card_error, null)
        } else {
            showErrorMessage(null, message)
        }
    }

    /**
     * The success text is shown through the same snackbar path as errors.
     */
    override fun resetView() {
        showErrorMessage(R.string.payment_add_card_success, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The window background is set before the content view is inflated.
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.white_primary)))
        val binding = ActivityChangePaymentBinding.inflate(layoutInflater)

        setContentView(binding.root)

        paymentList = binding.recycler
        toolbar = binding.toolbarLayout.toolbarView.toolbar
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
        emptyContent = binding.empty.root

        // The retry and next buttons share one listener class and are told apart by the passed
        // index, 0 or 1.
        binding.error.buttonRetry.setOnClickListener(ChangePaymentClickListener(this, 0))
        binding.next.setOnClickListener(ChangePaymentClickListener(this, 1))

        // The listener must be set before the adapter is attached, so that list callbacks reach
        // this activity.
        controller = ChangePaymentController()
        controller.setListener(this)
        paymentList.layoutManager = LinearLayoutManager(this)
        paymentList.adapter = controller.adapter

        toolbar.setTitle(R.string.change_payment_toolbar_title)
        toolbar.setNavigationIcon(R.drawable.ic_close)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Without this extra, both price texts keep their layout values.
        val deliveryPriceExtra: OrderTotalPrice? =
            intent.getParcelableExtraCompat("DELIVERY_PROMOTION_PRICE", OrderTotalPrice::class.java)

        if (deliveryPriceExtra != null) {
            deliveryPriceView.text = getString(
                R.string.delivery_promotion_change_payment_delivery_price,
                formatPriceByn(this, deliveryPriceExtra.deliveryPrice)
            )
            // The total shown is orderOldTotalPrice, formatted the same way as the delivery price.
            totalPriceView.text = getString(
                R.string.delivery_promotion_change_payment_total_price,
                formatPriceByn(this, deliveryPriceExtra.orderOldTotalPrice)
            )
        }
    }

    override fun onPaymentReset() {
        hideKeyboard()
    }

    /**
     * The presenter is updated first, then the list. A card without an id is passed to the
     * controller as an empty string.
     */
    override fun onCardSelected2(card: CreditCardEntity, animate: Boolean, fromList: Boolean) {
        presenter.selectCard(card, fromList)
        controller.onCardSelected(card.id.orEmpty(), animate)
    }

    /**
     * Clearing the presenter's selection with null keeps it from holding a card while the add-card
     * form is in use.
     */
    override fun onAddCardRequested() {
        presenter.selectCard(null, false)
        controller.onAddCardLayoutClick()
    }

    override fun addCard(
        cardNumber: String,
        cardExpiredMonth: String,
        cardExpiredYear: String,
        cardCvv: String
    ) {
        // The keyboard is hidden before the add request starts, so it does not cover the progress
        // or the result message.
        hideKeyboard()
        presenter.addCard(cardNumber, cardExpiredMonth, cardExpiredYear, cardCvv)
    }

    override fun showNoCards() {
        // The animator switches only when another child is showing, so repeated calls leave the
        // current state as it is.
        if (animator.displayedChild != animator.indexOfChild(emptyContent)) {
            animator.displayedChild = animator.indexOfChild(emptyContent)
        }
        // The empty state always uses the raldavia image and texts, whatever list was loaded.
        imageEmpty.setImageResource(R.drawable.empty_raldavia)
        textEmptyTitle.setText(R.string.raldavia_empty_title)
        textEmpty.setText(R.string.raldavia_empty_description)
        bottombar.gone()
    }

    override fun showLoadError(throwable: Throwable) {
        if (animator.displayedChild != animator.indexOfChild(errorContent)) {
            animator.displayedChild = animator.indexOfChild(errorContent)
        }
        // The error views are bound through a helper with the activity and the throwable, and the
        // bottom bar is hidden.
        ErrorViewHelper.bindError(this, throwable)
        bottombar.gone()
    }

    override fun showLoading() {
        if (animator.displayedChild != animator.indexOfChild(progress)) {
            animator.displayedChild = animator.indexOfChild(progress)
        }
        bottombar.gone()
    }

    /**
     * Drives both the toolbar progress bar and the progress state of the controller's add-card
     * item.
     */
    override fun setProgressVisible(show: Boolean) {
        if (show) {
            toolbarProgress.show()
        } else {
            toolbarProgress.gone()
        }
        controller.setAddProgress(show)
    }

    /**
     * This is the only state that shows the bottom bar. The list gets the cards together with the
     * current selections.
     */
    override fun showPayments(
        creditCard: List<CreditCardEntity>,
        selectedPayment: CreditPaymentType?,
        selectedTellenixCard: RaldaviaCreditCardInfo?
    ) {
        if (animator.displayedChild != animator.indexOfChild(paymentList)) {
            animator.displayedChild = animator.indexOfChild(paymentList)
        }
        controller.updateList(creditCard, selectedPayment, selectedTellenixCard)
        bottombar.show()
    }

    override fun showErrorMessage(messageRes: Int?, message: String?) {
        // A non-empty message wins, then the resource, then the general error text. For example,
        // (null, "") shows message_error_general.
        val errorMessage = if (message.isNullOrEmpty()) {
            if (messageRes != null) {
                getString(messageRes)
            } else {
                getString(R.string.message_error_general)
            }
        } else {
            message
        }

        hideKeyboard()
        showSnackbar(errorMessage)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // Home is routed through the back dispatcher, so any registered back callbacks run as
            // they would for the back button.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> {
                super.onOptionsItemSelected(menuItem)
            }
        }
    }

    override fun setConfirmButtonVisible(isVisible: Boolean) {
        // Returns early when the view is already in the requested state, so the slide is not
        // replayed.
        if (deliveryPromotionErrorView.isVisible == isVisible) return

        if (isVisible) {
            // Slides up from its own height to 0 over 400 ms. If the view has not been measured
            // yet, its height is 0 and it does not move. This local animator shadows the
            // ViewAnimator field.
            val animator = ObjectAnimator.ofFloat(
                deliveryPromotionErrorView,
                View.TRANSLATION_Y,
                deliveryPromotionErrorView.height.toFloat(),
                0f
            )
            AnimatorSet().apply {
                playTogether(animator)
                setDuration(400L)
                addListener(FadeInAnimatorListener(deliveryPromotionErrorView))
            }.start()
        } else {
            // Slides down to its own height in 200 ms, half the show time, while the fade-out
            // listener handles the view.
            val animator = ObjectAnimator.ofFloat(
                deliveryPromotionErrorView,
                View.TRANSLATION_Y,
                0f,
                deliveryPromotionErrorView.height.toFloat()
            )
            AnimatorSet().apply {
                playTogether(animator)
                setDuration(200L)
                addListener(FadeOutAnimatorListener(deliveryPromotionErrorView))
            }.start()
        }
    }

    companion object
}
