/*
 * Shows a form for creating a delivery order for the item passed in the launching intent, with a
 * delivery date and time. The flow runs through the presenter. onCreate binds the views and, after
 * a short delay, showForm authenticates and asks the presenter to initialize. The presenter then
 * calls back into this view: showOrderCreated fills the form, and showFailure or hideKeyboard
 * switch the ViewAnimator to its error or success child. The chosen cities live in deliveryFrom
 * and deliveryTo, and any edit to a city field resets them. buildDeliveryOrder turns the fields
 * and these selections into a DeliveryOrderCreation, which onPause hands back to the presenter.
 */
package by.dorrinix.catalog.screen.add_delivery_order

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import app.ui.AnimationUtils
import app.ui.binding.ErrorViewBinding
import by.dorrinix.authentication.AuthCallback
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryOrderCreation
import by.dorrinix.catalog.core.backend.entity.delivery.Resources
import by.dorrinix.catalog.core.backend.entity.delivery.Time
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.format.DeliveryTextFormatter
import by.dorrinix.catalog.core.format.EvlaDorFormatter
import by.dorrinix.catalog.core.glide.CatalogRequestManager
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.OnlinerAutoCompleteTextView
import by.dorrinix.catalog.ui.view.OnlinerSpinner
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import by.dorrinix.catalog.ui.view.textwatcher.ClearErrorWatcher
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import by.dorrinix.core.common.widget.TextInputEditTextAutofill
import catalog.delivery.CityDeliveryAdapter
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import app.delivery.model2.DeliveryInfo2
import app.dorsavel.DropdownAdapter
import app.ui.error.ErrorViewHelper
import ui.extensions.getParcelableExtraCompat
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.MoxyKtxDelegate
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import app.widget.PhoneNumberWatcher
import price.util.PriceUtils
import ui.util.show

/**
 * The Moxy view for AddDeliveryOrderPresenter. One ViewAnimator holds four children (progress,
 * content, error and success), and each show method switches to a different one.
 */
class AddDeliveryOrderActivity : BaseActivity2(), AddDeliveryOrderView {
    /**
     * The Moxy delegate is keyed by the presenter class name. Its factory gets the presenter from
     * Koin and fills it with the two parcelable extras of the launching intent, so the presenter
     * has its item and partial delivery info before initialize runs.
     */
    private val presenterDelegate = MoxyKtxDelegate(mvpDelegate,
            "${AddDeliveryOrderPresenter::class.java.name}.presenter"
    ) {
        get<AddDeliveryOrderPresenter>().apply {
            evlaDor = getParcelableExtraCompat(intent, "KEY_SECOND_OFFER", EvlaDor::class.java)
            partialDeliveryInfo = getParcelableExtraCompat(intent, "KEY_DELIVERY_ORDER_INFO", DeliveryInfo2::class.java)
        }
    }

    /**
     * Resolved on first use in showForm or showDraftOrder, not when the activity is created.
     */
    private val accountModelLazy: Lazy<AccountModel> = inject()

    internal val addDeliveryPresenter by presenterDelegate

