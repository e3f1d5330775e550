/*
 * Shows a form for reviewing a shop after an order, checks the input and passes a built
 * ShopReviewForm to a Moxy presenter, which answers through the ShopReviewCreationView callbacks.
 * A ViewAnimator switches between progress, error, content and success children as those callbacks
 * arrive. The shop id and the optional order key come from intent extras, and the presenter gets
 * both when it is created. Unsent input is kept in the presenter's configProvider map under the
 * shop id: onStop writes it, onCreate reads it back and onReviewCreated removes it.
 */
package by.dorrinix.catalog.screen.add_review_shop

import android.content.Context
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.telephony.PhoneNumberUtils
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView

import app.ui.AnimationUtils
import app.ui.error.ErrorViewHelper

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewForm
import by.dorrinix.catalog.databinding.ActivityReviewShopBinding
import by.dorrinix.catalog.ui.base.activity.AuthBaseActivity
import by.dorrinix.catalog.ui.view.RatingBar
import by.dorrinix.core.common.textwatcher.ViewErrorClearingWatcher
import by.dorrinix.core.common.widget.TextInputEditTextAutofill
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout

import cart2.CartOrderEntity

import renvitix.RenviTix

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import moxy.ktx.moxyPresenter

import org.koin.android.ext.android.get

import ui.util.enable
import ui.util.show
import ui.util.showTopSnackbar

class ShopReviewCreationActivity : AuthBaseActivity(), RatingBar.RatingListener, ShopReviewCreationView {

    /**
     * Created lazily by Moxy from the Koin container. The order key and shop id are copied from
     * the intent here, so the presenter has them before it first runs.
     */
    val presenter by moxyPresenter {
        get<ShopReviewCreationPresenter>().apply {
            orderId = intent.getStringExtra(EXTRA_ORDER_KEY)
            shopId = this@ShopReviewCreationActivity.shopId
        }
    }
    lateinit var toolbar: Toolbar
    lateinit var reviewProgressButton: Button
    lateinit var reviewBody: TextInputEditTextAutofill
    lateinit var editBodyContainer: OnlinerInputLayout
    lateinit var reviewPersonName: TextInputEditTextAutofill
    lateinit var editPersonNameContainer: OnlinerInputLayout
    lateinit var reviewPersonPhone: TextInputEditTextAutofill
    lateinit var editPersonPhoneContainer: OnlinerInputLayout
    lateinit var reviewTitle: TextInputEditTextAutofill
    lateinit var editTitleContainer: OnlinerInputLayout
    lateinit var reviewPersonPhoneCall: CheckBox
    lateinit var reviewRating: RatingBar
    lateinit var reviewRatingDescription: TextView
    lateinit var toolbarProgress: MaterialProgressBar
    lateinit var tvReviewSuccessMessage: TextView
    lateinit var termsView: TextView
    lateinit var shopNameTitle: TextView
    lateinit var progress: MaterialProgressBar
    lateinit var errorView: NestedScrollView
    lateinit var viewAnimator: ViewAnimator
    lateinit var successView: ScrollView
    lateinit var content: LinearLayout

    /**
     * Read from the intent on every access. It is 0 when the extra is missing, so all such screens
     * share one saved-form entry under key 0.
     */
    private val shopId: Long
        get() = intent.getLongExtra(EXTRA_SHOP_ID, 0L)

    /**
     * Builds the form from the fields as they are now, with no checks. onStop uses it to save
     * drafts and submitReview uses it after validation.
     */
    private fun buildReviewForm(): ShopReviewForm =
        with(ShopReviewForm) {
            create(
                authorName = reviewPersonName.trimmedStringValue(),
                authorPhone = reviewPersonPhone.trimmedStringValue(),
                authorPhonePublic = reviewPersonPhoneCall.isChecked,
                reviewTitle = reviewTitle.trimmedStringValue(),
                reviewBody = reviewBody.trimmedStringValue(),
                reviewRating = reviewRating.rating,
                orderKey = intent.getStringExtra(EXTRA_ORDER_KEY)
            )
        }

