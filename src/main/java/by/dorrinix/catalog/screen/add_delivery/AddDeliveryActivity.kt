/*
 * Runs the screen for adding a delivery option to an offer: the user picks a departure city, a
 * parcel weight range, an unusual-parcel flag and a price. Any change to city, weight or flag
 * calls recalculatePrice, which asks the presenter for a price range that comes back through
 * showPriceRange. The presenter drives the screen through the view callbacks: showDeliveryCost
 * fills the dropdowns, and showWeightRange authenticates the account before the presenter saves
 * the delivery. selectedCityDelivery is the shared state: dropdown picks and the restored last
 * city set it, any edit of the city text clears it, and no price recalculation runs while it is
 * null.
 */
package by.dorrinix.catalog.screen.add_delivery

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings

import app.ui.binding.ErrorViewBinding

import by.dorrinix.authentication.AuthCallback
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.backend.entity.delivery.Resources
import by.dorrinix.catalog.core.backend.entity.delivery.WeightRange
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.format.EvlaDorFormatter
import by.dorrinix.catalog.screen.evlador.EvlaDorActivity
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.OnlinerAutoCompleteTextView
import by.dorrinix.catalog.ui.view.OnlinerSpinner
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import by.dorrinix.core.common.widget.TextInputEditTextAutofill

import catalog.delivery.CityDeliveryAdapter

import androidx.core.content.IntentCompat

import app.dorsavel.DropdownAdapter

import app.ui.error.ErrorViewHelper

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import moxy.ktx.moxyPresenter

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

import by.dorrinix.catalog.core.format.PriceFormatter

import by.dorrinix.authentication.core.account.OnlinerAccount

import app.ui.ViewHost
import ui.extensions.fadeOut

/**
 * The lateinit view fields are assigned only in onCreate, so no presenter callback may run before
 * it.
 */
class AddDeliveryActivity : BaseActivity2(), AddDeliveryView {
    private val accountModel: AccountModel by inject()

    lateinit var toolbar: Toolbar
    lateinit var deliveryCostCityFromContainer: OnlinerInputLayout
    lateinit var deliveryCostCityFromView: OnlinerAutoCompleteTextView
    lateinit var deliveryCostWeightParcel: OnlinerSpinner
    lateinit var unusualParcelView: CheckBox
    lateinit var priceContainer: OnlinerInputLayout
    lateinit var priceView: TextInputEditTextAutofill
    lateinit var deliveryCostRangeView: TextView
    lateinit var deliveryCostProgressView: MaterialProgressBar

    /**
     * Null means the city text no longer matches a chosen item, which turns recalculatePrice into
     * a no-op.
     */
    var selectedCityDelivery: CityDelivery? = null