    /**
     * Every lateinit view below is assigned in onCreate. Reading one before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var animator: ViewAnimator
    private lateinit var productTitleView: TextView
    private lateinit var productDescriptionView: TextView
    private lateinit var productImageView: ImageView
    private lateinit var priceView: TextView
    private lateinit var priceDeliveryView: TextView
    private lateinit var toolbar: Toolbar
    lateinit var fioContainer: OnlinerInputLayout
    lateinit var fioView: TextInputEditTextAutofill
    lateinit var emailContainer: OnlinerInputLayout
    lateinit var emailView: TextInputEditTextAutofill
    lateinit var phoneContainer: OnlinerInputLayout
    lateinit var phoneView: TextInputEditTextAutofill
    lateinit var cityContainer: OnlinerInputLayout
    lateinit var cityView: OnlinerAutoCompleteTextView
    lateinit var streetContainer: OnlinerInputLayout
    lateinit var streetView: TextInputEditTextAutofill
    lateinit var houseContainer: OnlinerInputLayout
    lateinit var houseView: TextInputEditTextAutofill
    private lateinit var housingView: TextInputEditTextAutofill
    private lateinit var apartmentView: TextInputEditTextAutofill
    private lateinit var noteView: OnlinerAutoCompleteTextView
    lateinit var cityToContainer: OnlinerInputLayout
    lateinit var cityToView: OnlinerAutoCompleteTextView
    private lateinit var dateContainer: OnlinerInputLayout
    lateinit var dateView: EditText
    lateinit var timeView: OnlinerSpinner
    private lateinit var deliveryOrderProgress: MaterialProgressBar
    private lateinit var errorView: NestedScrollView
    private lateinit var contentView: NestedScrollView
    private lateinit var progressView: MaterialProgressBar
    private lateinit var successView: NestedScrollView

    /**
     * The destination city picked from the dropdown or restored from a draft. It is not parsed
     * from the typed text, so text the user types without picking a city leaves this null.
     */
    var deliveryTo: CityDelivery? = null

    /**
     * Any change to the destination text drops the stored city, which keeps deliveryTo from going
     * stale after the user edits the label. showOrderCreated detaches this watcher while it writes
     * a restored label.
     */
    val cityToWatcher = CallbackTextWatcher { s: CharSequence?, start: Int, before: Int, count: Int ->
        cityToContainer.error = null
        deliveryTo = null
    }

    var deliveryFrom: CityDelivery? = null

    /**
     * Same rule as cityToWatcher, applied to the departure city field and deliveryFrom.
     */
    val cityWatcher = CallbackTextWatcher { s: CharSequence?, start: Int, before: Int, count: Int ->
        cityContainer.error = null
        deliveryFrom = null
    }

    /**
     * Epoch millis of the chosen courier date. showOrderCreated sets it from the draft or the
     * first orderable day, and buildDeliveryOrder turns it back into a Date.
     */
    var courierDateMillis: Long? = null
    var hasPendingCreation: Boolean = false
    var isSubmitting: Boolean = false

    override fun showLoading() {
        showProgressDialog(R.string.text_add_delivery_progress)
    }

    override fun hideLoading() {
        dismissProgressDialog()
    }

    /**
     * Runs on the delayed start and on retry. Authentication succeeds before the presenter
     * initializes, and a failed or refused login closes the screen.
     */
    override fun showForm() {
        accountModelLazy.value.authenticate(this, object : AuthCallback {
            override fun onSuccess(user: User) {
                addDeliveryPresenter.initialize()
            }

            override fun onError(e: Throwable) {
                finish()
            }
        })
    }

    /**
     * Switches to the progress child only when another child is showing.
     */
    override fun showEmptyState() {
        if (animator.displayedChild != animator.indexOfChild(progressView)) {
            animator.displayedChild = animator.indexOfChild(progressView)
        }
    }

    /**
     * Authenticates again before handing the built order to the presenter for submission. An
     * authentication error finishes the activity without submitting.
     */
    override fun showDraftOrder(deliveryOrderCreation: DeliveryOrderCreation) {
        accountModelLazy.value.authenticate(this, object : AuthCallback {
            override fun onSuccess(user: User) {
                addDeliveryPresenter.doAddDeliveryOrder(deliveryOrderCreation)
            }

            override fun onError(e: Throwable) {
                finish()
            }
        })
    }

    /**
     * Expands the app bar, shows the success child and its title, and sets RESULT_OK so the caller
     * can see that an order was created.
     */
    override fun hideKeyboard() {
        appBarLayout.setExpanded(true, true)
        if (animator.displayedChild != animator.indexOfChild(successView)) {
            animator.displayedChild = animator.indexOfChild(successView)
        }
        supportActionBar?.setTitle(R.string.title_add_delivery_order_success)
        setResult(Activity.RESULT_OK)
    }