    fun submitReview() {
        // The list is built eagerly, so every validator runs even after one fails. This way each
        // empty field shows its own error at once instead of stopping at the first.
        val validationResults = mutableListOf(
            reviewBody.validateBody(editBodyContainer),
            reviewPersonName.validatePersonName(editPersonNameContainer),
            reviewPersonPhone.validatePersonPhone(editPersonPhoneContainer),
            reviewTitle.validateTitle(editTitleContainer),
            validateRating()
        )

        // Sends the review only when none of the five checks returned false.
        if (!validationResults.contains(false)) {
            presenter.createReview(buildReviewForm())
        }
    }

    /**
     * A rating of 0 means no star has been chosen, which blocks sending; any other value passes.
     */
    private fun validateRating() =
        when (reviewRating.rating) {
            0 -> {
                showMessage(R.string.message_error_review_shop_rating, 0)
                false
            }
            else -> true
        }

    private fun updateRatingDescription() {
        // 0 shows the prompt to rate. 1 to 4 map to their own labels and any other value uses the
        // label for 5. The chosen label is then put into the shop description template.
        val descriptionText = reviewRating.rating.let { rating ->
            when (rating) {
                0 -> getString(R.string.label_rate_shop)
                else -> {
                    val sRate = getString(
                        when (rating) {
                            1 -> R.string.label_rating_1
                            2 -> R.string.label_rating_2
                            3 -> R.string.label_rating_3
                            4 -> R.string.label_rating_4
                            else -> R.string.label_rating_5
                        }
                    )
                    getString(R.string.label_rating_description_shop, sRate)
                }
            }
        }

        reviewRatingDescription.text = descriptionText
    }

    /**
     * Needs non-blank text and then at least five words. A word is a run of letters or digits that
     * ends at a non-alphanumeric char or at the end of the text.
     */
    private inline fun TextInputEditTextAutofill.validateBody(container: OnlinerInputLayout): Boolean {
        var isValid = this.trimmedStringValue().isNotEmpty()

        if (!isValid) {
            container.setError(getString(R.string.review_body_error))
            showMessage(R.string.message_error_fill_all_inputs, 0)
        } else {
            // wc marks that the scan is inside a word. len is the index of the last char, not the
            // length.
            var wordCount = 0
            var wc = false
            val len: Int = this.trimmedStringValue().length - 1 // Length of your string

            for (i in 0 until len + 1) {
                // Each branch calls trimmedStringValue again, so every char read re-trims the
                // whole text.
                if (Character.isLetterOrDigit(this.trimmedStringValue()[i]) && i != len) { // Check char is a letter or digit
                    wc = true
                } else if (!Character.isLetterOrDigit(this.trimmedStringValue()[i]) && wc == true) { // Check char isn't a letter or digit
                    wordCount++
                    wc = false
                } else if (Character.isLetterOrDigit(this.trimmedStringValue()[i]) && i == len) { // Check end of String
                    wordCount++
                }
            }

            // Five is the minimum; a shorter body sets its own error text, distinct from the
            // empty-field one.
            isValid = wordCount >= 5

            if (!isValid) {
                container.setError(getString(R.string.review_body_min_error))
                showMessage(R.string.message_error_fill_all_inputs, 0)
            }
        }
        return isValid
    }

    /**
     * Name, phone and title need only non-blank text and use the same error text as an empty body.
     */
    private inline fun TextInputEditTextAutofill.validatePersonName(container: OnlinerInputLayout): Boolean {
        val isValid = this.trimmedStringValue().isNotEmpty()

        if (!isValid) {
            container.setError(getString(R.string.review_body_error))
            showMessage(R.string.message_error_fill_all_inputs, 0)
        }

        return isValid
    }

    private inline fun TextInputEditTextAutofill.validatePersonPhone(container: OnlinerInputLayout): Boolean {
        val isValid = this.trimmedStringValue().isNotEmpty()

        if (!isValid) {
            container.setError(getString(R.string.review_body_error))
            showMessage(R.string.message_error_fill_all_inputs, 0)
        }

        return isValid
    }

    private inline fun TextInputEditTextAutofill.validateTitle(container: OnlinerInputLayout): Boolean {
        val isValid = this.trimmedStringValue().isNotEmpty()

        if (!isValid) {
            container.setError(getString(R.string.review_body_error))
            showMessage(R.string.message_error_fill_all_inputs, 0)
        }

        return isValid
    }

    /**
     * Tapping the label next to the checkbox flips it, so the label acts as part of the checkbox.
     */
    fun onPhoneCallCheckBoxClick() {
        reviewPersonPhoneCall.apply { isChecked = !isChecked }
    }

