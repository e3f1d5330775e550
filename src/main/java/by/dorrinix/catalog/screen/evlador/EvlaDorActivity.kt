/*
 * Shows one second offer, filled by a Moxy presenter that Koin builds, through the EvlaDorView
 * callbacks. These callbacks mostly toggle visibility and set text. showViewState carries the
 * whole state (offer, parameter groups, delivery cities, delivery order) and passes the offer part
 * to showOffer. The delivery cost row is driven from the destination city field: an item pick,
 * Done or focus loss leads to presenter.calculateDeliveryPrice, and showProgress, showPrice and
 * hideProgress update the row. User actions run as numbered cases of EvlaDorClickListener, and the
 * gallery screen sends its result back through galleryLauncher.
 */
package by.dorrinix.catalog.screen.evlador

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.delivery.model2.DeliveryInfo2
import butterknife.ButterKnife
import butterknife.Unbinder

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.account.CredentialsFetcher
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.product.ProductParameter
import by.dorrinix.catalog.core.backend.entity.second.ChangeOfferStatus
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.format.EvlaDorFormatter
import by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderActivity
import by.dorrinix.catalog.screen.evlador.controller.ProductParametersController
import by.dorrinix.catalog.screen.gallery.ProductImagesActivity
import by.dorrinix.catalog.ui.adapter.product.SliderImagesAdapter
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.OnlinerAutoCompleteTextView
import by.dorrinix.catalog.ui.view.condition.CircularConditionView
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import by.dorrinix.catalog.ui.view.syrobex.SyroBexView

import catalog.delivery.CityDeliveryAdapter
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import price.util.PriceUtils
import timber.log.Timber

import java.util.Date

/**
 * One second offer's page. Views are bound by EvlaDorActivity_ViewBinding, which also routes the
 * clicks below; each click runs the EvlaDorClickListener branch of the same action.
 */