    /**
     * Inflates the layout, looks up each view it needs, wires the retry, submit and toolbar
     * actions, and schedules the first form request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = layoutInflater.inflate(R.layout.activity_add_delivery_order, null, false)

        // Looks up a view that the layout must contain and fails with its resource name otherwise
        fun <T : View> View.findRequiredView(id: Int): T =
                findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val addDeliveryOrderButton = root.findRequiredView<Button>(R.id.addDeliveryOrder)
        animator = root.findRequiredView<ViewAnimator>(R.id.animator)
        appBarLayout = root.findRequiredView<AppBarLayout>(R.id.appbar)
        productDescriptionView = root.findRequiredView<TextView>(R.id.choosenProductDescriptionView)
        productImageView = root.findRequiredView<ImageView>(R.id.choosenProductImageView)
        productTitleView = root.findRequiredView<TextView>(R.id.choosenProductTitleView)
        cityToContainer = root.findRequiredView<OnlinerInputLayout>(R.id.cityToContainer)
        cityToView = root.findRequiredView<OnlinerAutoCompleteTextView>(R.id.cityToView)
        contentView = root.findRequiredView<NestedScrollView>(R.id.content)
        deliveryOrderProgress = root.findRequiredView<MaterialProgressBar>(R.id.deliveryOrderProgressView)
        // The error include is bound separately. Its scroll container becomes errorView, which
        // showFailure finds among the animator's children by identity.
        val errorBinding = ErrorViewBinding.bind(root.findRequiredView<View>(R.id.error))
        priceDeliveryView = root.findRequiredView<TextView>(R.id.priceDeliveryView)
        priceView = root.findRequiredView<TextView>(R.id.priceView)
        progressView = root.findRequiredView<MaterialProgressBar>(R.id.progress)
        successView = root.findRequiredView<NestedScrollView>(R.id.success)
        toolbar = root.findRequiredView<Toolbar>(R.id.toolbar)

        val fromStreetGroup = root.findRequiredView<LinearLayout>(R.id.view_address_from)
        // The container is looked up only so that the layout is required to contain it. The result
        // is not kept.
        fromStreetGroup.findRequiredView<OnlinerInputLayout>(R.id.apartmentContainer)
        apartmentView = fromStreetGroup.findRequiredView<TextInputEditTextAutofill>(R.id.apartmentView)
        cityContainer = fromStreetGroup.findRequiredView<OnlinerInputLayout>(R.id.cityContainer)
        cityView = fromStreetGroup.findRequiredView<OnlinerAutoCompleteTextView>(R.id.cityView)
        houseContainer = fromStreetGroup.findRequiredView<OnlinerInputLayout>(R.id.houseContainer)
        houseView = fromStreetGroup.findRequiredView<TextInputEditTextAutofill>(R.id.houseView)
        // Looked up only so that the layout is required to contain it.
        fromStreetGroup.findRequiredView<OnlinerInputLayout>(R.id.housingContainer)
        housingView = fromStreetGroup.findRequiredView<TextInputEditTextAutofill>(R.id.housingView)
        streetContainer = fromStreetGroup.findRequiredView<OnlinerInputLayout>(R.id.streetContainer)
        streetView = fromStreetGroup.findRequiredView<TextInputEditTextAutofill>(R.id.streetView)

        val deliveryAndNoteGroup = root.findRequiredView<LinearLayout>(R.id.view_courier_ems)
        dateContainer = deliveryAndNoteGroup.findRequiredView<OnlinerInputLayout>(R.id.dateContainer)
        dateView = deliveryAndNoteGroup.findRequiredView<EditText>(R.id.dateView)
        // Looked up only so that the layout is required to contain it.
        deliveryAndNoteGroup.findRequiredView<OnlinerInputLayout>(R.id.noteContainer)
        noteView = deliveryAndNoteGroup.findRequiredView<OnlinerAutoCompleteTextView>(R.id.noteView)
        timeView = deliveryAndNoteGroup.findRequiredView<OnlinerSpinner>(R.id.timeView)

        val userInformation = root.findRequiredView<LinearLayout>(R.id.view_information_seller)
        emailContainer = userInformation.findRequiredView<OnlinerInputLayout>(R.id.emailContainer)
        emailView = userInformation.findRequiredView<TextInputEditTextAutofill>(R.id.emailView)
        fioContainer = userInformation.findRequiredView<OnlinerInputLayout>(R.id.fioContainer)
        fioView = userInformation.findRequiredView<TextInputEditTextAutofill>(R.id.fioView)
        phoneContainer = userInformation.findRequiredView<OnlinerInputLayout>(R.id.phoneContainer)
        phoneView = userInformation.findRequiredView<TextInputEditTextAutofill>(R.id.phoneView)
        setContentView(root)

        errorView = errorBinding.contentScroll

        // Retry switches the animator back to the progress view and requests the form again.
        errorBinding.retryButton.setOnClickListener({
            showEmptyState()
            showForm()
        })

        // The order is checked and built from the fields at the moment of the tap.
        addDeliveryOrderButton.setOnClickListener(AddDeliveryOrderClickListener(this, 1))

        setSupportActionBar(toolbar)

        supportActionBar?.let {
            it.setHomeAsUpIndicator(R.drawable.ic_close)
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(R.string.title_add_delivery_order)
        }

        // The no-argument Handler posts on the current thread's looper, so showForm runs on the
        // main thread 300 ms after creation.
        Handler().postDelayed({ showForm() }, 300)

        cityToView.dropDownHeight = resources.getDimensionPixelSize(R.dimen.dropdown_min_height)
        cityView.dropDownHeight = resources.getDimensionPixelSize(R.dimen.dropdown_min_height)
        // Shows an empty price until the presenter supplies one.
        showPrice(Price.empty())
    }

    /**
     * The toolbar's close arrow goes through the back dispatcher, so it takes the same path as the
     * system back action.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else              -> super.onOptionsItemSelected(menuItem)
        }
    }

    override fun onPause() {
        super.onPause()
        // The current field values go to the presenter when the screen pauses with a time
        // selected. The Moxy presenter outlives the activity, so they can be handed back later
        // through showOrderCreated.
        if (timeView.selectedItem is Time) {
            // buildDeliveryOrder casts selectedItem to Time without a check. The is Time guard
            // above keeps a null selection from throwing here.
            addDeliveryPresenter.updateDeliveryOrder(buildDeliveryOrder())
        }
    }

    /**
     * Watchers are added on each resume. The two city watchers clear the stored city selections
     * whenever their text changes.
     */
    override fun onResume() {
        super.onResume()
        attachCityToWatcher()
        attachCityWatcher()
        fioView.addTextChangedListener(ClearErrorWatcher(fioContainer))
        emailView.addTextChangedListener(ClearErrorWatcher(emailContainer))
        phoneView.addTextChangedListener(ClearErrorWatcher(phoneContainer))
        cityView.addTextChangedListener(ClearErrorWatcher(cityContainer))
        streetView.addTextChangedListener(ClearErrorWatcher(streetContainer))
        houseView.addTextChangedListener(ClearErrorWatcher(houseContainer))
        cityToView.addTextChangedListener(ClearErrorWatcher(cityToContainer))
    }