    /**
     * Moxy creates the presenter lazily; the offer is read from the launching intent under
     * "KEY_SECOND_OFFER" and is null when that extra is absent.
     */
    internal val addDeliveryPresenter by moxyPresenter {
        get<AddDeliveryPresenter>().apply {
            selectedOffer = IntentCompat.getParcelableExtra(intent, "KEY_SECOND_OFFER", EvlaDor::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; setContentView attaches it only after every required child
        // has been found.
        val rootView = layoutInflater.inflate(R.layout.activity_add_delivery, null, false)

        // Finds a required child view and fails with its resource name when it is missing
        fun <T : View> requireChildView(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

        // These lookups keep no result; they only make a layout lacking any of these views fail
        // here instead of later.
        requireChildView<LinearLayout>(R.id.addDeliveryContainer)
        val addDeliveryView = requireChildView<Button>(R.id.addDeliveryView)
        requireChildView<ViewAnimator>(R.id.animator)
        requireChildView<NestedScrollView>(R.id.content)
        val cityFromContainer = requireChildView<OnlinerInputLayout>(R.id.deliveryCostCityFromContainer)
        val cityFromView = requireChildView<OnlinerAutoCompleteTextView>(R.id.deliveryCostCityFromView)
        val costProgressView = requireChildView<MaterialProgressBar>(R.id.deliveryCostProgressView)
        val costRangeView = requireChildView<TextView>(R.id.deliveryCostRangeView)
        val weightParcelView = requireChildView<OnlinerSpinner>(R.id.deliveryCostWeightParcel)
        val deliveryInfoContainer = requireChildView<FrameLayout>(R.id.deliveryInfoContainer)
        // The binding result is not kept; the lookup still fails fast when the error view is
        // missing.
        ErrorViewBinding.bind(requireChildView<View>(R.id.error))
        val priceInputContainer = requireChildView<OnlinerInputLayout>(R.id.priceContainer)
        val priceInputView = requireChildView<TextInputEditTextAutofill>(R.id.priceView)
        requireChildView<MaterialProgressBar>(R.id.progress)
        val toolbarView = requireChildView<Toolbar>(R.id.toolbar)
        val unusualParcelContainer = requireChildView<LinearLayout>(R.id.unusualParcelContainer)
        val unusualParcelCheckBox = requireChildView<CheckBox>(R.id.unusualParcelView)

        // The cast throws if the layout root is not a LinearLayout.
        setContentView(rootView as LinearLayout)
        toolbar = toolbarView
        deliveryCostCityFromContainer = cityFromContainer
        deliveryCostCityFromView = cityFromView
        deliveryCostWeightParcel = weightParcelView
        unusualParcelView = unusualParcelCheckBox
        priceContainer = priceInputContainer
        priceView = priceInputView
        deliveryCostRangeView = costRangeView
        deliveryCostProgressView = costProgressView

        addDeliveryView.setOnClickListener(AddDeliveryClickHandler(this, 0))

        // Tapping the whole row flips the checkbox, which fires its change listener and so
        // recalculates the price.
        unusualParcelContainer.setOnClickListener {
            unusualParcelView.isChecked = !unusualParcelView.isChecked
        }

        deliveryInfoContainer.setOnClickListener(AddDeliveryClickHandler(this, 2))

        unusualParcelView.setOnCheckedChangeListener { _, _ ->
            recalculatePrice()
        }

        // On focus loss the typed amount is rewritten in formatted form; text that does not parse
        // is left untouched.
        priceView.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // This setText also fires priceWatcher, which clears any price error.
                parsePriceInput()?.let { priceView.setText(PriceFormatter.formatPriceAmount(it)) }
            }
        }

        // Caps the city dropdown at a fixed height taken from the dimension resource.
        deliveryCostCityFromView.setDropDownHeight(resources.getDimensionPixelSize(R.dimen.dropdown_min_height))

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        supportActionBar?.setTitle(R.string.title_add_delivery)

        // From here on, every city edit resets the selection and the shown range.
        deliveryCostCityFromView.addTextChangedListener(cityFromWatcher)
        priceView.addTextChangedListener(priceWatcher)
        // Shows the empty price label until a range has been computed.
        showPriceRange(null, null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * When a dropdown item is picked, AutoCompleteTextView replaces the text first, so this clears
     * the selection, and then the item click listener sets it again.
     */
    val cityFromWatcher = CallbackTextWatcher(onTextChangedCallback = { _, _, _, _ ->
        deliveryCostCityFromContainer.setError(null)
        selectedCityDelivery = null
        showPriceRange(null, null)
    })

    private val priceWatcher = CallbackTextWatcher(onTextChangedCallback = { _, _, _, _ ->
        priceContainer.setError(null)
    })

    /**
     * Despite the name, this saves the delivery: only after authentication succeeds does the
     * presenter receive all four values; an auth error drops the request silently.
     */
    override fun showWeightRange(weightRange: WeightRange, cityDelivery: CityDelivery?, unusual: Boolean, price: Price?) {
        accountModel.authenticate(this, object : AuthCallback {
            override fun onSuccess(user: User?) {
                addDeliveryPresenter.addDelivery(weightRange, cityDelivery, unusual, price)
            }

            override fun onError(e: Throwable?) {}
        })
    }

    /**
     * Shows a blocking progress dialog while the delivery is being saved.
     */
    override fun showEmptyState() {
        showProgressDialog(R.string.text_add_delivery_progress)
    }

    /**
     * Closes the dialog opened by showEmptyState.
     */
    override fun showSaveProgress() {
        dismissProgressDialog()
    }

    /**
     * Opens the offer screen with a confirmation message in "KEY_MESSAGE"; this activity does not
     * finish itself here.
     */
    override fun showOffer(evlaDor: EvlaDor) {
        val message = getString(R.string.text_second_offer_delivery_added)
        val intent = EvlaDorActivity.createIntent(this, evlaDor.id)
        intent.putExtra("KEY_MESSAGE", message)
        startActivity(intent)
    }

    /**
     * Switches the animator to the content even when data is missing; in that case the dropdowns
     * are left without adapters.
     */
    override fun showDeliveryCost(resources: Resources?, defaultPrice: Price?, lastCity: CityDelivery?) {
        ViewHost(this, null, null, R.id.animator).showChild(R.id.content)
        if (resources == null || defaultPrice == null) {
            return
        }

        val cityDeliveries = resources.cityDeliveries
        // The last used city is restored only if nothing is selected yet; the watcher is detached
        // around the text change so that the restore does not clear the selection it just set.
        if (selectedCityDelivery == null && lastCity != null) {
            selectedCityDelivery = lastCity

            deliveryCostCityFromView.removeTextChangedListener(cityFromWatcher)
            deliveryCostCityFromView.setTextSilently(EvlaDorFormatter.getDeliveryCityLabel(this, lastCity))
            deliveryCostCityFromView.addTextChangedListener(cityFromWatcher)
        }

        deliveryCostCityFromView.setAdapter(
            CityDeliveryAdapter(
                R.layout.view_simple_dropdown_one_line,
                this,
                cityDeliveries
            )
        )
        // Dismissing the dropdown also recalculates, which does nothing unless a city is still
        // selected.
        deliveryCostCityFromView.setOnDismissListener {
            recalculatePrice()
        }

        deliveryCostCityFromView.setOnItemClickListener { parent, _, position, _ ->
            selectedCityDelivery = parent.getItemAtPosition(position) as CityDelivery
            recalculatePrice()
        }

        val weightRanges = resources.weightRanges
        // Setting the adapter selects the first weight range, and onItemSelected then triggers a
        // recalculation.
        deliveryCostWeightParcel.adapter = DropdownAdapter(this, weightRanges)
        deliveryCostWeightParcel.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                recalculatePrice()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Prefills the price with the default amount; a later call replaces whatever the user
        // typed.
        priceView.setText(PriceFormatter.formatPriceAmount(defaultPrice))
    }

    /**
     * Sends the spinner's current weight range, the selected city and the flag to the presenter;
     * the result arrives later through showPriceRange.
     */
    fun recalculatePrice() {
        val cityDelivery = selectedCityDelivery ?: return

        addDeliveryPresenter.doRecalculatePrice(
            deliveryCostWeightParcel.selectedItem as WeightRange,
            cityDelivery,
            unusualParcelView.isChecked
        )
    }

    override fun showDefaultState() {
        showMessageRes(R.string.message_error_general)
    }

    override fun showLoading() {
        deliveryCostProgressView.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        fadeOut(deliveryCostProgressView)
    }

    /**
     * Replaces the content with the error view bound to the given throwable.
     */
    override fun showError(e: Throwable) {
        ViewHost(this, null, null, R.id.animator).showChild(R.id.error)
        ErrorViewHelper.bindError(this, e)
    }

    /**
     * Both bounds are needed; when either is null, for example after a city edit, an empty price
     * label is shown instead of a range.
     */
    override fun showPriceRange(minPrice: Price?, maxPrice: Price?) {
        if (minPrice != null && maxPrice != null) {
            deliveryCostRangeView.text = PriceFormatter.formatPriceRange(this, minPrice, maxPrice)
        } else {
            deliveryCostRangeView.text = PriceFormatter.formatPriceLabel(this, Price.empty())
        }
    }

    /**
     * Reads the field as a BYN amount; any parse exception, or a null from the parser that trips
     * the !!, yields null, so input such as "abc" gives null rather than an error.
     */
    fun parsePriceInput(): Price? {
        val priceText = priceView.text.toString()
        return try {
            Price(OnlinerAccount.Type.parseCurrencyAmount(priceText, "BYN", true)!!, "BYN")
        } catch (e: Exception) {
            null
        }
    }

    companion object
}