class EvlaDorActivity : BaseActivity2(), EvlaDorView, SliderImagesAdapter.Listener,
    ProductParametersController.ProductParameterListener {

    /**
     * Every view field is assigned by ButterKnife.bind in onCreate; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    lateinit var contentContainer: NestedScrollView
    lateinit var galleryView: ViewPager
    lateinit var imagesPageView: TextView
    lateinit var circularConditionView: CircularConditionView
    lateinit var byrView: TextView
    lateinit var statusDateView: TextView
    lateinit var upOfferTimeView: TextView
    lateinit var upOfferTimeContainer: View
    lateinit var upOfferButtonContainer: View
    lateinit var upOfferContainer: View
    lateinit var productNameView: TextView
    lateinit var productCategoryView: TextView
    lateinit var descriptionOfferView: TextView
    lateinit var belarusDeliveryContainer: View
    lateinit var sourcOfferView: TextView
    lateinit var deliveryCostCityFromContainer: OnlinerInputLayout
    lateinit var deliveryCostCityFromView: TextView
    lateinit var deliveryCostCityToView: OnlinerAutoCompleteTextView
    lateinit var deliveryCostContainer: View
    lateinit var deliveryCostView: TextView
    lateinit var deliveryCostProgressView: View
    lateinit var deliveryCostCityToContainer: OnlinerInputLayout
    lateinit var deliveryContainer: View
    lateinit var sellerNameView: TextView
    lateinit var sellerCommentView: TextView
    lateinit var sellerPhonesContainer: ViewGroup
    lateinit var upOfferButtonProgress: View
    lateinit var upOfferButton: TextView
    lateinit var floatingCallView: View
    lateinit var syroBexView: SyroBexView
    lateinit var statusContainer: View
    lateinit var statusView: TextView
    lateinit var statusTextView: TextView
    lateinit var statusCommentView: TextView
    lateinit var statusIconView: ImageView
    lateinit var belpostStatusContainer: View
    lateinit var belpostStatusView: TextView
    lateinit var belpostStatusIconView: ImageView
    lateinit var addDeliveryView: TextView
    lateinit var addComplaintContainer: View
    lateinit var productParameters: RecyclerView
    lateinit var parametersDivider: View
    lateinit var evlaDorStatsContainer: View
    lateinit var statCountGallery: TextView
    lateinit var statCountContacts: TextView
    lateinit var statCountView: TextView
    lateinit var shopHeaderContainer: View
    lateinit var messageErrorView: TextView

    /**
     * Set when a city is picked from the drop-down, so the dismiss that follows the pick does not
     * submit the typed text again.
     */
    var pendingFlag = false

    /**
     * Replaced with the offer's cities each time a view state arrives.
     */
    lateinit var deliveryCityAdapter: CityDeliveryAdapter

    /**
     * The offer id comes from the launch intent; -1 when it is missing.
     */
    val presenter: EvlaDorPresenter by moxyPresenter {
        // The factory runs only when Moxy creates the presenter, so a presenter retained across
        // recreation keeps the offer id it was first given.
        get<EvlaDorPresenter>().apply {
            defaultOfferId = intent.getLongExtra(KEY_SECOND_OFFER_ID, -1L)
        }
    }

    /**
     * Its adapter feeds productParameters, and this activity receives its parameter callbacks as
     * the listener.
     */
    private val parametersController = ProductParametersController(this)

    /**
     * lazy takes AccountServiceProvider as its initializer, so the provider first runs when
     * runAction is called, and the value is cast to CredentialsFetcher there.
     */
    private val credentialsFetcher by lazy(AccountServiceProvider(this))

    /**
     * onSliderImageChange calls it with the current item, offset 0f and 0 pixels, outside of any
     * real scroll.
     */
    private val pageCounter = GalleryPageChangeCallback(this)

    /**
     * The gallery screen returns the last viewed position, which the slider then shows.
     */
    val galleryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // The position falls back to 0 when the extra is absent.
            if (result.resultCode == Activity.RESULT_OK) {
                // A cancelled result or null data leaves the slider on its current page.
                result.data?.let { galleryView.currentItem = it.getIntExtra("position", 0) }
            }
        }

    /**
     * Null until onCreate binds and again after onDestroy, so unbind runs at most once per bind.
     */
    private var unbinder: Unbinder? = null

    /**
     * Holds the error message and the retry button.
     */
    private val errorContainer: View
        get() = messageErrorView.parent as View

    /**
     * setContentView must come before ButterKnife.bind, because binding looks up views in the
     * inflated layout, and every later line here uses bound fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evlador)
        unbinder = ButterKnife.bind(this)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.label_evlador_title_ads)

        // Parameters reach the list only through parametersController.setParameters in
        // showViewState.
        productParameters.layoutManager = NonScrollingLinearLayoutManager(this)
        productParameters.adapter = parametersController.adapter

        // Starts with no cities so the field has an adapter before the first view state arrives.
        deliveryCityAdapter = CityDeliveryAdapter(R.layout.view_simple_dropdown_one_line, this, emptyList())
        deliveryCostCityToView.setAdapter(deliveryCityAdapter)
        deliveryCostCityToView.setOnDismissListener(CityDeliveryDismissListener(this))
        // An item pick asks for the price of the adapter's city directly. Done goes through
        // submitDeliveryCity, which matches the typed text instead.
        deliveryCostCityToView.onItemClickListener = DeliveryCityClickListener(this)
        deliveryCostCityToView.setOnEditorActionListener(DeliveryCityEditorListener(this))

        // The listener receives every layout change of the stats row, including those caused by
        // showOffer filling the counters.
        evlaDorStatsContainer.addOnLayoutChangeListener(StatTextSizeLayoutListener(this))

        // A message handed over by the screen that opened this one (e.g. after adding delivery).
        intent.getStringExtra(KEY_MESSAGE)?.let { showSnackbar(it) }
    }

    /**
     * unbind runs before super.onDestroy, while the activity is still intact.
     */
    override fun onDestroy() {
        unbinder?.unbind()
        unbinder = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up in the toolbar only finishes this screen; it starts no parent activity.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Takes the typed city when it names one of the offered cities and asks for the price to it.
     */
    fun submitDeliveryCity() {
        // No match returns early, so the field keeps the text as typed and no price is requested.
        val city = deliveryCityAdapter.findCity(deliveryCostCityToView.text.toString()) ?: return
        // The field is rewritten with the matched city's formatted label before the request.
        deliveryCostCityToView.setTextSilently(EvlaDorFormatter.getDeliveryCityLabel(this, city))
        presenter.calculateDeliveryPrice(city)
    }

    fun onSliderImageChange() = pageCounter.onPageScrolled(galleryView.currentItem, 0f, 0)

    /**
     * Leaving the field submits whatever was typed; gaining focus does nothing.
     */
    fun onDeliveryCityToViewFocusChange(hasFocus: Boolean) {
        if (!hasFocus) submitDeliveryCity()
    }

    /**
     * Each handler builds a new EvlaDorClickListener whose case number, 0 to 7, alone picks the
     * action, so these numbers must match that listener's cases. Several pass contentContainer
     * rather than the tapped view.
     */
    fun onBelpostOrderClick() = EvlaDorClickListener(this, 0).onClick(contentContainer)

    fun onAddComplaintClick() = EvlaDorClickListener(this, 1).onClick(addComplaintContainer)

    fun onAddDeliveryClick() = EvlaDorClickListener(this, 2).onClick(addDeliveryView)

    fun onDeliveryInfoClickOne() = EvlaDorClickListener(this, 3).onClick(contentContainer)

    fun onDeliveryInfoClickTwo() = EvlaDorClickListener(this, 4).onClick(contentContainer)

    fun onRetryClick() = EvlaDorClickListener(this, 5).onClick(contentContainer)

    fun onFloatingCallClick() = EvlaDorClickListener(this, 6).onClick(floatingCallView)

    fun onUpOfferButtonClick() = EvlaDorClickListener(this, 7).onClick(upOfferButton)

    override fun onImageClick(index: Int) {
        // With no current offer, or no photo list, the tap does nothing.
        val images = presenter.currentOffer?.photosHighResolution() ?: return
        val intent = Intent(this, ProductImagesActivity::class.java)
        // The list is copied into an ArrayList because putParcelableArrayListExtra takes one; the
        // returned position is applied by galleryLauncher.
        intent.putParcelableArrayListExtra(ProductImagesActivity.EXTRA_IMAGE_URIS, ArrayList(images))
        intent.putExtra(ProductImagesActivity.EXTRA_POSITION, index)
        galleryLauncher.launch(intent)
    }

    /**
     * Both link kinds open with a plain ACTION_VIEW intent, and a null link does nothing; title is
     * not used.
     */
    override fun onExternalLinkClicked(link: Uri?) {
        link?.let { startActivity(Intent(Intent.ACTION_VIEW, it)) }
    }

    override fun onInternalLinkClicked(link: Uri?, title: String) {
        link?.let { startActivity(Intent(Intent.ACTION_VIEW, it)) }
    }

    override fun onDescriptionClicked(parameter: ProductParameter) {
        // The OK button has no listener, so it only dismisses the dialog.
        AlertDialog.Builder(this)
            .setTitle(parameter.name)
            .setMessage(parameter.description)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showProgress() {
        deliveryCostProgressView.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        deliveryCostProgressView.visibility = View.GONE
    }

    /**
     * The cost row stays visible once a price is shown; hideProgress hides only the spinner.
     */
    override fun showPrice(price: Price) {
        deliveryCostContainer.visibility = View.VISIBLE
        deliveryCostView.text = PriceUtils.formatPrice(this, price)
    }

    override fun showViewState(state: EvlaDorViewState) {
        // The error block is hidden and the content shown first, so a new state replaces an
        // earlier error screen. A null offer leaves the previous offer text in place.
        errorContainer.visibility = View.GONE
        contentContainer.visibility = View.VISIBLE
        state.offer?.let { showOffer(it) }

        parametersController.setParameters(state.parameterGroups)
        // With no groups, both the list and its divider are gone; one group or more shows both.
        val hasParameters = state.parameterGroups.isNotEmpty()
        productParameters.visibility = if (hasParameters) View.VISIBLE else View.GONE
        parametersDivider.visibility = if (hasParameters) View.VISIBLE else View.GONE

        // The adapter is replaced on every state, so the drop-down and findCity only know the
        // latest list of cities.
        deliveryCityAdapter = CityDeliveryAdapter(R.layout.view_simple_dropdown_one_line, this, state.cityDeliveries)
        deliveryCostCityToView.setAdapter(deliveryCityAdapter)
        deliveryContainer.visibility = if (state.deliveryAvailable) View.VISIBLE else View.GONE
        belarusDeliveryContainer.visibility = if (state.deliveryAvailable) View.VISIBLE else View.GONE
        // The origin label is set only when the offer's belpost delivery has a city id; otherwise
        // the earlier label stays.
        state.offer?.belpostDelivery?.cityId?.let { fromId ->
            val from = presenter.deliveryInteractor.deliveryModel.getCityDelivery(fromId)
            deliveryCostCityFromView.text = EvlaDorFormatter.getDeliveryCityLabel(this, from)
        }

        // An order with id -1 is the empty one given to everyone but the author.
        val order = state.belpostOrder
        if (order != null && order.id != -1) {
            belpostStatusContainer.visibility = View.VISIBLE
            // A null status leaves the text empty while the block is still shown.
            belpostStatusView.text = order.status?.text
        } else {
            belpostStatusContainer.visibility = View.GONE
        }
    }

    override fun showOffer(offer: EvlaDor) {
        // Fallbacks follow ?: order: full name, then name; below, shop name, then user name, and
        // for the seller, contact name, then user name.
        productNameView.text = offer.product?.fullName ?: offer.product?.name
        productCategoryView.text = offer.product?.schema?.name
        descriptionOfferView.text = offer.description
        sourcOfferView.text = offer.shopName ?: offer.user?.name
        circularConditionView.setCondition(offer.condition)
        byrView.text = offer.price?.let { PriceUtils.formatPrice(this, it) }
        statusDateView.text = EvlaDorFormatter.getOfferDateText(this, offer)

        sellerNameView.text = offer.contact?.name ?: offer.user?.name
        sellerCommentView.text = offer.location?.fullName
        offer.user?.let { sellerNameView.setOnClickListener(SellerClickListener(this, it)) }
        shopHeaderContainer.visibility = if (offer.user?.shop != null) View.VISIBLE else View.GONE
        // Phone views are rebuilt on every call: old ones are removed and null entries skipped.
        // Each phone gets its own inflated TextView and a click listener.
        sellerPhonesContainer.removeAllViews()
        offer.contact?.phones?.filterNotNull()?.forEach { phone ->
            val phoneView = layoutInflater.inflate(R.layout.view_evlador_phone_ads, sellerPhonesContainer, false) as TextView
            phoneView.text = phone
            phoneView.setOnClickListener(SellerPhoneClickListener(phone, this))
            sellerPhonesContainer.addView(phoneView)
        }

        // A new slider adapter is set for each offer, and onSliderImageChange then updates the
        // page text for the slider's current item.
        galleryView.adapter = SliderImagesAdapter(this, offer.photosHighResolution(), R.layout.view_slider_image_ads)
            .also { it.listener = this }
        onSliderImageChange()

        val statusText = EvlaDorFormatter.getOfferStatusText(this, offer)
        // Both conditions are needed: isCanShowStatus true with a null status text still hides the
        // block.
        if (offer.isCanShowStatus && statusText != null) {
            statusContainer.visibility = View.VISIBLE
            statusView.text = statusText
            statusTextView.text = offer.textStatus()
            statusCommentView.text = offer.commentStatus()
        } else {
            statusContainer.visibility = View.GONE
        }

        // The block is shown only for the owner with at least one up option. For example, an own
        // offer with isCanUp false and isCanShowTime true shows the block with only its time row.
        upOfferContainer.visibility = if (offer.isMine(presenter.accountModel.user()?.id) && (offer.isCanUp || offer.isCanShowTime)) View.VISIBLE else View.GONE
        upOfferButtonContainer.visibility = if (offer.isCanUp) View.VISIBLE else View.GONE
        upOfferTimeContainer.visibility = if (offer.isCanShowTime) View.VISIBLE else View.GONE
        if (offer.isCanShowTime) {
            // The remaining time is computed from the clock at display time and is not refreshed
            // by this screen afterwards.
            upOfferTimeView.text = EvlaDorFormatter.formatTimeUntilNextUp(Date(), offer)
        }

        addDeliveryView.visibility = if (offer.isCanAddDelivery || offer.isCanAddDeliveryRequest) View.VISIBLE else View.GONE
        // The complaint entry is hidden on one's own offer; with no signed-in user, the null id
        // goes to isMine as is.
        addComplaintContainer.visibility = if (offer.isMine(presenter.accountModel.user()?.id)) View.GONE else View.VISIBLE

        // A missing counters object hides the stats row; a null counter inside it shows 0.
        offer.viewCounters?.let {
            evlaDorStatsContainer.visibility = View.VISIBLE
            statCountView.text = (it.showOffer ?: 0L).toString()
            statCountContacts.text = (it.showContacts ?: 0L).toString()
            statCountGallery.text = (it.galleryClicks ?: 0L).toString()
        } ?: run { evlaDorStatsContainer.visibility = View.GONE }
    }

    override fun showOfferStatus(messageRes: Int, offer: EvlaDor) {
        // The offer is redrawn first, then the message resource is shown as a snackbar.
        showOffer(offer)
        showSnackbar(messageRes)
    }

    /**
     * The action runs once credentials are fetched; a denial leaves the screen as it is.
     */
    override fun runAction(modalDismissAction: Runnable) {
        (credentialsFetcher as CredentialsFetcher).fetchCredentials(this, RunnableCredentialsCallback(modalDismissAction))
    }

    /**
     * The phones go to the floating call view, which lets the user pick one.
     */
    override fun showGalleryImages(images: List<String>) {
        // The floating call view becomes syroBexView's sheet button, and the list passed as images
        // becomes its phone list.
        syroBexView.viewSheetButton = floatingCallView
        syroBexView.setPhones(images)
    }

    override fun showContent() {
        contentContainer.visibility = View.VISIBLE
    }

    override fun hideContent() {
        // Puts the up button back in place of its progress; showError does the reverse.
        upOfferButtonProgress.visibility = View.GONE
        upOfferButton.visibility = View.VISIBLE
    }

    override fun showEmptyState() {
        // The modal progress dialog covers loads of the whole offer; hideLoading dismisses it.
        showProgressDialog(R.string.text_evlador_progress_ads)
    }

    override fun hideLoading() {
        dismissProgressDialog()
    }

    override fun showError() {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while
        // the progress shows.
        upOfferButton.visibility = View.INVISIBLE
        upOfferButtonProgress.visibility = View.VISIBLE
    }

    override fun hideError() {
        // Only the error block is hidden; content visibility is left to the other calls.
        errorContainer.visibility = View.GONE
    }

    override fun showErrorMessage(throwable: Throwable) {
        // Swaps content for the error block with the general message and logs the throwable;
        // showLoadError below shows the access-denied text and logs nothing.
        Timber.e(throwable)
        contentContainer.visibility = View.GONE
        errorContainer.visibility = View.VISIBLE
        messageErrorView.setText(R.string.message_error_general)
    }

    override fun showLoadError(throwable: Throwable) {
        contentContainer.visibility = View.GONE
        errorContainer.visibility = View.VISIBLE
        messageErrorView.setText(R.string.message_error_access_denied_ads)
    }

    override fun showRetry() {
        // Shows the error block without changing the content or the message text.
        errorContainer.visibility = View.VISIBLE
    }

    override fun showDelivery(deliveryInfo: DeliveryInfo2, offer: EvlaDor) {
        // Starts the order form without a result, under the same two keys that
        // RepeatDeliveryClickListener uses.
        val intent = Intent(this, AddDeliveryOrderActivity::class.java)
        intent.putExtra("KEY_SECOND_OFFER", offer)
        intent.putExtra("KEY_DELIVERY_ORDER_INFO", deliveryInfo)
        startActivity(intent)
    }

    /**
     * The trailing let turns the snackbar call's result into Unit, matching the interface; the two
     * message methods below do the same.
     */
    override fun showGenericError() = showSnackbar(R.string.message_error_general).let { }

    override fun hideRefresh() {
        // Hides the whole up block, button and time row included.
        upOfferContainer.visibility = View.GONE
    }

    /**
     * The items follow closeReasons in order; CloseReasonClickListener picks the reason by index.
     */
    override fun showCloseDialog() {
        // Cancel only dismisses; picking an item starts the close flow for that reason.
        AlertDialog.Builder(this)
            .setTitle(R.string.title_evlador_close_ads)
            .setItems(R.array.evlador_close_reasons_ads, CloseReasonClickListener(this))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun showMessageRes(messageRes: Int) = showSnackbar(messageRes).let { }

    override fun showMessageOnce(message: String?) = showSnackbar(message).let { }

    companion object EvlaDorIntents {

        /**
         * Both keys are private, so other classes set the offer id only through createIntent.
         */
        private const val KEY_SECOND_OFFER_ID = "KEY_SECOND_OFFER_ID"
        private const val KEY_MESSAGE = "KEY_MESSAGE"

        /**
         * Same order as the close dialog's items.
         */
        @JvmField
        val closeReasons = listOf(
            ChangeOfferStatus.CloseReason.SELL_IN_BARALOG,
            ChangeOfferStatus.CloseReason.CANT_SELL,
            ChangeOfferStatus.CloseReason.SELL_PRODUCT_NOT_IN_BARALOG,
            ChangeOfferStatus.CloseReason.NOT_SURE,
        )

        /**
         * JvmStatic lets Java call createIntent on the class. A null evlaDorId is stored as -1,
         * the same value onCreate's factory uses for a missing extra.
         */
        @JvmStatic
        fun createIntent(context: Context?, evlaDorId: Long?): Intent =
            Intent(context, EvlaDorActivity::class.java).putExtra(KEY_SECOND_OFFER_ID, evlaDorId ?: -1L)
    }
}
