/*
 * Drives one page of the add flow: it binds the layout, fills it from an EvlaDorCreation in
 * showEvlaDor, and writes input back into the presenter's offerModel through watchers, listeners,
 * saveFields and setCity. The city field is an autocomplete: cityWatcher sends the typed text
 * before any comma to presenter.queryInput and clears the chosen town, and showTowns installs the
 * results as a new adapter. validateForm marks empty fields, saves every field, then checks the
 * model in a fixed order and stops at the first failure, which it reports through the presenter's
 * viewState. Watchers are removed around programmatic setText calls so that filling a field does
 * not count as typing.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.adddescription

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import app.photoupload.TimeAdapter
import app.base.BaseMvpFragment
import by.dorrinix.catalog.databinding.AddDescriptionBinding
import eventbus.EventBus
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.geo.Town
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.second.Time
import by.dorrinix.catalog.screen.add_evlador.AddEvlaDorActivity
import by.dorrinix.catalog.screen.add_evlador.EvlaDorCreation
import by.dorrinix.catalog.ui.view.BubbleSeekBar
import by.dorrinix.catalog.ui.view.OnlinerAutoCompleteTextView
import by.dorrinix.catalog.ui.view.OnlinerSpinner
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import by.dorrinix.core.common.widget.TextInputEditTextAutofill
import by.dorrinix.catalog.util.isBlank
import by.dorrinix.catalog.util.normalizedLength
import by.dorrinix.catalog.core.event.second.ProductChangedEvent
import kotlin.math.roundToInt
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject
import price.util.PriceUtils
import ui.extensions.isVisible
import app.widget.PhoneNumberWatcher

class AddDescriptionFragment : BaseMvpFragment(), AddEvlaDorActivity.EvlaDorPage, AddDescriptionView {

    /**
     * Resolved through Koin when first read. The generated binder reads .value in
     * providePresenter, so Moxy receives this instance rather than building its own.
     */
    val presenterLazy: Lazy<AddDescriptionPresenter> = inject()

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started. The product chooser's result goes straight to
     * presenter.onProductChosen.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            presenter().onProductChosen(result)
        }

    /**
     * Set by the generated binder. presenter() reads it, so calling presenter() before binding
     * throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var addDescriptionPresenter: AddDescriptionPresenter
    /**
     * The view fields from here on are copied out of binding in onViewCreated, and any access
     * before that throws.
     */
    lateinit var chooseProductDescriptionView: TextView
    lateinit var choosenProductImageView: ImageView
    lateinit var choosenProductTitleView: TextView
    lateinit var chooseProductView: Button
    lateinit var nameView: TextInputEditTextAutofill
    lateinit var nameContainer: OnlinerInputLayout
    lateinit var descriptionView: TextInputEditTextAutofill
    lateinit var descriptionContainer: OnlinerInputLayout
    lateinit var conditionBarView: BubbleSeekBar
    lateinit var conditionValueView: TextView
    lateinit var phoneContainer: LinearLayout
    lateinit var callToView: OnlinerSpinner
    lateinit var callFromView: OnlinerSpinner
    lateinit var cityView: OnlinerAutoCompleteTextView
    lateinit var cityViewContainer: OnlinerInputLayout
    lateinit var progressSearchTownsView: MaterialProgressBar
    lateinit var phoneOneView: TextInputEditTextAutofill
    lateinit var phoneOneContainer: OnlinerInputLayout
    lateinit var phoneTwoView: TextInputEditTextAutofill
    lateinit var phoneTwoContainer: OnlinerInputLayout
    lateinit var phoneThreeView: TextInputEditTextAutofill
    lateinit var phoneThreeContainer: OnlinerInputLayout
    lateinit var content: LinearLayout
    lateinit var priceViewContainer: OnlinerInputLayout
    lateinit var priceView: TextInputEditTextAutofill
    lateinit var priceFieldContainer: FrameLayout
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: AddDescriptionBinding? = null
    /**
     * One-shot flag: while it is true, the next cityWatcher callback resets it and returns without
     * clearing the town or querying.
     */
    var ignoreCityTextChange: Boolean = false
    /**
     * Becomes true when setCity stores a town and false on any city text change; it survives
     * recreation under the key "town".
     */
    var townSetProgrammatically: Boolean = false
    /**
     * Attached to a phone field only while that field has focus; see onPhoneFocusChanged.
     */
    val phoneInputWatcher: TextWatcher = PhoneNumberWatcher()


    val cityWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Do nothing.
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Do nothing.
        }

        // For each edit: it drops the old suggestions and the chosen town, then queries with the
        // text before the first comma. For example, "Abc, Def" sends "Abc", and text without a
        // comma is sent whole.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            townSetProgrammatically = false
            if (ignoreCityTextChange) {
                ignoreCityTextChange = false
                return
            }
            // Empties the current adapter so suggestions for the previous text are gone until
            // showTowns supplies new ones.
            townsAdapter().clear()

            // the typed text no longer matches the chosen town
            val evlaDorModel = presenter().offerModel
            if (evlaDorModel.isInitialized()) {
                // With the town cleared, validateForm rejects the page until a town is picked
                // again.
                evlaDorModel.evlaDorCreation()?.town = null
            }

            // here - query input only before comma
            presenter().queryInput.onNext(
                s.toString().run { if (contains(",")) substring(0, indexOf(",")) else this }
            )

            // The full typed text is kept as productDescription. showEvlaDor puts it back into the
            // city field when no town is set, and validateForm uses it to tell an empty city field
            // from text without a chosen town.
            val text = s.toString()
            val model = presenter().offerModel
            if (model.isInitialized()) {
                model.evlaDorCreation()?.productDescription = text
            }
        }
    }

    /**
     * Any edit discards the parsed price through setPrice(null), so a Price never outlives a
     * change of its text; saveFields later hands the text back to the presenter.
     */
    val priceWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Do nothing.
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Do nothing.
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            presenter().setPrice(null)
        }
    }

    /**
     * Puts the incorrect-price error on the price field, and only when the price block is shown.
     * validateForm calls it when price text exists but no parsed Price.
     */
    override fun clearDescription() {
        if (isVisible(priceFieldContainer)) {
            priceViewContainer.error = getString(R.string.message_error_not_correct_price)
        }
    }

    /**
     * Shows only the incorrect-price snackbar; validateForm calls it right after clearDescription.
     */
    override fun navigateBack() = showMessage(R.string.message_error_not_correct_price)

    /**
     * Reports a missing price as both a snackbar and a field error, and does nothing while the
     * price block is hidden.
     */
    override fun hidePrice() {
        if (isVisible(priceFieldContainer)) {
            showMessage(R.string.message_error_input_price)
            priceViewContainer.error = getString(R.string.message_error_input_price)
        }
    }

    /**
     * Resets the city, description, name and phone errors but leaves the price error alone; it
     * always returns true.
     */
    fun clearErrors(): Boolean {
        cityViewContainer.error = null
        descriptionContainer.error = null
        nameContainer.error = null
        phoneOneContainer.error = null
        phoneTwoContainer.error = null
        phoneThreeContainer.error = null
        return true
    }

    /**
     * Used by validateForm when city text was typed but no town was picked from the list.
     */
    override fun showDescriptionError() {
        cityViewContainer.error =
                getString(R.string.message_error_choose_correct_city)
        showMessage(R.string.message_error_choose_correct_city)
    }

    /**
     * Shows the choose-city message; validateForm calls it when there is neither a town nor any
     * city text.
     */
    override fun showDraftSaved() = showMessage(R.string.message_error_choose_city)

    override fun showMessage(message: String) = showSnackbar(-1, message)


    /**
     * Replaces the adapter on each call instead of adding to it, so townsAdapter() afterwards
     * returns the new one. A null list gives an empty adapter.
     */
    override fun showTowns(towns: List<Town>?) {
        cityView.dropDownHeight =
                resources.getDimensionPixelOffset(R.dimen.dropdown_min_height)
        cityView.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.view_simple_dropdown_one_line,
                towns ?: emptyList()
            )
        )
        // Narrows the new list to entries that match the text already in the field.
        townsAdapter().filter.filter(cityView.text)
    }

    /**
     * Shows the input-phone message; validateForm calls it when all three phone entries are blank.
     */
    override fun hideTowns() = showMessage(R.string.message_error_input_phone)


    /**
     * The watcher is removed around setText because otherwise the formatted text would fire
     * priceWatcher, and setPrice(null) would discard the price just shown.
     */
    override fun showPrice(price: Price) {
        priceViewContainer.error = null
        priceView.removeTextChangedListener(priceWatcher)
        priceView.setText(PriceUtils.formatPriceAmount(price))
        // Puts the cursor after the formatted amount.
        priceView.setSelection(priceView.length())
        priceView.addTextChangedListener(priceWatcher)
    }

    /**
     * Fills every field from the creation model. The city watcher is off while the city text is
     * set, so restoring the text neither clears the town nor starts a query.
     */
    override fun showEvlaDor(evlaDorCreation: EvlaDorCreation) {
        bindProduct(evlaDorCreation.product)
        cityView.removeTextChangedListener(cityWatcher)
        when {
            // A chosen town takes precedence over the raw typed text.
            evlaDorCreation.town != null -> cityView.setText(
                evlaDorCreation.town?.toString()
            )
            else -> cityView.setText(evlaDorCreation.productDescription)
        }
        cityView.addTextChangedListener(cityWatcher)
        with(cityView) {
            setSelection(cityView.text.length)
        }

        descriptionView.setText(evlaDorCreation.defect)
        conditionBarView.setProgress(evlaDorCreation.quantity)
        nameView.setText(evlaDorCreation.packaging)

        // Entries 0 and 1 are used as the positions of the call-from and call-to spinners; a
        // missing entry selects the first item.
        val timeFrom = evlaDorCreation.weightOptions[0] ?: 0
        val timeTo = evlaDorCreation.weightOptions[1] ?: 0
        callFromView.setSelection(timeFrom)
        callToView.setSelection(timeTo)
        // Entries 0, 1 and 2 feed the three phone fields.
        val phones = evlaDorCreation.priceOptions

        phoneOneView.setText(phones[0])
        // A parsed Price is preferred. Otherwise the raw text in warranty is restored and passed
        // to presenter.setPrice.
        val price = evlaDorCreation.price
        val priceText = evlaDorCreation.warranty
        if (price != null) {
            showPrice(price = price)
        } else if (!priceText.isNullOrEmpty()) {
            priceView.setText(priceText)
            presenter().setPrice(priceText)
        }

        // Removing before adding leaves exactly one priceWatcher attached, even after showPrice
        // has already added one, because a TextView calls a watcher added twice twice.
        priceView.removeTextChangedListener(priceWatcher)
        priceView.addTextChangedListener(priceWatcher)

        // The second phone is filled when the first or the second is not empty; the third is shown
        // whenever it is non-null.
        if (!phoneOneView.text.isNullOrEmpty() || !phones[1].isNullOrEmpty()) {
            phoneTwoView.setText(phones[1])
            phoneContainer.visibility = View.VISIBLE
        }

        // Example: with phones ["1", "", null], the second field gets "" and the container is
        // shown, while the third field is untouched.
        phones[2]?.let {
            phoneContainer.visibility = View.VISIBLE
            phoneThreeView.setText(phones[2]!!)
        }


    }

    /**
     * The price block's visibility follows the flag. isVisible(priceFieldContainer) then decides
     * whether saveFields, hidePrice and clearDescription deal with the price.
     */
    override fun setLoadingState(isLoading: Boolean) {
        priceFieldContainer.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached here; the fragment manager attaches the returned root.
        val binding = AddDescriptionBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    /**
     * The progress listener is detached so ConditionProgressListener no longer fires, and binding
     * is dropped until the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        conditionBarView.setOnProgressChangedListener(null)
        binding = null
    }

    /**
     * Saved under the same key that onViewCreated reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("town", townSetProgrammatically)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            townSetProgrammatically = savedInstanceState.getBoolean("town")
        }
        // binding was set by onCreateView, which runs just before this method.
        chooseProductDescriptionView = binding!!.choosenProductDescriptionView
        choosenProductImageView = binding!!.choosenProductImageView
        choosenProductTitleView = binding!!.choosenProductTitleView
        chooseProductView = binding!!.chooseProductView
        nameView = binding!!.nameView
        nameContainer = binding!!.nameContainer
        descriptionView = binding!!.descriptionView
        descriptionContainer = binding!!.descriptionContainer
        conditionBarView = binding!!.conditionBarView
        conditionValueView = binding!!.conditionValueView
        phoneContainer = binding!!.phoneContainer
        callToView = binding!!.callToView
        callFromView = binding!!.callFromView
        cityView = binding!!.cityView
        cityViewContainer = binding!!.cityViewContainer
        progressSearchTownsView = binding!!.progressSearchTownsView
        phoneOneView = binding!!.phoneOneView
        phoneOneContainer = binding!!.phoneOneContainer
        phoneTwoView = binding!!.phoneTwoView
        phoneTwoContainer = binding!!.phoneTwoContainer
        phoneThreeView = binding!!.phoneThreeView
        phoneThreeContainer = binding!!.phoneThreeContainer
        content = binding!!.content
        priceViewContainer = binding!!.priceContainer
        priceView = binding!!.priceView
        priceFieldContainer = binding!!.priceFieldContainer

        // Opens the product chooser. Its result arrives in resultLauncher's callback, which
        // forwards it to the presenter.
        chooseProductView.setOnClickListener {
            resultLauncher.launch(presenter().productChooserIntent(requireContext()))
        }
        // All three phone fields share one handler, which tells them apart by identity.
        phoneOneView.setOnFocusChangeListener { v, hasFocus -> onPhoneFocusChanged(v, hasFocus) }
        phoneTwoView.setOnFocusChangeListener { v, hasFocus -> onPhoneFocusChanged(v, hasFocus) }
        phoneThreeView.setOnFocusChangeListener { v, hasFocus -> onPhoneFocusChanged(v, hasFocus) }
        cityView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                cityViewContainer.error = null
            }
        }
        priceView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                priceViewContainer.error = null
            }
        }
        // Both spinners call onCallTimeSelected, so a change to either one stores the from and to
        // pair together.
        callFromView.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                onCallTimeSelected(parent, position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do nothing.
            }
        }
        callToView.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                onCallTimeSelected(parent, position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do nothing.
            }
        }
        conditionBarView.setOnProgressChangedListener(ConditionProgressListener())

        // Both spinners list Time.hours24 and differ only in their unit label.
        callFromView.adapter = TimeAdapter(
            requireContext(),
            Time.hours24
        ).apply { unit = getString(R.string.label_add_second_offer_call_from) }
        callToView.adapter = TimeAdapter(
            requireContext(),
            Time.hours24
        ).apply { unit = getString(R.string.label_add_second_offer_call_to) }

        // An empty ArrayAdapter<Town>, so townsAdapter() can cast before the first showTowns.
        cityView.setAdapter(
            ArrayAdapter<Town>(
                requireContext(),
                R.layout.view_simple_dropdown_one_line
            )
        )

        // Converts 200 dp to pixels; for example, density 2.0 gives 400 px. showTowns later sets
        // dropdown_min_height instead.
        cityView.dropDownHeight =
                Resources.getSystem().displayMetrics.density.times(200).roundToInt()
        // Closing the dropdown hides the town-search progress bar.
        cityView.setOnDismissListener { progressSearchTownsView.visibility = View.GONE }
        // Reads the item from the current adapter, which showTowns may have replaced, and stores
        // it through setCity.
        cityView.setOnItemClickListener { _, _, position, _ -> setCity(townsAdapter().getItem(position)) }

        phoneOneView.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        phoneTwoView.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        phoneThreeView.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        // Error-clearing watchers are attached only to the first phone field, the description and
        // the name.
        phoneOneView.addTextChangedListener(ErrorClearingTextWatcher(phoneOneContainer))
        descriptionView.addTextChangedListener(
            ErrorClearingTextWatcher(
                descriptionContainer
            )
        )
        nameView.addTextChangedListener(
            ErrorClearingTextWatcher(
                nameContainer
            )
        )
    }

    /**
     * Unchecked cast; it holds because every adapter assigned to cityView in this class is an
     * ArrayAdapter<Town>.
     */
    fun townsAdapter(): ArrayAdapter<Town> = cityView.adapter as ArrayAdapter<Town>

    fun presenter(): AddDescriptionPresenter = addDescriptionPresenter
    /**
     * Re-attaches the watcher that onPause removed. The removal first keeps it from being attached
     * twice when showEvlaDor has already added it.
     */
    override fun onStart() {
        super.onStart()
        cityView.removeTextChangedListener(cityWatcher)
        cityView.addTextChangedListener(cityWatcher)
    }

    /**
     * The city watcher stays off until the next onStart, and saveFields copies the current input
     * into the model so it is kept when the page is left.
     */
    override fun onPause() {
        super.onPause()
        cityView.removeTextChangedListener(cityWatcher)
        saveFields()
    }

    /**
     * Copies the name into packaging, the description into defect and the phones through setPhone.
     * The price text goes into warranty and setPrice only when the price block is shown. The city
     * is not copied here because cityWatcher and setCity already write it as it changes.
     */
    fun saveFields() {
        val name = nameView.text.toString()
        val nameModel = presenter().offerModel
        if (nameModel.isInitialized()) {
            nameModel.evlaDorCreation()?.packaging = name
        }
        val description = descriptionView.text.toString()
        val descriptionModel = presenter().offerModel
        if (descriptionModel.isInitialized()) {
            descriptionModel.evlaDorCreation()?.defect = description
        }
        presenter().setPhone(0, phoneOneView.text.toString())
        presenter().setPhone(1, phoneTwoView.text.toString())
        presenter().setPhone(2, phoneThreeView.text.toString())
        if (isVisible(priceFieldContainer)) {
            val priceU = priceView.text.toString()
            val model = presenter().offerModel
            if (model.isInitialized()) {
                model.evlaDorCreation()?.warranty = priceU
            }
            presenter().setPrice(priceU)
        }
    }

    /**
     * Marks the town as chosen from the list, puts its text in the field with the watcher off so
     * the town is not cleared again, and stores it in the model.
     */
    fun setCity(city: Town?) {
        townSetProgrammatically = true
        cityView.removeTextChangedListener(cityWatcher)
        cityView.setTextSilently(city.toString())
        cityView.addTextChangedListener(cityWatcher)
        cityView.setSelection(cityView.text.length)
        cityViewContainer.error = null
        val model = presenter().offerModel
        if (model.isInitialized()) {
            model.evlaDorCreation()?.town = city
        }
    }

    /**
     * Model checks run in this order: product, city text, town, empty defect, defect length,
     * packaging, phones, then price when it is required. Each failure reports through viewState
     * and returns false. Only full success posts ProductChangedEvent and returns true.
     */
    override fun validateForm(): Boolean {
        // Moving focus away makes a focused phone field lose it, so onPhoneFocusChanged clears a
        // prefix-only number before the fields are read.
        content.requestFocus()
        if (isBlank(cityView.text)) {
            cityViewContainer.error = getString(R.string.message_error_input_city)
        }
        if (isBlank(descriptionView.text)) {
            descriptionContainer.error = getString(R.string.message_error_input_description)
        }
        if (isBlank(nameView.text)) {
            nameContainer.error = getString(R.string.message_error_input_name)
        }
        if (isBlank(phoneOneView.text) && isBlank(phoneTwoView.text) &&
            isBlank(phoneThreeView.text)
        ) {
            phoneOneContainer.error = getString(R.string.message_error_input_phone)
        }
        // Saving before the checks makes the model reflect what is on screen.
        saveFields()
        val presenter = presenter()
        val model = presenter.offerModel
        if (model.evlaDorCreation()?.product == null) {
            presenter.viewState.showNextStep()
            return false
        }
        if (model.evlaDorCreation()?.town == null &&
            model.evlaDorCreation()?.productDescription.isNullOrEmpty()
        ) {
            presenter.viewState.showDraftSaved()
            return false
        }
        if (model.evlaDorCreation()?.town == null) {
            presenter.viewState.showDescriptionError()
            return false
        }
        if (model.evlaDorCreation()?.defect.isNullOrEmpty()) {
            presenter.viewState.showProgressDialog()
            return false
        }
        // For example, a defect with a normalized length of 9 fails here, while 10 passes.
        if (normalizedLength(model.evlaDorCreation()?.defect) < 10) {
            presenter.viewState.showTitleError()
            return false
        }
        if (isBlank(model.evlaDorCreation()?.packaging)) {
            presenter.viewState.showDescriptionEmpty()
            return false
        }
        // Passes when any one of the three phone entries is non-blank.
        if (isBlank(model.evlaDorCreation()?.priceOptions?.get(0)) &&
            isBlank(model.evlaDorCreation()?.priceOptions?.get(1)) &&
            isBlank(model.evlaDorCreation()?.priceOptions?.get(2))
        ) {
            presenter.viewState.hideTowns()
            return false
        }
        // a price is only required for products without delivery
        val isPriceRequired = model.evlaDorCreation()?.product != null &&
                model.evlaDorCreation()?.product?.isDeliveryAvailable != true
        // Only isDeliveryAvailable == true skips the price check, so a null value still requires a
        // price.
        if (isPriceRequired) {
            // Neither a parsed price nor price text leads to hidePrice; text without a parsed
            // Price leads to clearDescription and navigateBack.
            if (model.evlaDorCreation()?.price == null &&
                model.evlaDorCreation()?.warranty.isNullOrEmpty()
            ) {
                presenter.viewState.hidePrice()
                return false
            }
            if (model.evlaDorCreation()?.price == null) {
                presenter.viewState.clearDescription()
                presenter.viewState.navigateBack()
                return false
            }
        }
        // Posted only when every check passed.
        EventBus.post(ProductChangedEvent())
        return true
    }

    /**
     * Pairs the changed spinner's new position with the other spinner's current one. For example,
     * if the from spinner moves to 3 while the to spinner sits at 7, items 3 and 7 are read, and
     * their Time.value entries go into weightOptions 0 and 1.
     */
    fun onCallTimeSelected(parent: AdapterView<*>, position: Int) {
        val (fromPosition, toPosition) = if (parent === callFromView) {
            position to callToView.selectedItemPosition
        } else {
            callFromView.selectedItemPosition to position
        }
        val presenter = presenter()
        val fromValue = callFromView.adapter.getItem(fromPosition) as Time
        val toValue = callToView.adapter.getItem(toPosition) as Time
        val model = presenter.offerModel
        val currentFrom = model.evlaDorCreation()?.weightOptions?.get(0)
        val currentTo = model.evlaDorCreation()?.weightOptions?.get(1)
        if (model.isInitialized() || currentFrom != null || currentTo != null) {
            model.evlaDorCreation()?.weightOptions!![0] = fromValue.value
            model.evlaDorCreation()?.weightOptions!![1] = toValue.value
        }
    }

    /**
     * Focusing the second phone field shows the phone container. phoneInputWatcher is attached
     * while a field has focus and removed when it loses focus. A field left holding only the
     * prefix or "+" is then emptied.
     */
    fun onPhoneFocusChanged(view: View?, hasFocus: Boolean) {
        if (view === phoneTwoView && hasFocus) {
            phoneContainer.visibility = View.VISIBLE
        }
        if (view is EditText) {
            val editText = view as EditText?
            if (hasFocus) {
                editText?.addTextChangedListener(phoneInputWatcher)
            } else {
                editText?.removeTextChangedListener(phoneInputWatcher)
                // The trim drops spaces and control characters at both ends before the comparison.
                val phoneNumber = editText?.text.toString().trim { it <= ' ' }
                // a field holding nothing but the dialling prefix counts as empty
                if (phoneNumber.equals("+375", ignoreCase = true) ||
                    phoneNumber.equals("+", ignoreCase = true)
                ) {
                    // The cast types the null so the CharSequence overload of setText is chosen,
                    // and the field ends up empty.
                    editText!!.setText(null as String?)
                }
            }
        }
    }

    /**
     * With a product, this shows its name, description and header image and relabels the button to
     * pick another product. With null, it restores the prompt texts. Both branches set the
     * placeholder image.
     */
    fun bindProduct(product: Product?) {
        if (product != null) {
            choosenProductTitleView.text =
                    getString(R.string.text_add_delivery_order_product_sell_title, product.name)
            chooseProductDescriptionView.text = product.description
            chooseProductDescriptionView.visibility = View.VISIBLE
            chooseProductView.setText(R.string.label_add_second_offer_choose_another_product)
            // The placeholder stays visible until Glide finishes loading the header image into the
            // view.
            choosenProductImageView.setImageResource(R.drawable.ic_placeholder_image_dark)
            PriceUtils.getGlideImageLoader(requireContext())
                .load(product.images?.header)
                .into(choosenProductImageView)
        } else {
            choosenProductTitleView.setText(R.string.text_add_second_offer_choose_product_for_sell)
            chooseProductDescriptionView.setText(R.string.text_add_second_offer_choose_product_for_sell_description)
            chooseProductView.setText(R.string.label_add_second_offer_choose_product)
            choosenProductImageView.setImageResource(R.drawable.ic_placeholder_image_dark)
        }
    }

    /**
     * Hides the town-search progress bar that the dropdown's dismiss listener also hides.
     */
    override fun hideLoading() {
        progressSearchTownsView.visibility = View.GONE
    }

    /**
     * Shows the description-limits message; validateForm uses it when defect is shorter than 10.
     */
    override fun showTitleError() = showMessage(R.string.message_error_input_description_limits)

    /**
     * Shows the input-name message; validateForm uses it when packaging is blank.
     */
    override fun showDescriptionEmpty() = showMessage(R.string.message_error_input_name)

    /**
     * Shows the input-description message; validateForm uses it when defect is empty.
     */
    override fun showProgressDialog() = showMessage(R.string.message_error_input_description)

    /**
     * Shows the choose-product message; validateForm uses it when no product is set.
     */
    override fun showNextStep() = showMessage(R.string.message_error_choose_product)

    /**
     * If priceWatcher is attached, this also fires setPrice(null) and clears the presenter's
     * parsed price.
     */
    fun setPriceText(s: String?) {
        priceView.setText(s)
    }

    /**
     * Updates the label and colours only while the fragment is attached and visible, but always
     * stores the value as the model's quantity.
     */
    inner class ConditionProgressListener : BubbleSeekBar.OnProgressChangedListener() {

        override fun onProgressChanged(value: Int) {
            if (isAttachedAndVisible) {
                // condition is rated out of 10
                conditionValueView.text = getString(
                    R.string.text_add_second_offer_product_condition,
                    value,
                    10
                )
                // Thumb, second track and bubble all take the same colour for the value.
                conditionBarView.setThumbColor(
                    PriceUtils.getRatingColor(
                        requireContext(),
                        value
                    )
                )
                conditionBarView.setSecondTrackColor(
                    PriceUtils.getRatingColor(
                        requireContext(),
                        value
                    )
                )
                conditionBarView.setBubbleColor(PriceUtils.getRatingColor(requireContext(), value))
            }
            val model = presenter().offerModel
            if (model.isInitialized()) {
                model.evlaDorCreation()?.quantity = value
            }
        }
    }
}