    /**
     * Formats the price with PriceUtils and inserts it into the delivery price string.
     */
    override fun showPrice(price: Price) {
        priceDeliveryView.text = getString(R.string.text_add_delivery_order_price, PriceUtils.formatPrice(this, price))
    }

    /**
     * Shows the text as a message and also as the error of the phone field's container.
     */
    override fun showAddressError(error: String) {
        showMessageText(error)
        phoneContainer.error = error
    }

    /**
     * Shows the text as a message and also as the error of the email field's container.
     */
    override fun showPhoneError(email: String) {
        showMessageText(email)
        emailContainer.error = email
    }

    /**
     * Switches to the error child, then lets ErrorViewHelper fill it from the throwable.
     */
    override fun showFailure(e: Throwable) {
        if (animator.displayedChild != animator.indexOfChild(errorView)) {
            animator.displayedChild = animator.indexOfChild(errorView)
        }
        ErrorViewHelper.bindError(this, e)
    }

    override fun showSuccessMessage() {
        showMessageRes(R.string.message_error_general)
    }

    override fun showMessage(error: String) {
        showMessageText(error)
    }

    /**
     * Shows the inline order progress bar. clearForm fades the same bar out.
     */
    override fun closeScreen() {
        deliveryOrderProgress.show()
    }