    fun onReviewSendButtonClick() {
        submitReview()

    }

    /**
     * Retry loads the order again, behind the progress view.
     */
    fun onRetryButtonClick() {
        presenter.getOrderInfo()
    }

    override fun onAuthReady() {
        // When the base activity reports that authorization is ready, the form is validated and
        // sent again.
        submitReview()
    }

    /**
     * Only the text under the stars follows live rating changes. The committed value is read from
     * the RatingBar when the form is built.
     */
    override fun onRatingChanged(rating: Int) {
        updateRatingDescription()
    }

    override fun onRatingCommitted(rating: Int) {
        // ignore
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean =
        when (menuItem.itemId) {
            // The toolbar's up arrow closes the screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_review_shop)
        // The binding's root replaces the layout set just before it. All the view fields below
        // come from this binding.
        val binding = ActivityReviewShopBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar = binding.toolbarLayout.toolbarView.toolbar
        reviewBody = binding.editBody
        reviewPersonName = binding.editPersonName
        reviewPersonPhone = binding.editPersonPhone
        reviewPersonPhoneCall = binding.checkboxPersonPhoneCall
        reviewTitle = binding.editTitle
        reviewRating = binding.rating
        reviewRatingDescription = binding.textRating
        reviewProgressButton = binding.buttonSend
        tvReviewSuccessMessage = binding.viewReviewSuccess.tvReviewSuccessMessage
        toolbarProgress = binding.toolbarLayout.toolbarProgress
        shopNameTitle = binding.shopNameTitle
        termsView = binding.terms
        progress = binding.progress
        errorView = binding.error.error
        content = binding.content
        viewAnimator = binding.animatorContent
        successView = binding.viewReviewSuccess.root
        editBodyContainer = binding.editBodyContainer
        editPersonNameContainer = binding.editPersonNameContainer
        editPersonPhoneContainer = binding.editPersonPhoneContainer
        editTitleContainer = binding.editTitleContainer

        // Typing in a field clears the error that validation set on its container.
        reviewBody.addTextChangedListener(ViewErrorClearingWatcher(editBodyContainer))
        reviewPersonName.addTextChangedListener(ViewErrorClearingWatcher(editPersonNameContainer))
        reviewPersonPhone.addTextChangedListener(ViewErrorClearingWatcher(editPersonPhoneContainer))
        reviewTitle.addTextChangedListener(ViewErrorClearingWatcher(editTitleContainer))

        binding.textPersonPhoneCall.setOnClickListener { onPhoneCallCheckBoxClick() }
        reviewProgressButton.setOnClickListener { onReviewSendButtonClick() }
        binding.error.buttonRetry.setOnClickListener { onRetryButtonClick() }

        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.title_review_creation)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Formats the phone number as it is typed. It is added after the error-clearing watcher on
        // the same field.
        reviewPersonPhone.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        reviewRating.listener = this
        // Sets the prompt text before any rating exists or is restored.
        updateRatingDescription()

        // Restore the form saved in onStop for this shop
        val configProvider = presenter.configProvider
        // A draft exists only if an earlier instance stopped without creating a review for this
        // shop id. It is shown through the view state, so Moxy also replays it to later attached
        // views.
        if (configProvider.map.containsKey(shopId)) {
            presenter.viewState.showReviewForm(configProvider.map[shopId] as ShopReviewForm?)
        }

        RenviTix.setLinkClickHandler(termsView, getString(R.string.hint_review_shop), false, MessageDisplayer(this))
        termsView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Saves the current input as a draft on every stop unless the presenter has marked the review
     * as created.
     */
    override fun onStop() {
        super.onStop()
        val shopId = shopId
        val form = buildReviewForm()
        if (!presenter.reviewCreated) {
            presenter.configProvider.map[shopId] = form
        }
    }

    /**
     * Fades out the toolbar progress bar and enables the send button again. showProgress does the
     * reverse to block double sends.
     */
    override fun hideProgress() {
        AnimationUtils.fadeOutView(toolbarProgress)
        reviewProgressButton.enable()
    }

    override fun showProgress() {
        toolbarProgress.show()
        reviewProgressButton.isEnabled = false
    }

    /**
     * A null form clears every text field and unchecks the phone checkbox. The rating is changed
     * only when the form carries one.
     */
    override fun showReviewForm(form: ShopReviewForm?) {
        reviewTitle.setText(form?.reviewTitle)
        reviewBody.setText(form?.reviewBody)
        reviewPersonName.setText(form?.authorName)
        reviewPersonPhone.setText(form?.authorPhone)
        reviewPersonPhoneCall.isChecked = form?.isAuthorPhonePublic() ?: false
        form?.reviewRating?.let { reviewRating.updateRating(it) }
    }

    /**
     * Switches to the error child only if it is not already showing, then lets ErrorViewHelper
     * fill it from the error.
     */
    override fun showException(error: Throwable) {
        if (viewAnimator.getDisplayedChild() != viewAnimator.indexOfChild(errorView)) {
            viewAnimator.setDisplayedChild(viewAnimator.indexOfChild(errorView))
        }

        ErrorViewHelper.bindError(this, error)
    }

    /**
     * Switches the animator to its progress child if that child is not already showing.
     */
    override fun showContent() {
        if (viewAnimator.getDisplayedChild() != viewAnimator.indexOfChild(progress)) {
            viewAnimator.setDisplayedChild(viewAnimator.indexOfChild(progress))
        }
    }

    override fun showErrorMessage(message: String?) {
        // A null or empty message is replaced with the general error text.
        showMessageText(0, if (message.isNullOrEmpty()) getString(R.string.message_error_general) else message)
    }

    override fun showErrorResource(resId: Int) {
        showTopSnackbar(getString(resId), 0, toolbar, R.color.re_500)
    }

    /**
     * Shows the form and fills it from the order. With a null order, the shop name falls back to
     * the intent extra and the contact fields are left as they are.
     */
    override fun showOrder(order: CartOrderEntity?) {
        if (viewAnimator.getDisplayedChild() != viewAnimator.indexOfChild(content)) {
            viewAnimator.setDisplayedChild(viewAnimator.indexOfChild(content))
        }
        val shopName = order?.shop?.shopName ?: intent.getStringExtra(EXTRA_SHOP_NAME)
        // Prime orders use a fixed text without the shop name. Otherwise a missing name is shown
        // as an empty string.
        if(true == order?.isPrime)
            shopNameTitle.setText(R.string.label_review_shop_body_prime)
        else
            shopNameTitle.setText(getString(R.string.label_review_shop_body, shopName ?: ""))
        supportActionBar?.title = order?.shop?.shopName ?: intent.getStringExtra(EXTRA_SHOP_NAME)
        reviewPersonName.setText(order?.contact?.userName)
        // The phone is first converted to E.164 and then formatted for display, both with the "BY"
        // region code. If either step throws, the stored value is shown as it is.
        order?.contact?.userPhone?.let { userPhone ->
            val phoneNumber = try {
                val formattedPhone: String = PhoneNumberUtils.formatNumber(
                    PhoneNumberUtils.formatNumberToE164(
                        userPhone,
                        "BY"
                    ), "BY"
                )
                formattedPhone
            } catch (e : Exception){
                userPhone
            }
            reviewPersonPhone.setText(phoneNumber)
        }

    }

    override fun closeScreen() {
        finish()
    }

    /**
     * Hides the keyboard before switching to the success child, so the message is not covered. It
     * then drops the draft so this shop's next review starts empty.
     */
    override fun onReviewCreated(reviewId: Long) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        tvReviewSuccessMessage.setText(R.string.label_review_headline_body_shop)
        if (viewAnimator.getDisplayedChild() != viewAnimator.indexOfChild(successView)) {
            viewAnimator.setDisplayedChild(viewAnimator.indexOfChild(successView))
        }
        presenter.configProvider.map.remove(shopId)
    }

    companion object {
        /**
         * Intent extra keys for the order key, the fallback shop name and the shop id.
         */
        private const val EXTRA_ORDER_KEY = "order_key"
        private const val EXTRA_SHOP_NAME = "shop_name"
        private const val EXTRA_SHOP_ID = "shop"

        /**
         * Trims the char ' ' and every char below it from both ends, which matches String.trim.
         */
        private fun TextInputEditTextAutofill.trimmedStringValue(): String = text.toString().trim { it <= ' ' }
    }
}
