/*
 * Shows and edits the price and delivery-cost page of a multi-page creation flow, backed by a Moxy
 * presenter that holds the shared creation model. The presenter paints state through the view
 * methods (showEvlaDor, showPrice, showTotals and the error methods). The fragment writes input
 * back into the model through two text watchers and saveInputs, which runs on pause and at the
 * start of validation. showEvlaDor rebuilds the delivery switch, city dropdown, weight spinner and
 * parcel checkbox from the model and loaded resources. All view access goes through binding, which
 * is non-null only between onCreateView and onDestroyView.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addcost

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dorsavel.DropdownAdapter
import ui.extensions.fadeOut
import app.base.BaseMvpFragment
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.Resources
import by.dorrinix.catalog.core.backend.entity.delivery.WeightRange
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.format.EvlaDorFormatter
import by.dorrinix.catalog.screen.add_evlador.AddEvlaDorActivity
import by.dorrinix.catalog.screen.add_evlador.EvlaDorCreation
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import catalog.delivery.CityDeliveryAdapter
import by.dorrinix.catalog.databinding.FragmentAddCostBinding
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject
import price.util.PriceUtils
import util.ViewUtils

class AddCostFragment : BaseMvpFragment(),
    AddCostView,
    AddEvlaDorActivity.EvlaDorPage {
    /**
     * Filled in by the presenter binder, which takes the instance from presenterProvider; Koin
     * resolves it lazily, on first access to the Lazy value.
     */
    @InjectPresenter
    lateinit var addCostPresenter: AddCostPresenter

    val presenterProvider: Lazy<AddCostPresenter> = inject()

    /**
     * Clears the city and price field errors and then always returns true.
     */
    fun onBackPressed(): Boolean {
        clearInputErrors()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates and binds the layout. The binding is kept in the nullable field so that
        // onDestroyView can drop it.
        val view = inflater.inflate(R.layout.fragment_add_cost, container, false)
        val binding = FragmentAddCostBinding.bind(view)
        this.binding = binding
        return binding.root
    }

    /**
     * When the page becomes visible, the model is re-rendered through the presenter's view state.
     * This happens only once interactor.resources() is non-null, so nothing is redrawn here before
     * resources are loaded.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            addCostPresenter.run {
                if (interactor.resources() != null) {
                    viewState.showEvlaDor(
                        creationModel.evlaDorCreation(),
                        interactor.resources()
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! call throws, so view callbacks must not run once the view is
        // destroyed.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Writes the typed city and price text into the model, so leaving the page keeps unsaved
        // input.
        saveInputs()
    }

    override fun showEvlaDor(offer: EvlaDorCreation?, resources: Resources?) {
        // Three cases: null when there is no offer or no product; true when the product allows
        // delivery; false otherwise. The null case leaves the delivery switch exactly as it was.
        val showProduct = when {
            offer?.product == null -> null
            offer != null && offer.product?.isDeliveryAvailable == true -> true
            else -> false
        }
        when (showProduct) {
            true -> {
                (binding!!.sellProductWithDeliveryView.parent as ViewGroup).isEnabled = true
                binding!!.sellProductWithDeliveryView.isEnabled = true
                // This branch is reached only when offer is non-null, so offer!! cannot throw
                // here.
                ViewUtils.setChecked(binding!!.sellProductWithDeliveryView, offer!!.sellWithDelivery)

                setSellWithDeliveryVisible(offer.sellWithDelivery)
                // The second argument tells the shared listener class which switch fired; the
                // unusual-parcel switch passes 1.
                binding!!.sellProductWithDeliveryView.setOnCheckedChangeListener(AddCostCheckedListener(this, 0))
                binding!!.deliveryUnavailableView.visibility = View.GONE
            }
            false -> {
                ViewUtils.setChecked(binding!!.sellProductWithDeliveryView, false)
                binding!!.sellProductWithDeliveryView.isEnabled = false
                (binding!!.sellProductWithDeliveryView.parent as ViewGroup).isEnabled = false

                setSellWithDeliveryVisible(false)
                // With delivery unavailable, no listener is attached, so toggling the disabled
                // switch reaches no handler.
                binding!!.sellProductWithDeliveryView.setOnCheckedChangeListener(null)
                binding!!.deliveryUnavailableView.visibility = View.VISIBLE
            }
            null -> {
                /** DO NOTHING **/
            }
        }

        val cityDelivery = offer?.cityDelivery
        val cityDeliveries = resources?.cityDeliveries ?: emptyList()

        // The watcher is detached while the adapter and text are replaced. Otherwise setText would
        // fire cityTextWatcher, which would clear the chosen city and overwrite condition with the
        // label.
        removeCityWatcher()
        with(binding!!.addDeliveryContainer.deliveryCostCityFromView) {
            setAdapter(
                CityDeliveryAdapter(
                    R.layout.view_simple_dropdown_one_line,
                    requireContext(),
                    cityDeliveries
                )
            )
            if (cityDelivery != null) {
                setText(EvlaDorFormatter.getDeliveryCityLabel(requireContext(), cityDelivery))
                // Puts the caret at the end of the restored label.
                setSelection(text.length)
            }
            onItemClickListener = CityFromClickListener(this@AddCostFragment)
            setOnEditorActionListener(CityFromEditorListener(this@AddCostFragment))
            // the parameter "resources" shadows the fragment's Android resources here
            dropDownHeight = this@AddCostFragment.resources.getDimensionPixelSize(R.dimen.dropdown_min_height)
            setOnDismissListener(AddCostDismissListener(this@AddCostFragment))

            binding!!.addDeliveryContainer.deliveryCostCityFromContainer.error = null
            // Re-attached only after setup, so only edits made from here on reset the chosen city.
            addCityWatcher()
        }

        val selectedWeight: WeightRange? = offer?.weightRange
        var weightRanges: List<WeightRange> = emptyList()
        resources?.weightRanges?.let {
            weightRanges = it
        }
        with(binding!!.addDeliveryContainer.deliveryCostWeightParcel) {
            adapter = DropdownAdapter(requireContext(), weightRanges)
            // Relies on WeightRange equality. With no saved range, or one missing from the list,
            // indexOf gives -1 and the spinner keeps its default position.
            val indexOf = weightRanges.indexOf(selectedWeight)
            if (indexOf != -1) {
                setSelection(indexOf)
            }
            onItemSelectedListener = WeightRangeSelectedListener(this@AddCostFragment)
        }
        ViewUtils.setChecked(
            binding!!.addDeliveryContainer.unusualParcelView,
            offer != null && offer.unusualParcel
        )
        binding!!.addDeliveryContainer.unusualParcelView.setOnCheckedChangeListener(AddCostCheckedListener(this, 1))

        val minPrice = offer?.priceRange?.min
        val maxPrice = offer?.priceRange?.max
        // If either bound is null, showTotals falls back to the formatted empty price.
        showTotals(minPrice, maxPrice)

        val price = offer?.price
        val labelWarranty = offer?.warranty
        // A parsed price takes precedence. Otherwise the raw price text kept in warranty is put
        // back in the field and handed to the presenter to parse again.
        if (price != null) {
            showPrice(price)
        } else if (!TextUtils.isEmpty(labelWarranty)) {
            binding!!.priceView.setText(labelWarranty)
            addCostPresenter.onPriceInput(labelWarranty)
        }

        // Removing before adding means repeated calls leave a single priceTextWatcher attached.
        binding!!.priceView.removeTextChangedListener(priceTextWatcher)
        binding!!.priceView.addTextChangedListener(priceTextWatcher)
        binding!!.addDeliveryContainer.deliveryCostProgressView.visibility = View.GONE
    }

    override fun showPrice(price: Price) {
        binding!!.priceContainer.error = null
        // The watcher is detached while the text is set, so writing the formatted price does not
        // trigger onPriceInput(null).
        binding!!.priceView.removeTextChangedListener(priceTextWatcher)
        binding!!.priceView.setText(PriceUtils.formatPriceAmount(price))
        binding!!.priceView.setSelection(binding!!.priceView.text?.length ?: 0)
        binding!!.priceView.addTextChangedListener(priceTextWatcher)
    }

    /**
     * Shows the missing-price message and also puts it on the price field. validateForm reaches
     * this when there is neither a price nor any price text.
     */
    override fun hideKeyboard() {
        showMessage(R.string.message_error_input_price)
        binding!!.priceContainer.error = getString(R.string.message_error_input_price)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Click and focus handlers share listener classes, told apart by the index argument 0, 1
        // or 2.
        binding!!.sellWithDeliveryContainer.setOnClickListener(AddCostClickListener(this, 0))
        binding!!.addDeliveryContainer.unusualParcelContainer.setOnClickListener(AddCostClickListener(this, 1))
        binding!!.deliveryInfoContainer.setOnClickListener(AddCostClickListener(this, 2))
        binding!!.addDeliveryContainer.deliveryCostCityFromView.setOnFocusChangeListener(AddCostFocusListener(this, 0))
        binding!!.priceView.onFocusChangeListener = AddCostFocusListener(this, 1)
    }

    override fun showProgress() {
        // Runs fadeOut on the delivery-cost progress view; showEvlaDor sets the same view to GONE
        // when it finishes.
        val progressView = binding!!.addDeliveryContainer.deliveryCostProgressView
        fadeOut(progressView)
    }

    /**
     * Sets the choose-correct-city error on the city field and shows the same message.
     * validateForm calls it when delivery is on and the typed city text never resolved to a city.
     */
    override fun clearErrors() {
        binding!!.addDeliveryContainer.deliveryCostCityFromContainer.error =
            getString(R.string.message_error_choose_correct_city_from)
        showMessage(R.string.message_error_choose_correct_city_from)
    }

    /**
     * Looks up the typed text in the dropdown adapter. A match is passed to the presenter and
     * clears the field error; no match shows the choose-correct-city error; empty text only resets
     * the cost range to the empty price. The cast assumes showEvlaDor has already installed a
     * CityDeliveryAdapter.
     */
    fun resolveCityInput() {
        if (!TextUtils.isEmpty(binding!!.addDeliveryContainer.deliveryCostCityFromView.text)) {
            val adapter = binding!!.addDeliveryContainer.deliveryCostCityFromView.adapter as CityDeliveryAdapter
            val cityDelivery =
                adapter.findCity(binding!!.addDeliveryContainer.deliveryCostCityFromView.text.toString())
            if (cityDelivery != null) {
                addCostPresenter.setCityDelivery(cityDelivery)
                binding!!.addDeliveryContainer.deliveryCostCityFromContainer.error = null
            } else {
                binding!!.addDeliveryContainer.deliveryCostCityFromContainer.error =
                    resources.getText(R.string.message_error_choose_correct_city)
            }
        } else {
            showTotals(null, null)
        }
    }

    fun saveInputs() {
        val model = addCostPresenter.creationModel
        // Saves only when the product allows delivery; otherwise neither the city text nor the
        // price text reaches the model here. The city text goes to condition, the price text to
        // warranty, and then the price text is passed to onPriceInput.
        if (model.evlaDorCreation() != null && model.evlaDorCreation()?.product != null && model.evlaDorCreation()
                ?.product?.isDeliveryAvailable == true
        ) {
            addCostPresenter.creationModel.evlaDorCreation()?.condition =
                binding!!.addDeliveryContainer.deliveryCostCityFromView.text.toString()
            addCostPresenter.creationModel.evlaDorCreation()?.warranty =
                binding!!.priceView.text.toString()
            addCostPresenter.onPriceInput(binding!!.priceView.text.toString())
        }
    }

    /**
     * Checks run in order and stop at the first failure: no price and empty warranty text goes to
     * hideKeyboard; price still unparsed shows the incorrect-price error; delivery with no city
     * and no city text goes to showCostError; delivery with text that never resolved to a city goes
     * to clearErrors. Only a form passing all of them returns true.
     */
    override fun validateForm(): Boolean {
        clearInputErrors()
        // Copies field text into the model first (when delivery is available), so the checks below
        // see what is on screen.
        saveInputs()
        with(addCostPresenter) {
            val price1 = creationModel.evlaDorCreation()?.price
            if (price1 == null) {
                val price2 = creationModel.evlaDorCreation()?.warranty
                if (price2 == null || price2.isEmpty()) {
                    viewState.hideKeyboard()
                    return false
                }
            }
            if (creationModel.evlaDorCreation()?.price == null) {
                viewState.showDeliveryOptions(); viewState.showFormReset()
                return false
            } else if (creationModel.evlaDorCreation()
                    ?.sellWithDelivery == true && creationModel.evlaDorCreation()
                    ?.cityDelivery == null && (creationModel.evlaDorCreation()
                    ?.condition == null || creationModel.evlaDorCreation()
                    ?.condition?.isEmpty() == true)
            ) {
                viewState.showCostError()
                return false
            } else if (creationModel.evlaDorCreation()
                    ?.sellWithDelivery == true && creationModel.evlaDorCreation()
                    ?.cityDelivery == null
            ) {
                viewState.clearErrors()
                return false
            }
        }
        return true
    }

    fun clearInputErrors() {
        binding!!.addDeliveryContainer.deliveryCostCityFromContainer.error = null
        binding!!.priceContainer.error = null
    }

    fun addCityWatcher() {
        binding!!.addDeliveryContainer.deliveryCostCityFromView.addTextChangedListener(cityTextWatcher)
    }

    fun setSellWithDeliveryVisible(visible: Boolean) {
        // Shows or hides the nested delivery input block as a whole.
        binding!!.addDeliveryContainer.addDeliveryContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun removeCityWatcher() {
        binding!!.addDeliveryContainer.deliveryCostCityFromView.removeTextChangedListener(cityTextWatcher)
    }

    override fun showDeliveryOptions() {
        binding!!.priceContainer.error = getString(R.string.message_error_not_correct_price)
    }

    override fun showTotals(
        price1: Price?,
        price2: Price?
    ) {
        // Both bounds are needed. For example, a min with a null max shows the empty price rather
        // than half a range.
        if (price1 != null && price2 != null) {
            binding!!.addDeliveryContainer.deliveryCostRangeView.text =
                PriceUtils.formatPriceRange(requireActivity(), price1, price2)
        } else {
            binding!!.addDeliveryContainer.deliveryCostRangeView.text =
                PriceUtils.formatPrice(requireContext(), Price.empty())
        }
    }

    override fun showFormReset() {
        showMessage(R.string.message_error_not_correct_price)
    }

    /**
     * Any edit drops the selected city and stores the raw text as condition. A city counts as
     * chosen again only after setCityDelivery is called with one, for example by resolveCityInput.
     */
    val cityTextWatcher: CallbackTextWatcher = CallbackTextWatcher(onTextChangedCallback = { s: CharSequence, _: Int, _: Int, _: Int ->
        addCostPresenter.setCityDelivery(null)
        addCostPresenter.creationModel.evlaDorCreation()?.condition = s.toString()
        binding!!.addDeliveryContainer.deliveryCostCityFromContainer.error = null
    })

    /**
     * Each edit passes null to onPriceInput; the typed text itself is handed over later, by
     * saveInputs or showEvlaDor.
     */
    val priceTextWatcher: CallbackTextWatcher =
        CallbackTextWatcher(onTextChangedCallback = { _: CharSequence, _: Int, _: Int, _: Int -> addCostPresenter.onPriceInput(null) })
    var binding: FragmentAddCostBinding? = null
    var isPending = false
    /**
     * Used by validateForm when delivery is on and there is neither a chosen city nor any city
     * text.
     */
    override fun showCostError() {
        binding!!.addDeliveryContainer.deliveryCostCityFromContainer.error =
            getString(R.string.message_error_input_city_from)
        showMessage(R.string.message_error_input_city_from)
    }

    override fun hideProgress() {
        // Makes the progress view visible; showEvlaDor sets it back to GONE at the end of
        // rendering.
        binding!!.addDeliveryContainer.deliveryCostProgressView.visibility = View.VISIBLE
    }

    companion object {
        const val INITIAL_VALUE: Int = 0
    }
}
