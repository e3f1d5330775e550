/*
 * Shows one product's short offer with its raldavia term, monthly price and total price in a
 * drag-dismissable sheet, and lets the user add the product to the cart or open it. The moxy
 * presenter is built from the intent extras that createIntent writes, and it drives the screen
 * through the view callbacks: showProgress and hideProgress around the cart action, showLoadError
 * or showProductInfo after loading, and showMessage or showErrorDialog afterwards. A ViewAnimator
 * switches between the progress, error and content children. All view fields are bound in
 * onCreate, so no callback that touches them may run before it.
 */
package by.dorrinix.catalog.screen.raldavia_product_info

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.futured.hauler.HaulerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.bumptech.glide.Glide
import by.dorrinix.catalog.databinding.ActivityRaldaviaProductInfoBinding
import by.dorrinix.catalog.screen.cart.CartPositionsActivity
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.RatingView
import app.ui.error.ErrorViewHelper
import navigation.TransitionType
import ui.util.disable
import ui.util.enable
import navigation.getParcelableExtraCompat
import extensions.setBackgroundRes
import navigation.finishWithTransition
import app.raldavia.entity.RaldaviaEntity
import app.ui.LocaleHolder.BELARUS
import util.ViewUtils
import moxy.ktx.moxyPresenter
import catalog.product.offer.ProductShortOfferEntity
import org.koin.android.ext.android.get
import plurals.pluralize
import price.util.PriceUtils
import ui.util.gone
import ui.util.show

class RaldaviaProductInfoActivity : BaseActivity2(), RaldaviaProductInfoView {

    /**
     * The factory reads every launch argument from the intent once, when the presenter is created.
     * Missing string extras become empty, the id defaults to 0, the cart flag to false, and the
     * raldavia and price extras may stay null.
     */
    internal val presenter by moxyPresenter {
        val presenter: RaldaviaProductInfoPresenter = get()
        presenter.run {
            productKey = intent.getStringExtra(EXTRA_PRODUCT_KEY).orEmpty()
            shopInfo = intent.getParcelableExtraCompat(EXTRA_RALDAVIA, RaldaviaEntity::class.java)
            offerId = intent.getStringExtra(EXTRA_OFFER_ID).orEmpty()
            itemId = intent.getLongExtra(EXTRA_SHOP_ID, 0)
            isCartUpdated = intent.getBooleanExtra(EXTRA_IS_IN_CART, false)
            priceContainer = intent.getParcelableExtraCompat(EXTRA_OFFER_PRICE, PriceContainer::class.java)
            sourceScreen = intent.getStringExtra(EXTRA_SCHEMA)
        }
        presenter
    }

    /**
     * Disables the cart button while the add-to-cart spinner is visible, so the button cannot be
     * tapped again until hideProgress re-enables it.
     */
    override fun showProgress() {
        buttonCart.disable()
        addCartProgress.show()
    }

    /**
     * Opens the cart positions screen with all three optional arguments null, then closes this
     * sheet with the same slide-down transition used on dismiss.
     */
    override fun showMessage() {
        startActivity(CartPositionsActivity.createIntent(this, null, null, null))
        finishWithTransition(TransitionType.SLIDE_DOWN)
    }

    override fun hideProgress() {
        buttonCart.enable()
        addCartProgress.gone()
    }

    /**
     * Switches the animator only when another child is currently shown, then lets ErrorViewHelper
     * fill the error child from the throwable; its retry button calls presenter.loadProductInfo,
     * which is wired in onCreate.
     */
    override fun showLoadError(error: Throwable) {
        if (animator.displayedChild != animator.indexOfChild(errorContent)) {
            animator.displayedChild = animator.indexOfChild(errorContent)
        }
        ErrorViewHelper.bindError(this, error)
    }

    override fun showContent() {
        if (animator.displayedChild != animator.indexOfChild(progress)) {
            animator.displayedChild = animator.indexOfChild(progress)
        }
    }