    override fun clearForm() {
        AnimationUtils.fadeOutView(deliveryOrderProgress)
    }

    /**
     * Fills the whole form from a draft and the city list, then shows the content child. When
     * creation is null, every text field gets null text, the date falls back to the first
     * orderable day, and the time follows the default rule further down.
     */
    override fun showOrderCreated(creation: DeliveryOrderCreation?, resources: Resources) {
        if (animator.displayedChild != animator.indexOfChild(contentView)) {
            animator.displayedChild = animator.indexOfChild(contentView)
        }
        productTitleView.text = getString(R.string.text_add_delivery_order_product_sell_title, creation?.evlaDor?.product?.name)
        productDescriptionView.text = creation?.evlaDor?.description?.toString()
        // The placeholder is set first so that the old image is replaced while Glide loads the
        // icon. The cast requires Glide.with to return a CatalogRequestManager.
        productImageView.setImageResource(R.drawable.ic_placeholder_image_dark)
        val requestBuilder = ((Glide.with(this) as CatalogRequestManager)
                .load(creation?.evlaDor?.product?.icon))
        requestBuilder.into(productImageView)
        creation?.evlaDor?.price?.let {
            priceView.text = PriceUtils.formatPrice(this, it)
        }
        fioView.setText(creation?.contactName)
        emailView.setText(creation?.email)
        // The formatting watchers are added before setText, so the restored phone number is
        // formatted as well.
        phoneView.addTextChangedListener(PhoneNumberWatcher())
        phoneView.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        phoneView.setText(creation?.phone)

        var cityFrom = creation?.cityDeliveryFrom ?: null
        cityFrom?.let {
            // If cityWatcher is already attached, this setText clears deliveryFrom. The block
            // after the adapter is set restores the selection.
            cityView.setText(EvlaDorFormatter.getDeliveryCityLabel(this, it))
        }

        streetView.setText(creation?.street)
        houseView.setText(creation?.house)
        housingView.setText(creation?.housing)
        apartmentView.setText(creation?.apartment)
        noteView.setText(creation?.note)

        // The departure and destination fields each get their own adapter over the same
        // resources.cityDeliveries list.
        val cityAdapter = CityDeliveryAdapter(R.layout.support_simple_spinner_dropdown_item, this, resources.cityDeliveries)
        cityView.setAdapter(cityAdapter)
        cityFrom?.let {
            deliveryFrom = it
            // Detaching the watcher around setTextSilently keeps the label write from resetting
            // deliveryFrom. Reattaching afterwards leaves one cityWatcher on the field, even if
            // onResume had already added it.
            cityView.removeTextChangedListener(cityWatcher)
            cityView.setTextSilently(EvlaDorFormatter.getDeliveryCityLabel(this, it))
            attachCityWatcher()
        }
        cityView.setOnDismissListener(CityDismissListener(this))
        cityView.setOnItemClickListener(AutoCompleteItemClickListener(this, 0))

        var cityTo = creation?.cityDeliveryTo ?: null
        val cityToAdapter = CityDeliveryAdapter(R.layout.support_simple_spinner_dropdown_item, this, resources.cityDeliveries)
        cityToView.setAdapter(cityToAdapter)
        cityTo?.let {
            deliveryTo = it
            // Same silent write as for the departure city, so deliveryTo survives the label
            // update.
            cityToView.removeTextChangedListener(cityToWatcher)
            cityToView.setTextSilently(EvlaDorFormatter.getDeliveryCityLabel(this, it))
            attachCityToWatcher()
        }
        cityToView.setOnDismissListener(CityToDismissListener(this))
        cityToView.setOnItemClickListener(AutoCompleteItemClickListener(this, 1))

        val date = creation?.courierDate ?: null
        // The date field cannot take focus or clicks, so no keyboard opens and taps go to
        // dateContainer, whose listener handles them.
        dateView.isFocusable = false
        dateView.isFocusableInTouchMode = false
        dateView.isClickable = false
        dateContainer.touchInterceptEnabled = false
        dateContainer.setOnClickListener(AddDeliveryOrderClickListener(this, 2))

        // A draft without a date starts at DeliveryOrderCreation.Init.startDayForOrder. The millis
        // and the displayed text always come from the same Date.
        if (date == null) {
            courierDateMillis = DeliveryOrderCreation.Init.startDayForOrder.timeInMillis
            dateView.setText(DeliveryTextFormatter.formatBeautifulDate(DeliveryOrderCreation.Init.startDayForOrder.time))
        } else {
            courierDateMillis = date.time
            dateView.setText(DeliveryTextFormatter.formatBeautifulDate(date))
        }

        val time = creation?.courierTime ?: null
        timeView.adapter = DropdownAdapter(this, DeliveryOrderCreation.Init.times)

        // Only the day of the year is compared, not the year. For a draft without a time, a first
        // orderable day equal to today preselects item 1. Otherwise the spinner stays on the
        // adapter's first item.
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        val startDay = DeliveryOrderCreation.Init.startDayForOrder.get(Calendar.DAY_OF_YEAR)
        val isTimeDisabled = today == startDay

        // A restored time equal to item 0 or item 1 is selected. Any other value leaves the
        // current selection.
        if (time == null) {
            if (isTimeDisabled) {
                timeView.setSelection(1)
            }
        } else if (time == timeView.adapter.getItem(0)) {
            timeView.setSelection(0)
        } else if (time == timeView.adapter.getItem(1)) {
            timeView.setSelection(1)
        }
        timeView.setOnItemSelectedListener(TimeSelectedListener(this))
    }

