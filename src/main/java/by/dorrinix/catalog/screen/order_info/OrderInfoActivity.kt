/*
 * Shows one cart order and routes every action the user takes on it. Intent extras configure an
 * OrderInfoPresenter obtained through a Moxy delegate. The presenter answers through the
 * OrderInfoView methods, which switch the root ViewAnimator between content, progress and error
 * and pass the order to OrderInfoController to fill the recycler. Row clicks come back through the
 * controller's listener methods, which either call the presenter or open another screen. The
 * cancel, change-payment and CVV screens return their results through activity-result launchers
 * straight to the presenter. onCreate must bind every view and build the controller before the
 * presenter's callbacks can use them, and onNewIntent swaps the intent before it re-reads the
 * extras and reloads.
 */
package by.dorrinix.catalog.screen.order_info

import analytics.EcommerceTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.ViewAnimator
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.ui.CustomTabsLauncher
import by.dorrinix.authentication.SmsValidationLauncher
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import by.dorrinix.catalog.core.backend.entity.cart.PaymentStatus
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.screen.add_review_product.ProductReviewCreationActivity
import by.dorrinix.catalog.screen.add_review_shop.ShopReviewCreationActivity
import by.dorrinix.catalog.screen.by_parts_init.ByPartsInitActivity
import by.dorrinix.catalog.screen.card_3ds_secure.DrabelixSecureActivity
import by.dorrinix.catalog.screen.cart.CartPositionsActivity
import by.dorrinix.catalog.screen.cart_order_details.cancel.CartOrderCancelActivity
import by.dorrinix.catalog.screen.cart_order_details.cancel.CartOrderCancelPresenter
import by.dorrinix.catalog.screen.checkout.CheckoutActivity
import by.dorrinix.catalog.screen.checkout.change_payment.ChangePaymentActivity
import by.dorrinix.catalog.screen.checkout.change_payment.RaldaviaCreditCardInfo
import by.dorrinix.catalog.screen.checkout.checkout_cvv.PririVexActivity
import by.dorrinix.catalog.screen.checkout.checkout_diff.CheckoutDiffActivity
import by.dorrinix.catalog.screen.tellenix.admin.explanation.TellenixExplanationAdminActivity
import by.dorrinix.catalog.screen.tellenix.fill_card.TellenixFillCardActivity
import by.dorrinix.catalog.screen.gallery.ImagesActivity
import by.dorrinix.catalog.screen.new_shop.ShopActivity
import by.dorrinix.catalog.screen.offer_short.OfferShortActivity
import by.dorrinix.catalog.screen.order_info.controller.OrderInfoController
import by.dorrinix.catalog.screen.prime_support.MitaVikActivity
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.screen.qr_info.QrInfoActivity
import by.dorrinix.catalog.screen.qr_onboarding.QrOnboardingActivity
import by.dorrinix.catalog.screen.qr_onboarding.QrOnboardingEntity
import by.dorrinix.catalog.screen.shop_contacts.ShopContactsActivity
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.recyclerview.ScrollRecyclerView
import by.dorrinix.ui.custom_dialog.CustomDialog
import cart2.CartOrderEntity
import app.ui.binding.ErrorViewBinding
import app.ui.binding.ToolbarContainerBinding
import app.diff.DiffStep
import errors.bindError
import kotlin.math.roundToInt
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.MoxyKtxDelegate
import org.koin.android.ext.android.get
import app.order.product.OrderTotalPrice
import app.shop.model.ShopWarrantyEntity
import by.dorrinix.catalog.ui.view.recyclerview.ScrollToTop
import ui.util.gone
import ui.util.show

/**
 * Serves as the presenter's view, as the controller's row listener and as the pull-to-refresh
 * listener. Apart from choosing which screen, dialog or presenter call each event leads to, it
 * keeps no order logic of its own.
 */