    /**
     * Uses the message that ViewUtils derives from the error; when that is null, it falls back to
     * the general error string.
     */
    override fun showErrorDialog(error: Throwable) {
        showSnackbar(ViewUtils.getErrorMessage(this, error, true) ?: getString(R.string.message_error_general))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every lateinit view field is copied from the binding here. Both click listeners are
        // attached only after the fields are set.
        ActivityRaldaviaProductInfoBinding.inflate(layoutInflater).let {
            setContentView(it.root)
            dragLayout = it.dragLayout
            snackbarContent = it.snackbarContent
            productIcon = it.productIcon
            productName = it.productName
            ratingReviews = it.ratingReviews
            ratingValue = it.ratingValue
            textReviews = it.textReviews
            productDescription = it.productDescription
            raldaviaTerm = it.raldaviaTerm
            raldaviaPricePerMonth = it.raldaviaPricePerMonth
            raldaviaTotalPriceInfo = it.raldaviaTotalPriceInfo
            raldaviaTotalPrice = it.raldaviaTotalPrice
            buttonCart = it.buttonCart
            addCartProgress = it.addCartProgress
            animator = it.animator
            progress = it.progress
            errorContent = it.error.error
            content = it.content

            it.error.retryButton.setOnClickListener { presenter.loadProductInfo() }
            buttonCart.setOnClickListener(ButtonClickListener(this, 1))
        }
        // Closing works in two ways: dragging the HaulerView until it dismisses, or tapping it.
        // Both run finishWithAnimation.
        dragLayout.apply {
            setOnDragDismissedListener { finishWithAnimation() }
            setOnClickListener { finishWithAnimation() }
        }
        // Paints the window background with the black_60 color resource in place of the theme's
        // window background.
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black_60)))
        // The listener stays registered and runs on every global layout pass. Each pass sets the
        // snackbar container's y to 12dp converted to pixels for the screen density, so a density
        // of 2.0 gives 24px.
        dragLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                snackbarContent.y =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics)
            }
        })
    }

    fun finishWithAnimation() {
        finishWithTransition(TransitionType.SLIDE_DOWN)
    }

    /**
     * Shows the content child before binding, so the fields become visible even if the error or
     * progress child was shown before.
     */
    override fun showProductInfo(productShortOffer: ProductShortOfferEntity) {
        if (animator.displayedChild != animator.indexOfChild(content)) {
            animator.displayedChild = animator.indexOfChild(content)
        }
        // clearOnDetach makes Glide clear the request when the ImageView is detached from the
        // window; the placeholder stays visible until the icon loads.
        Glide.with(this)
            .load(productShortOffer.icon)
            .placeholder(R.drawable.ic_placeholder_image)
            .into(productIcon)
            .clearOnDetach()

        productName.text = productShortOffer.name
        // Rating and review count are shown only when at least one review exists; with zero
        // reviews both views are gone.
        productShortOffer.reviewsCount.let { count ->
            if (count > 0) {
                productShortOffer.reviewsRating.let { rating ->
                    ratingReviews.setRating(rating)
                    // The stored rating is divided by ten and the decimal point becomes a comma,
                    // so a rating of 45 shows as "4,5".
                    ratingValue.text = (rating / 10.0).toString().replace('.', ',')
                    // Formats the count in parentheses with the BELARUS locale, so 12 reviews show
                    // as "(12)".
                    textReviews.text = String.format(BELARUS, "(%d)", count)
                }
                ratingReviews.show()
                textReviews.show()
            } else {
                ratingReviews.gone()
                textReviews.gone()
            }
        }
        productDescription.text = productShortOffer.shortDescription
        val raldavia = productShortOffer.raldavia
        // With no raldavia data the term falls back to 0, which still goes through the one, two and
        // five month plural forms.
        raldaviaTerm.text = pluralize(
            raldavia?.term ?: 0,
            R.string.label_duration_months_one,
            R.string.label_duration_months_two,
            R.string.label_duration_months_five
        )
        raldaviaPricePerMonth.text = PriceUtils.formatPriceFrom(this, raldavia?.pricePerMonth)
        // The total-price caption reuses the same pluralized term as raldaviaTerm, inserted into
        // the raldavia_payment_total format string.
        raldaviaTotalPriceInfo.text = getString(
            R.string.raldavia_payment_total, pluralize(
                raldavia?.term ?: 0,
                R.string.label_duration_months_one,
                R.string.label_duration_months_two,
                R.string.label_duration_months_five
            )
        )
        raldaviaTotalPrice.text = PriceUtils.formatPriceFrom(this, raldavia?.totalPrice)
        // The offer's isInCart flag alone picks the button text and background: green "open cart"
        // when the product is in the cart, orange "add to cart" otherwise.
        if (productShortOffer.isInCart) {
            buttonCart.setText(R.string.button_cart_open)
            buttonCart.setBackgroundRes(R.drawable.bg_button_green)
        } else {
            buttonCart.setText(R.string.button_add_to_cart)
            buttonCart.setBackgroundRes(R.drawable.bg_button_orange)
        }
    }

    /**
     * These keys link createIntent to the presenter factory; a key renamed on one side only stops
     * that value from arriving.
     */
    companion object {

        private const val EXTRA_PRODUCT_KEY = "product_key"
        private const val EXTRA_PRODUCT_INDEX = "product_index"
        private const val EXTRA_IS_IN_CART = "is_in_cart"
        private const val EXTRA_RALDAVIA = "raldavia"
        private const val EXTRA_OFFER_ID = "offer_id"
        private const val EXTRA_SHOP_ID = "shop_id"
        private const val EXTRA_OFFER_PRICE = "offer_price"
        private const val EXTRA_SCHEMA = "schema"

        /**
         * Every argument except productIndex may be null. A null string is stored as null, so the
         * factory's orEmpty turns it into an empty string, and null raldavia or price extras reach
         * the presenter as null.
         */
        fun createIntent(
            context: Context,
            productKey: String?,
            raldavia: RaldaviaEntity?,
            offerId: String?,
            itemId: Long?,
            isInCart: Boolean?,
            offerPriceContainer: PriceContainer?,
            schema: String?,
            productIndex: Int
        ) = Intent(context, RaldaviaProductInfoActivity::class.java).apply {
            putExtra(EXTRA_PRODUCT_KEY, productKey)
            putExtra(EXTRA_RALDAVIA, raldavia)
            putExtra(EXTRA_OFFER_ID, offerId)
            putExtra(EXTRA_SHOP_ID, itemId)
            putExtra(EXTRA_IS_IN_CART, isInCart)
            putExtra(EXTRA_OFFER_PRICE, offerPriceContainer)
            putExtra(EXTRA_SCHEMA, schema)
            putExtra(EXTRA_PRODUCT_INDEX, productIndex)
        }
    }

    /**
     * These fields are lateinit and are assigned only in onCreate; reading one earlier throws
     * UninitializedPropertyAccessException. dragLayout and snackbarContent are internal, and the
     * rest are private.
     */
    internal lateinit var dragLayout: HaulerView
    internal lateinit var snackbarContent: CoordinatorLayout
    private lateinit var productIcon: ImageView
    private lateinit var productName: TextView
    private lateinit var ratingReviews: RatingView
    private lateinit var ratingValue: TextView
    private lateinit var textReviews: TextView
    private lateinit var productDescription: TextView
    private lateinit var raldaviaTerm: TextView
    private lateinit var raldaviaPricePerMonth: TextView
    private lateinit var raldaviaTotalPriceInfo: TextView
    private lateinit var raldaviaTotalPrice: TextView
    private lateinit var buttonCart: Button
    private lateinit var addCartProgress: ProgressBar
    private lateinit var animator: ViewAnimator
    private lateinit var progress: ProgressBar
    private lateinit var errorContent: NestedScrollView
    private lateinit var content: ConstraintLayout
}