    /**
     * Builds a new DeliveryOrderCreation from what the fields show now. Name, email, phone and
     * street stay as typed, even as empty strings. House, housing and apartment become null when
     * empty, and the note becomes null when blank, so "  " turns into null. Both cities come from
     * the stored selections, not the text. The time cast throws if nothing, or something other
     * than a Time, is selected.
     */
    fun buildDeliveryOrder(): DeliveryOrderCreation {
        val creation = DeliveryOrderCreation()
        creation.contactName = fioView.text.toString()
        creation.email = emailView.text.toString()
        creation.phone = phoneView.text.toString()
        creation.cityDeliveryFrom = deliveryFrom
        creation.street = streetView.text.toString()
        creation.house = if (houseView.text.isNullOrEmpty()) null else houseView.text.toString()
        creation.housing = if (housingView.text.isNullOrEmpty()) null else housingView.text.toString()
        val apartment = apartmentView.text.toString()
        creation.apartment = if (apartment.isEmpty()) null else apartment

        courierDateMillis?.let {
            creation.courierDate = Date(it)
        }

        creation.courierTime = timeView.selectedItem as Time
        creation.note = if (noteView.text.isBlank()) null else noteView.text.toString()
        creation.cityDeliveryTo = deliveryTo

        return creation
    }

    /**
     * Used by onResume and after a silent label write in showOrderCreated.
     */
    fun attachCityToWatcher() {
        cityToView.addTextChangedListener(cityToWatcher)
    }

    fun attachCityWatcher() {
        cityView.addTextChangedListener(cityWatcher)
    }

    /**
     * Parses the date text with dayMonthFormat and asks Init whether the given time is allowed for
     * that date. A date that cannot be parsed is passed on as null. If the time is rejected, the
     * spinner moves to item 1 and a message about the minimum time is shown.
     */
    fun validateCourierTime(time: Time) {
        val cal = DeliveryOrderCreation.Init
        // An unparsable date is passed on as null
        val date = try {
            DeliveryTextFormatter.dayMonthFormat.parse(dateView.text.toString())
        } catch (e: ParseException) {
            null
        }
        if (!cal.isValidTimeForCourier(date, time)) {
            timeView.setSelection(1)
            showMessageRes(R.string.message_error_time_minimum)
        }
    }

    companion object

}