class OrderInfoActivity : BaseActivity2(), OrderInfoView, OrderInfoController.OrderInfoListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * This view and the other lateinit views below are assigned only in onCreate, after every
     * required view has been found. Reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar

    lateinit var recycler: ScrollRecyclerView

    lateinit var toolbarProgress: MaterialProgressBar

    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    lateinit var errorContainer: NestedScrollView

    lateinit var content: ConstraintLayout

    lateinit var progress: ProgressBar

    lateinit var reviewLayout: FrameLayout

    /**
     * Root of the inflated layout. showOrderDetails, showConfirmation and showError each make it
     * display content, progress or errorContainer.
     */
    lateinit var animator: ViewAnimator
    /**
     * The last order passed to showOrderDetails. It stays null until the first successful display.
     */
    var cartOrder: CartOrderEntity? = null
    /**
     * Created in onCreate with a flag telling whether the intent carries a non-empty encrypted
     * order key. It builds the recycler's adapter and rows.
     */
    lateinit var controller: OrderInfoController
    /**
     * Tracks the recycler's adapter. It is registered once the adapter is set in onCreate and
     * unregistered in onDestroy.
     */
    lateinit var scrollToTop: ScrollToTop

    /**
     * The lambda builds the instance that Moxy stores under this tag, so the extras below are read
     * only when Moxy creates the presenter. onNewIntent re-applies some of them later.
     */
    val presenter: OrderInfoPresenter by MoxyKtxDelegate(
        mvpDelegate, OrderInfoPresenter::class.java.name + ".presenter"
    ) {
        // Koin supplies the presenter, and the activity then writes its launch settings into it.
        get<OrderInfoPresenter>().apply {
            // Null when the activity was started through createEncryptedIntent, which puts only
            // the encrypted key.
            orderKey = intent.getStringExtra(OrderInfoActivity.extraOrderKey)
            // isInitialLoad takes the is_credit extra and is false when that extra is absent.
            isInitialLoad = intent.getBooleanExtra(extraOrderIsCredit, false)
            // Receives an empty string, never null, when the intent has no encrypted key.
            guestOrderToken = encryptedOrderKey
            validationRequired = intent.getBooleanExtra(extraValidationRequired, false)
            shouldStoreOrder = intent.getBooleanExtra(extraIsNewOrder, false)

            val changePayment = intent.getBooleanExtra(OrderInfoActivity.extraIsChangePayment, false)
            val isRaldavia = intent.getBooleanExtra(extraIsRaldavia, false)

            // The change-payment fields are written only when the extra is true. A false extra
            // keeps the presenter's own values, and the Raldavia flag is ignored unless a change of
            // payment was requested.
            if (changePayment) {
                isFirstLoad = true
                // Example: change_payment=true with is_raldavia=false sets isFirstLoad to true and
                // isPendingRefresh to false.
                isPendingRefresh = isRaldavia
            }
        }
    }

    /**
     * Nullable so that onDestroy can drop it. After that, setCancelable and the callback setup
     * skip it through the safe calls.
     */
    var authManager: SmsValidationLauncher? = SmsValidationLauncher(this)
    /**
     * Set by setCancelable and read by the SMS-validation success callback. That callback reloads
     * the order only while this is true and then clears it, so one validation causes at most one
     * reload.
     */
    var loginRequested = false

    /**
     * Reads the current intent each time it is used, so after onNewIntent calls setIntent it
     * reflects the new intent.
     */
    val encryptedOrderKey: String
        get() = intent.getStringExtra(extraEncryptedOrderKey) ?: ""

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity is started, as the result API requires. A result that is not RESULT_OK, or that has
     * no data, is dropped without reaching the presenter.
     */
    val cancelOrderLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val intent = result.data
        if (intent != null && result.resultCode == Activity.RESULT_OK) {
            presenter.cancelOrder(intent)
        }
    }

    /**
     * Receives the change-payment screen opened by showChangePayment. Only an OK result with data
     * reaches presenter.changePayment.
     */
    val changePaymentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val intent = result.data
        if (intent != null && result.resultCode == Activity.RESULT_OK) {
            presenter.changePayment(intent)
        }
    }

    /**
     * Receives the CVV screen opened by showOrderDialog. Only an OK result with data reaches
     * presenter.cvv.
     */
    val cvvLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val intent = result.data
        if (intent != null && result.resultCode == Activity.RESULT_OK) {
            presenter.cvv(intent)
        }
    }

    /**
     * Receives the prime support screen opened by openMitaVik.
     */
    val mitaVikLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val intent = result.data
            // A shop id of 0, which is also what a missing extra gives, becomes null, and then
            // onResult opens nothing.
            if (intent != null && result.resultCode == Activity.RESULT_OK) {
                onResult(
                    intent.getLongExtra("shop", 0).takeIf { it != 0L },
                    intent.getStringExtra("order_key")
                )
            }
            // The prime support screen answers RESULT_OK with no extras once the message is sent.
            if (result.resultCode == Activity.RESULT_OK) showMessage(R.string.prime_support_success, 0)
        }

    /**
     * Opens shop review creation only when a shop id is present. A null orderKey is still passed
     * through as an extra. The review button set up in onCreate also calls this method.
     */
    override fun onResult(shopId: Long?, orderKey: String?) {
        shopId?.let { id ->
            Intent(this, ShopReviewCreationActivity::class.java).apply {
                putExtra("shop", id)
                putExtra("order_key", orderKey)
                // The cast picks the String overload of putExtra, because a bare null would match
                // several overloads.
                putExtra("shop_name", null as String?)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }.run(::startActivity)
        }
    }

    override fun onTellenixFillClick() {
        val presenter = presenter
        // Remembers the order's card for the tellenix top-up screen
        presenter.tellenixCache.recipientCard = presenter.currentOrder?.creditCard?.id
        // The call goes through Moxy's view state, which forwards it to the attached view. In this
        // activity hideProgress opens TellenixFillCardActivity, so this line opens the top-up
        // screen after the card is stored.
        presenter.viewState.hideProgress()
    }

    /**
     * Does the same as onTellenixFillClick: it stores the order's card id in the tellenix cache,
     * then opens the fill-card screen through the view state.
     */
    override fun onReplenishClick() {
        val presenter = presenter
        presenter.tellenixCache.recipientCard = presenter.currentOrder?.creditCard?.id
        presenter.viewState.hideProgress()
    }

    /**
     * Opens DrabelixSecureActivity for the given URL.
     */
    override fun showMessage(url: String) =
        DrabelixSecureActivity.createIntent(this, url)
            .run(::startActivity)

    /**
     * Opens CheckoutDiffActivity at the POST_DIFF step with the server's message and no credit
     * card.
     */
    override fun showConflictMessage(criticalMessage: String) {
        val intent = Intent(this, CheckoutDiffActivity::class.java).apply {
            // The cast picks the Parcelable overload of putExtra for the null value.
            putExtra("CREDIT_CARD", null as Parcelable?)
            putExtra("CRITICAL_TYPE", DiffStep.POST_DIFF)
            putExtra("CRITICAL_MESSAGE", criticalMessage)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * The positive button calls presenter.acceptDelivery. The negative button only closes the
     * dialog.
     */
    override fun onPaymentInfoClick() {
        CustomDialog.Builder(this).run {
            setTitle(R.string.fake_delivery_message)
            setPositiveButton(R.string.fake_delivery_accept) { _, _ -> presenter.acceptDelivery() }
            setNegativeButton(R.string.button_close)
            build()
        }.show()
    }

    /**
     * Builds the QR onboarding screen in three steps: a title from the order state, a name that
     * wraps the title for the delivery type, and a message. The screen opens only when both title
     * and name are non-null. Example: a non-prime NEW order, paid by_parts, delivered by COURIER,
     * with no pickup point, gets qr_screen_title_order_new, that title formatted into the courier
     * string, and qr_screen_message_courier.
     */
    override fun showPaymentDialog(entity: QrOnboardingEntity?, cartOrderEntity: CartOrderEntity) {
        // Without the entity there is no order key or QR code to show.
        if (entity == null) return
        cartOrderEntity.run {

            // The first matching branch wins. A prime NEW order gets the prime title whatever its
            // payment type. A non-prime NEW order that is not by_parts needs payment status
            // NOT_PAID or AUTHORIZED. With any other payment status it matches no later branch
            // either, the title is null and nothing opens.
            val title = when {
                status == CartOrderStatus.NEW && isPrime && paymentType == "by_parts" ->
                    getString(R.string.qr_screen_title_order_prime_new)

                status == CartOrderStatus.NEW && !isPrime && paymentType == "by_parts" ->
                    getString(R.string.qr_screen_title_order_new)

                status == CartOrderStatus.NEW && isPrime ->
                    getString(R.string.qr_screen_title_order_prime_new)

                status == CartOrderStatus.NEW &&
                    ((paymentStatus == PaymentStatus.NOT_PAID && paymentStatus != PaymentStatus.AUTHORIZING) ||
                        paymentStatus == PaymentStatus.AUTHORIZED) ->
                        getString(R.string.qr_screen_title_order_new)

                status == CartOrderStatus.PROCESSING ->
                    getString(R.string.qr_screen_title_order_processing)

                status == CartOrderStatus.CONFIRMED ->
                    getString(R.string.qr_screen_title_order_confirmed)

                status == CartOrderStatus.SHIPPING ->
                    getString(R.string.qr_screen_title_order_shipping)

                else -> null
            }

            // Only COURIER, COURIER_PRIME and PICKUP_POINT deliveries produce a name, and both
            // courier types share one format string. Any other delivery type leaves the name null,
            // so no screen opens.
            val name = when {
                title != null && deliveryType == DeliveryType.COURIER ->
                    getString(R.string.qr_screen_title_order_shipping_courier, title)

                title != null && deliveryType == DeliveryType.COURIER_PRIME ->
                    getString(R.string.qr_screen_title_order_shipping_courier, title)

                title != null && deliveryType == DeliveryType.PICKUP_POINT ->
                    getString(R.string.qr_screen_title_order_shipping_pickup_point,
                        title)

                else -> null
            }

            name?.let {

                // Prime by_parts orders are checked before all other prime orders. For non-prime
                // orders the choice depends on whether pickupPointEntity is set, not on
                // deliveryType.
                val message =
                    if (isPrime && paymentType == "by_parts")
                        getString(R.string.confirm_qr_code_message_courier_prime_credit)
                    else if (isPrime)
                        getString(R.string.qr_screen_message_courier_prime)
                    else
                        if (pickupPointEntity == null)
                            getString(R.string.qr_screen_message_courier)
                        else
                            getString(R.string.qr_screen_message_pickup_point)

                // Carries the order key and QR code from the incoming entity and replaces its name
                // and message with the texts built above.
                val data = QrOnboardingEntity(entity.orderKey, name, message, entity.qrCode)

                val intent = Intent(this@OrderInfoActivity, QrOnboardingActivity::class.java).apply {
                    putExtra("ENTITY", data)
                    flags =
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                }

                startActivity(intent)
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
            }
        }
    }

    override fun onCreditOrderClick() {
        presenter.initCreateCredit()
    }

    /**
     * Acts only when the current order has a positive payment terminal id, a card id and a key.
     * For example, a terminal id of 0 does nothing. A prime order whose payment is not AUTHORIZING
     * is paid directly with the selected card. Every other order opens the CVV screen with
     * isStarted false and the order's raldavia term.
     */
    override fun onRetryClick() {
        val presenter = presenter
        val terminalId = presenter.currentOrder?.paymentTerminalId
        val order = presenter.currentOrder
        val cardId = order?.creditCard?.id
        val key = order?.key
        if (terminalId != null && terminalId > 0L && cardId != null && key != null) {
            val current = presenter.currentOrder
            if (current != null && current.isPrime && current.paymentStatus != PaymentStatus.AUTHORIZING) {
                presenter.payWithSelectedCard()
            } else {
                presenter.viewState.showOrderDialog(cardId, key, terminalId, false,
                    presenter.currentOrder?.price?.raldaviaTerm)
            }
        }
    }

    /**
     * Reloads without the full-screen loading state, because the swipe indicator already shows
     * progress. showOrderDetails and showError stop that indicator.
     */
    override fun onRefresh() {
        presenter.loadOrder(showLoading = false)
    }

    /**
     * A null bitmap is ignored. A QR string opens QrInfoActivity with the credit flag, and
     * anything else opens the image gallery. Both screens use SINGLE_TOP and CLEAR_TOP, and only
     * the first uses the fade transition.
     */
    override fun onQrCodeClick(qrCode: Bitmap?, isQrString: Boolean, isCredit: Boolean) {
        qrCode?.let {

            if (isQrString) {
                val intent = Intent(this, QrInfoActivity::class.java).apply {
                    putExtra("image", qrCode)
                    putExtra("is_credit", isCredit)
                    flags =
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                startActivity(intent)
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

            } else {
                val intent = Intent(this, ImagesActivity::class.java).apply {
                    putExtra("image", qrCode)
                    flags =
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Opens the explanation screen with the bonus money rules title and message taken from
     * resources.
     */
    override fun onRightIconClick() {
        val title = getString(R.string.co_brand_admin_bonus_money_rules_title)
        val message = getString(R.string.co_brand_admin_bonus_money_rules_message)
        val intent = Intent(this, TellenixExplanationAdminActivity::class.java).apply {
            putExtra("TITLE", title)
            putExtra("MESSAGE", message)
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Passes isEncryptedKey as true, so onCancelOrderClick always opens the cancel screen with
     * ALTERNATIVE_CANCEL and never the simple confirmation dialog.
     */
    override fun onOrderLinkClick(orderKey: String, allowAlternativeCancel: Boolean) =
        onCancelOrderClick(orderKey, CartOrderCancelPresenter.CancelType.ALTERNATIVE_CANCEL, true,
            allowAlternativeCancel)

    /**
     * Launched through mitaVikLauncher so that its result can open a shop review. A null
     * encryptedKey is still sent as the extra.
     */
    fun openMitaVik(encryptedKey: String?) {
        val intent = Intent(this, MitaVikActivity::class.java).apply {
            putExtra("order", encryptedKey)
            flags =
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        mitaVikLauncher.launch(intent)
    }

    /**
     * Both the product name and the id must be present. The product screen then opens on its
     * offers page.
     */
    override fun onReorderClick(productName: String?, productId: String?) {
        if (productId != null && productName != null) {
            ProductActivity.createUrlIntent(
                this, productId, productName, null, "PAGE_OFFERS", true)
                .run(::startActivity)
        }
    }

    /**
     * Null product or name values are passed to the review screen as they are.
     */
    override fun onReviewClick(product: String?, name: String?) {
        val intent = Intent(this, ProductReviewCreationActivity::class.java).apply {
            putExtra("product", product)
            putExtra("product_name", name)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        startActivity(intent)
    }

    /**
     * Opens the cart positions screen and then finishes, so Back does not return to the cancelled
     * order.
     */
    override fun onOrderCancelled() {
        CartPositionsActivity.createIntent(this, null, null, null)
            .run(::startActivity)
        finish()
    }

    /**
     * Stores the order, stops the swipe indicator, shows the content, sets up the review button
     * area and hands the order to the controller. With reset=true it also scrolls the list back to
     * the top.
     */
    override fun showOrderDetails(order: CartOrderEntity, shopWarranty: ShopWarrantyEntity?,
        allowEditAddress: Boolean, allowCheckout: Boolean, errorsCount: Int,
        isTellenixUsed: Boolean, showRecheckout: Boolean, reset: Boolean) {

        cartOrder = order
        swipeRefreshLayout.isRefreshing = false

        // The switch happens only when another child is showing, so a refresh that arrives while
        // the content is visible does not reset the animator.
        val isEmptyChild  = animator.displayedChild != animator.indexOfChild(content)
        if (isEmptyChild) {
            animator.displayedChild = animator.indexOfChild(content)
        }

        val isShowingReview = order.canAddShopFeedback
        reviewLayout.visibility = if (isShowingReview) View.VISIBLE else View.GONE

        // The floating review frame covers the bottom of the list, so the recycler gets bottom
        // padding. With clipToPadding off, items still draw inside that padding and the last item
        // can scroll clear of the frame.
        if (isShowingReview) {

            val left = recycler.paddingLeft
            val top = recycler.paddingTop
            val right = recycler.paddingRight
            // 64 dp converted with the system display density. For example, a density of 3.0 gives
            // 192.0, which rounds to 192 px.
            val bottom = Resources.getSystem().displayMetrics.density * 64F

            recycler.setPadding(left, top, right, bottom.roundToInt())
            recycler.clipToPadding = false
        }

        // The controller rebuilds the rows from these arguments. The recycler shows whatever it
        // produces through the adapter set in onCreate.
        controller.setCartOrder(order, shopWarranty, allowEditAddress, allowCheckout,
            errorsCount, isTellenixUsed, showRecheckout)

        if (reset) {
            // Posted so that the scroll runs after the recycler has handled the rows just set by
            // the controller.
            recycler.post { recycler.smoothScrollToPosition(0) }
        }
    }

    /**
     * Switches the animator to the progress bar child, using the same guard as showOrderDetails.
     */
    override fun showConfirmation() {
        val isEmptyChild = animator.displayedChild != animator.indexOfChild(progress)
        if (isEmptyChild) {
            animator.displayedChild = animator.indexOfChild(progress)
        }
    }

    /**
     * Stops the swipe indicator, switches to the error container and lets bindError fill it for
     * the given throwable. The retry button bound in onCreate reloads the initial order.
     */
    override fun showError(error: Throwable) {
        swipeRefreshLayout.isRefreshing = false
        val isEmptyChild  = animator.displayedChild != animator.indexOfChild(errorContainer)
        if (isEmptyChild) {
            animator.displayedChild = animator.indexOfChild(errorContainer)
        }

        bindError(this, error)
    }

    /**
     * The first run starts OfferShortActivity and returns Unit. The second run then applies the
     * fade transition, which must come after startActivity.
     */
    override fun onOrderAction(orderKey: String?, duplicate: String?) =
        Intent(this, OfferShortActivity::class.java).run {
            putExtra("SERVICE", orderKey)
            // The extra holds the string resource id as an Int, not the resolved text.
            putExtra("IMPORTER_TITLE", R.string.label_offer_importer_one)
            putExtra("IMPORTER", duplicate)
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(this)
        }.run { overridePendingTransition(R.anim.fade_in, R.anim.fade_out) }

    override fun onChangePaymentClick(isRaldavia: Boolean) {
        presenter.showPaymentDetails(isRaldavia)
    }

    /**
     * Drives the small progress bar in the toolbar, not the swipe-refresh indicator.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        if (isRefreshing) toolbarProgress.show() else toolbarProgress.gone()
    }

    // The prime row's support link opens the prime support screen for this order.
    override fun onSupportClick(orderKey: String) = openMitaVik(presenter.currentOrder?.encryptedKey)

    override fun onRightsInfoClick() =
        CustomTabsLauncher.openUrlInCustomTab(this,
            "https://blog.example/potrebitel-i-prodavec")

    /**
     * Logs a show_contacts analytics event with page type order_success before it opens the
     * contacts screen. When the tracker instance is null, it throws RuntimeException and no screen
     * opens. Both the transaction id and the forwarded key use the plain order key and fall back
     * to the encrypted key, which is an empty string when neither extra is set.
     */
    override fun onContactsClick(contacts: ShopWarrantyEntity) {
        val tracker = EcommerceTracker.instance
            ?: throw RuntimeException("Firebase Analytics not set up")
        val key = intent.getStringExtra(extraOrderKey) ?: encryptedOrderKey
        val bundle = Bundle()
        bundle.putString("page_type", "order_success")
        bundle.putString("transaction_id", key)
        tracker.firebase.logEvent("show_contacts", bundle)

        val orderKey = intent.getStringExtra(extraOrderKey) ?: encryptedOrderKey
        // This local intent shadows the activity's intent property from here on. orderKey above
        // was read from the activity's intent.
        val intent = Intent(this, ShopContactsActivity::class.java).apply {
            putExtra(extraOrderKey, orderKey)
            putExtra("contacts", contacts)
            putExtra("is_warranty", false)
            putExtra("IS_JUST_CONTACTS", true)
            putExtra("page_type", "order_success")
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * A non-empty message wins, then the text of textId, then the general error text. For example,
     * an empty message with a null textId shows message_error_general.
     */
    override fun showStatus(textId: Int?, message: String?) {
        showSnackbarText(
            if (message.isNullOrEmpty())
                if (textId != null) getString(textId)
                else getString(R.string.message_error_general)
             else
                message
        )
    }

    /**
     * Opens the CVV screen through cvvLauncher, so an OK result with data reaches presenter.cvv.
     */
    override fun showOrderDialog(cardId: String, key: String?, terminalId: Long,
        isStarted: Boolean, raldaviaTerm: Int?) {

        val intent = Intent(this, PririVexActivity::class.java).apply {
            putExtra("card_id", cardId)
            putExtra("order_key", key)
            putExtra("terminal_id", terminalId)
            putExtra("is_start_for_cvv", isStarted)
            putExtra("raldavia_term", raldaviaTerm)
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        cvvLauncher.launch(intent)
    }

    /**
     * Stores the flag that the SMS-validation success callback reads, then starts validation for
     * the given flow. After onDestroy has nulled authManager, nothing is launched.
     */
    override fun setCancelable(loggedInFlow: String, isCancelable : Boolean) {
        loginRequested = isCancelable
        authManager?.launchSmsValidation(this, loggedInFlow)
    }

    /**
     * Marks the presenter's order key as true in the orders cache flag map. A null key leaves the
     * cache unchanged.
     */
    override fun onTimerStop() {
        val presenter = presenter
        val orderKey = presenter.orderKey
        val viewedOrders = presenter.ordersCache
        if (orderKey != null) {
            viewedOrders.flagMap[orderKey] = true
        }
    }

    override fun onLinkClick(link: String) =
        CustomTabsLauncher.openUrlInCustomTab(this, link)

    /**
     * These three setters only forward state to the controller's rows: credit creation progress,
     * reorder progress and the credit term progress.
     */
    override fun setLoadingIndicator(isLoading: Boolean) {
        controller.setCreateCreditProgress(isLoading)
    }

    override fun setLoading(isLoading: Boolean) {
        controller.setReorderProgress(isLoading)
    }

    override fun setPaymentProgress(term: Int) {
        controller.setCreditProgress(term)
    }

    /**
     * With an encrypted key flag, it opens the cancel screen through cancelOrderLauncher, and the
     * result reaches presenter.cancelOrder. Otherwise a confirmation dialog calls
     * presenter.confirmCancel.
     */
    override fun onCancelOrderClick(orderKey: String, type: CartOrderCancelPresenter.CancelType,
        isEncryptedKey: Boolean, allowAlternativeCancel: Boolean) {

        if (isEncryptedKey) {
            // The plain order key is sent only when the activity has no encrypted key. For
            // example, an activity opened through createEncryptedIntent sends a null key together
            // with its encrypted key.
            val key = if (encryptedOrderKey.isNotEmpty()) null else orderKey
            val intent = CartOrderCancelActivity.newIntent(this, key, type,
                encryptedOrderKey, allowAlternativeCancel)
            cancelOrderLauncher.launch(intent)

        } else {
            CustomDialog.Builder(this).run {
                setTitle(R.string.cancel_order_dialog_title)
                setPositiveButton(R.string.cancel_order_dialog_positive) { _, _ -> presenter.confirmCancel() }
                setNegativeButton(R.string.cancel_order_dialog_negative)
                build()
            }.apply { show() }
        }
    }

    /**
     * The dialog cannot be dismissed by Back or an outside tap. Its only button reloads the order
     * without the full-screen loading state.
     */
    override fun showCancelConflict() {
        val builder = CustomDialog.Builder(this)
        builder.setTitle(R.string.cancel_order_conflict_dialog_title)
        builder.message = builder.context.getString(R.string.cancel_order_conflict_dialog_message)
        builder.setPositiveButton(R.string.cancel_order_conflict_dialog_accept) { _, _ ->
            presenter.loadOrder(showLoading = false)
        }
        val dialog = builder.build()
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Opens ByPartsInitActivity with the URL and the order key.
     */
    override fun openUrl(url: String, key: String?) =
        Intent(this, ByPartsInitActivity::class.java).run {
            putExtra("url", url)
            putExtra("order_key", key)
            startActivity(this)
        }

    /**
     * Opens TellenixFillCardActivity with a null fill amount. onTellenixFillClick and
     * onReplenishClick reach it through the presenter's view state.
     */
    override fun hideProgress() =
        Intent(this, TellenixFillCardActivity::class.java).run {
            putExtra("fill_amount", null as String?)
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(this)
        }

    override fun onRestoreCheckout(orderKey: String) =
        presenter.restoreCheckout(orderKey)

    /**
     * Opens checkout in reorder mode and finishes this screen.
     */
    override fun hideBanner() {
        startActivity(CheckoutActivity.createIntent(this, reorder = true))
        finish()
    }

    /**
     * Opens the product screen on its description page. Null id or name values are passed to
     * createUrlIntent as they are.
     */
    override fun onProductInfo(orderKey: String, productId: String?, productName: String?) =
        ProductActivity.createUrlIntent(this, productId, productName, null, "PAGE_DESCRIPTION", true)
            .run(::startActivity)

    /**
     * Launched through changePaymentLauncher, so the chosen payment returns to
     * presenter.changePayment.
     */
    override fun showChangePayment(raldavia: RaldaviaCreditCardInfo?, isChangeCard: Boolean,
        promoResult: OrderTotalPrice) =
        Intent(this, ChangePaymentActivity::class.java).run {
            putExtra("RALDAVIA_MONTH_PAYMENT", raldavia)
            putExtra("IS_TELLENIX_CARD_AVAILABLE", isChangeCard)
            putExtra("DELIVERY_PROMOTION_PRICE", promoResult)
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            changePaymentLauncher.launch(this)
        }

    /**
     * Opens the shop screen for the given shop id.
     */
    override fun onShopReviewOpen(shopId: Long) =
        ShopActivity.createIntent(this, shopId)
            .run(::startActivity)

    fun hasDefaultLayout(): Boolean = false

    /**
     * Inflates the layout by hand and binds each required view in a fixed order. Before each
     * lookup, missingId records the id being looked up. A failed lookup leaves the run block
     * early, and the exception after the block names that id. When every lookup succeeds, the
     * method returns from inside the block.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_order_info, null, false)
        val root = view as ViewAnimator

        // Looks up the required views; a missing one ends up in the exception below
        var missingId = R.id.error
        run {
            val errorView = ViewBindings.findChildViewById<View>(view, R.id.error) ?: return@run
            val errorBinding = ErrorViewBinding.bind(errorView)
            missingId = R.id.layout
            val layout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout) ?: return@run
            missingId = R.id.progress
            val bar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress) ?: return@run
            missingId = R.id.recycler
            val recyclerView = ViewBindings.findChildViewById<ScrollRecyclerView>(view, R.id.recycler)
                ?: return@run
            missingId = R.id.review_button
            val reviewButton = ViewBindings.findChildViewById<View>(view, R.id.review_button) ?: return@run
            // A review_button view that is not a FrameLayout fails here with ClassCastException.
            val reviewFrame = reviewButton as FrameLayout
            // This nested view is looked up inside the review frame and throws at once with its
            // own name, not through missingId.
            val sendReview = ViewBindings.findChildViewById<Button>(reviewButton, R.id.send_order_review)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(reviewButton.resources.getResourceName(R.id.send_order_review)))
            missingId = R.id.swiperefresh
            val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swiperefresh)
                ?: return@run
            missingId = R.id.toolbar_layout
            val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar_layout) ?: return@run
            val toolbarContainer = ToolbarContainerBinding.bind(toolbarView)

            // The content view is set only after every lookup has passed.
            setContentView(root)

            animator = root
            progress = bar
            toolbar = toolbarContainer.toolbarView.toolbar
            recycler = recyclerView
            toolbarProgress = toolbarContainer.toolbarProgress
            swipeRefreshLayout = swipeRefresh
            errorContainer = errorBinding.error
            content = layout
            reviewLayout = reviewFrame
            // A current order with no shop gives a null id, so onResult opens nothing.
            sendReview.setOnClickListener { onResult(presenter.currentOrder?.shop?.shopId, presenter.orderKey) }
            errorBinding.retryButton.setOnClickListener { presenter.loadInitialOrder() }

            scrollToTop = ScrollToTop(recycler)
            // The controller must exist before it is set as the adapter source and before
            // presenter callbacks call it.
            controller = OrderInfoController(this, encryptedOrderKey.isNotEmpty())
            controller.setListener(this)

            recycler.addItemDecoration(OrderInfoController.ItemDecorationHelper(this))
            recycler.setLayoutManager(LinearLayoutManager(this))

            recycler.adapter = controller.getAdapter()
            // The observer registers with the adapter set at call time.
            scrollToTop.registerAdapterObserver()

            toolbar.setTitle(R.string.label_cart_order)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.clear_blue_two))
            swipeRefreshLayout.setOnRefreshListener(this)

            // On success the order reloads only if setCancelable asked for a login. The flag is
            // then cleared either way. The cancel callback is set to null.
            authManager?.let { manager ->
                manager.onSuccessCallback = {
                    if (loginRequested) {
                        presenter.loadInitialOrder()
                    }
                    loginRequested = false
                }
                manager.onCancelCallback = null
            }
            // Returns from onCreate itself, so the throw below runs only after a failed lookup.
            return
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            // The toolbar's up arrow finishes this screen.
            android.R.id.home -> run { finish(); true }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the tracker and detaching the adapter releases the recycler's references when
        // the activity is destroyed.
        scrollToTop.unregisterAdapterObserver()
        recycler.adapter = null
        authManager?.clearCallbacks()
        // Once this is null, setCancelable and other safe calls on authManager skip it.
        authManager = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Runs before the extras are read, so that intent and encryptedOrderKey return the new
        // intent's values.
        setIntent(intent)
        // Only these four fields are refreshed. The is_new_order, change_payment and is_raldavia
        // extras of a new intent are not applied to the retained presenter.
        presenter.apply {
            orderKey = this@OrderInfoActivity.intent.getStringExtra(extraOrderKey)
            isInitialLoad = this@OrderInfoActivity.intent.getBooleanExtra(extraOrderIsCredit, false)
            guestOrderToken = this@OrderInfoActivity.encryptedOrderKey
            validationRequired = this@OrderInfoActivity.intent.getBooleanExtra(extraValidationRequired, false)
            // Reloads with loadOrder's default arguments for the updated key and token.
            loadOrder()
        }
    }

    /**
     * Both builders set SINGLE_TOP, so a launch while this screen is on top arrives in
     * onNewIntent. The literal keys in the builders must stay equal to the constants above, or the
     * activity reads the defaults.
     */
    companion object OrderIntents {
        private const val extraEncryptedOrderKey = "order_encrypted_key"
        private const val extraOrderKey = "order_key"
        private const val extraValidationRequired = "validation_required"
        private const val extraOrderIsCredit = "is_credit"
        private const val extraIsNewOrder = "is_new_order"
        private const val extraIsChangePayment = "change_payment"
        private const val extraIsRaldavia = "is_raldavia"

        /**
         * Sets only the encrypted key and the new-order flag. The activity then reads orderKey as
         * null and every other boolean extra as false.
         */
        fun createEncryptedIntent(context: Context, key: String?, startedDelivery: Boolean) =
            Intent(context, OrderInfoActivity::class.java).apply {
                putExtra("order_encrypted_key", key)
                putExtra("is_new_order", startedDelivery)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

        /**
         * Every flag defaults to false. The is_credit value becomes the presenter's isInitialLoad.
         */
        fun createOrderIntent(context: Context, key: String?, isNewOrder: Boolean = false,
            validationRequired: Boolean = false, isChangePayment: Boolean = false,
            isRaldavia: Boolean = false, isCredit: Boolean = false) =
            Intent(context, OrderInfoActivity::class.java).apply {
                putExtra("order_key", key)
                putExtra("is_new_order", isNewOrder)
                putExtra("validation_required", validationRequired)
                putExtra("change_payment", isChangePayment)
                putExtra("is_raldavia", isRaldavia)
                putExtra("is_credit", isCredit)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
    }
}
