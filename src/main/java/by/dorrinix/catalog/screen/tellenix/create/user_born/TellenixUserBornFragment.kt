/*
 * Collects where the user was born and their registration address (city, street, building,
 * housing, apartment) for one step of a card-creation flow, then hands the typed building, housing
 * and apartment to the presenter. Places are not typed in: tapping a field opens a search screen
 * through an activity-result launcher, and each result goes to a result callback with its own
 * index. The Moxy presenter drives the screen through the view methods, which open further
 * searches, fill or clear fields, show errors and run a countdown. The hosting activity, reached
 * as a CreateCardActivityView, owns the Next button, so this fragment enables or disables that
 * button rather than a button of its own.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_born

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.base.BaseMvpFragment
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.tellenix.create.card.CardStepSubscriber
import by.dorrinix.catalog.screen.tellenix.create.card.CreateCardActivityView
import by.dorrinix.catalog.screen.tellenix.create.creating_state.TellenixCreatingStateActivity
import api.errors.BadRequestException
import api.errors.ConflictException
import api.errors.ForbiddenException
import api.errors.DetailedException
import api.errors.MultipleErrorsException
import api.errors.NotAllowedException
import api.errors.TooManyRequestsException
import api.errors.ValidationException
import by.dorrinix.catalog.screen.tellenix.search.city.SearchCityActivity
import by.dorrinix.catalog.screen.tellenix.search.country.SearchCountryActivity
import by.dorrinix.catalog.screen.tellenix.search.street.SearchStreetActivity
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import by.dorrinix.core.common.textwatcher.ViewErrorClearingWatcher
import by.dorrinix.core.common.widget.TextInputEditTextAutofill
import com.google.android.material.switchmaterial.SwitchMaterial
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import renvitix.RenviTix
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.inject
import ui.util.getTextString
import ui.util.gone
import ui.util.hideKeyboard
import ui.util.isTextEmpty
import ui.util.show
import viewutil.isDisplayed

/**
 * Besides being the presenter's view, the fragment is a CardStepSubscriber, so the host activity
 * calls onNextPressed and onBackPressed on it.
 */
class TellenixUserBornFragment : BaseMvpFragment(), TellenixUserBornView, CardStepSubscriber {

    @InjectPresenter
    lateinit var presenter: TellenixUserBornPresenter

    /**
     * Koin resolves the presenter lazily, and providePresenter hands this instance to Moxy, so the
     * presenter comes from the Koin graph.
     */
    val presenterProvider: Lazy<TellenixUserBornPresenter> = inject()

    /**
     * The launchers are registered in property initializers, that is, while the fragment is
     * constructed, because registerForActivityResult must be called before the fragment reaches
     * the CREATED state. The six launchers differ only in the index (0 to 5) they pass to a new
     * TellenixUserBornResultCallback along with this fragment.
     */
    val bornCountryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            TellenixUserBornResultCallback(this, 0).onActivityResult(result)
        }
    val registrationCountryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            TellenixUserBornResultCallback(this, 1).onActivityResult(result)
        }
    val bornCityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            TellenixUserBornResultCallback(this, 2).onActivityResult(result)
        }
    val registrationCityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            TellenixUserBornResultCallback(this, 3).onActivityResult(result)
        }
    val streetLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            TellenixUserBornResultCallback(this, 4).onActivityResult(result)
        }
    val creatingStateLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            TellenixUserBornResultCallback(this, 5).onActivityResult(result)
        }

    /**
     * Set only when the host activity implements CreateCardActivityView; otherwise every call made
     * through it is skipped.
     */
    var cardListener: CreateCardActivityView? = null

    lateinit var dataLayout: ConstraintLayout
    lateinit var headerLayout: ConstraintLayout
    lateinit var divider: View
    lateinit var dividerShadow: View
    lateinit var userDivider: TextView
    lateinit var userBornTitle: TextView
    lateinit var userBornLayout: OnlinerInputLayout
    lateinit var userBorn: TextInputEditTextAutofill
    lateinit var userRegistrationTitle: TextView
    lateinit var userCityLayout: OnlinerInputLayout
    lateinit var userRegistrationCity: TextInputEditTextAutofill
    lateinit var userStreetLayout: OnlinerInputLayout
    lateinit var userRegistrationStreet: TextInputEditTextAutofill
    lateinit var userBuildingLayout: OnlinerInputLayout
    lateinit var userRegistrationBuilding: TextInputEditTextAutofill
    lateinit var userHousingLayout: OnlinerInputLayout
    lateinit var userHousing: TextInputEditTextAutofill
    lateinit var userApartmentLayout: OnlinerInputLayout
    lateinit var userApartment: TextInputEditTextAutofill
    lateinit var userLicense: TextView
    lateinit var userPrivacy: TextView
    lateinit var userLicenseSwitch: SwitchMaterial
    lateinit var userContractTime: TextView
    lateinit var scrollView: ScrollView
    lateinit var overlapView: View
    lateinit var progressView: MaterialProgressBar

    /**
     * Kept in fields so that onDestroyView can detach the same instances that onViewCreated
     * attached.
     */
    var bornWatcher: ViewErrorClearingWatcher? = null
    var cityWatcher: ViewErrorClearingWatcher? = null
    var streetWatcher: ViewErrorClearingWatcher? = null
    var buildingWatcher: ViewErrorClearingWatcher? = null
    var housingWatcher: ViewErrorClearingWatcher? = null
    var apartmentWatcher: ViewErrorClearingWatcher? = null

    /**
     * Set once by showTimerFinished and never reset here. Afterwards the error and success paths
     * leave the Next button disabled instead of re-enabling it.
     */
    var timedOut: Boolean = false

    @ProvidePresenter
    fun providePresenter(): TellenixUserBornPresenter = presenterProvider.value

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement CreateCardActivityView gets no subscription, and the
        // fragment then never receives Next or Back presses.
        if (context is CreateCardActivityView) {
            cardListener = context
            context.addStepSubscriber(this)
        }
    }

    override fun onDetach() {
        super.onDetach()

        // Unsubscribes before the reference is dropped, so the activity stops sending step events
        // to a detached fragment.
        cardListener?.removeStepSubscriber(this)
        cardListener = null
    }

    override fun onDestroyView() {
        // The watchers are removed before super.onDestroyView, while the lateinit views are still
        // assigned from the current view.
        userBorn.removeTextChangedListener(bornWatcher)
        userRegistrationCity.removeTextChangedListener(cityWatcher)
        userRegistrationStreet.removeTextChangedListener(streetWatcher)
        userRegistrationBuilding.removeTextChangedListener(buildingWatcher)
        userHousing.removeTextChangedListener(housingWatcher)
        userApartment.removeTextChangedListener(apartmentWatcher)

        super.onDestroyView()
    }

    override fun onBackPressed() {
        cardListener?.closeScreen()
    }

    override fun navigateToCreatingState() {
        cardListener?.navigateToCreatingState()
    }

    /**
     * A non-empty message wins over messageRes, and the general error string is used when neither
     * is given.
     */
    override fun showErrorMessage(messageRes: Int?, message: String?) {
        setLoading(false)
        // Re-enables Next after a failed request unless the countdown has run out.
        cardListener?.setNextButtonEnabled(!timedOut)

        val messageString = when {
            !message.isNullOrEmpty() -> message
            messageRes != null -> getString(messageRes)
            else -> getString(R.string.message_error_general)
        }
        showSnackbar(0, messageString)
    }

    /**
     * Each error type maps to one field layout, for example a ConflictException shows under the
     * building field. Types not listed set no error.
     */
    override fun showApiError(errors: MultipleErrorsException) {
        setLoading(false)
        cardListener?.setNextButtonEnabled(!timedOut)
        var focusedView: View? = null
        for (error in errors.errors.orEmpty()) {
            val view = when (error) {
                is BadRequestException -> userBornLayout
                is ForbiddenException -> userCityLayout
                is NotAllowedException -> userStreetLayout
                is ConflictException -> userBuildingLayout
                is TooManyRequestsException -> userHousingLayout
                is ValidationException -> userApartmentLayout
                else -> null
            }
            // The error's own message is used if present, else its detail.
            view?.setError((error as DetailedException).message ?: error.detail)
            // Overwritten on each error, so the scroll target is the field of the last error in
            // the list, or none if the last one maps to no field.
            focusedView = view
        }
        focusedView?.let {
            scrollView.scrollTo(0, it.bottom)
        }
    }

    /**
     * Hides or shows the birth group and the registration group separately, then changes the
     * paddings so that the gap between the sections follows what is visible.
     */
    override fun setFieldsState(isBornActive: Boolean, isRegistrationActive: Boolean) {
        divider.isVisible = isBornActive
        userBornTitle.isVisible = isBornActive
        userBornLayout.isVisible = isBornActive

        dividerShadow.isVisible = isRegistrationActive
        userRegistrationTitle.isVisible = isRegistrationActive
        userCityLayout.isVisible = isRegistrationActive
        userStreetLayout.isVisible = isRegistrationActive
        userBuildingLayout.isVisible = isRegistrationActive
        userDivider.isVisible = isRegistrationActive
        userHousingLayout.isVisible = isRegistrationActive
        userApartmentLayout.isVisible = isRegistrationActive

        // Paddings are 24dp or 8dp, converted to pixels with the system density
        val headerBottomPadding =
            (if (isBornActive) Resources.getSystem().displayMetrics.density * 24.0f
            else Resources.getSystem().displayMetrics.density * 8.0f).roundToInt()
        val dataLayoutTopPadding =
            (if (isRegistrationActive) Resources.getSystem().displayMetrics.density * 24.0f
            else Resources.getSystem().displayMetrics.density * 8.0f).roundToInt()

        headerLayout.setPadding(
            headerLayout.paddingLeft,
            headerLayout.paddingTop,
            headerLayout.paddingRight,
            headerBottomPadding
        )

        dataLayout.setPadding(
            dataLayout.paddingLeft,
            dataLayoutTopPadding,
            dataLayout.paddingRight,
            dataLayout.paddingBottom
        )
    }

    /**
     * Splits milliseconds into whole minutes and the remaining seconds. For example, 125000 ms
     * gives 2 minutes and 125 - 120 = 5 seconds, shown as "02:05".
     */
    override fun updateTimer(timeInMs: Long) {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeInMs)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timeInMs) - TimeUnit.MINUTES.toSeconds(
            minutes
        )

        userContractTime.text =
            getString(R.string.tellenix_finish_timer, String.format("%02d:%02d", minutes, seconds))
    }

    /**
     * The creating-state screen is opened only while the fragment is attached to a context, and
     * its result returns through the launcher with index 5.
     */
    override fun showSuccess() {
        setLoading(false)
        cardListener?.setNextButtonEnabled(!timedOut)

        val context = context ?: return
        val intent = TellenixCreatingStateActivity.createIntent(context)
        creatingStateLauncher.launch(intent)
    }

    /**
     * Despite the parameter name, only the city field is filled; the street field is left
     * unchanged.
     */
    override fun showCityAndStreetUpdated(registrationInformation: String) {
        userRegistrationCity.setText(registrationInformation)
    }

    override fun showCityLabel(bornInformation: String) {
        userBorn.setText(bornInformation)
    }

    /**
     * Opens city search inside the given country. The extras are read by key ("title",
     * "enable_search", "country_code"), and isBorn picks the launcher, so the result comes back
     * with index 2 (birth) or 3 (registration).
     */
    override fun showCountry(countryCode: String?, countryName: String?, enableSearch: Boolean, isBorn: Boolean) {
        val context = context ?: return
        val intent = Intent(context, SearchCityActivity::class.java).apply {
            putExtra("title", countryName)
            putExtra("enable_search", enableSearch)
            putExtra("country_code", countryCode)
        }
        if (isBorn) bornCityLauncher.launch(intent) else registrationCityLauncher.launch(intent)
    }

    /**
     * Clears the fields below the registration city: street, building, housing and apartment. The
     * city field itself is kept.
     */
    override fun showFormChanged() {
        userRegistrationStreet.setText("")
        userRegistrationBuilding.setText("")
        userHousing.setText("")
        userApartment.setText("")
    }

    /**
     * Street search is keyed by the city id, which may be null, and returns through the street
     * launcher with index 4.
     */
    override fun proceedWithCity(cityId: String?) {
        val context = context ?: return
        val intent = Intent(context, SearchStreetActivity::class.java).apply {
            putExtra("city_id", cityId)
        }
        streetLauncher.launch(intent)
    }

    /**
     * Next is disabled first, so it cannot be pressed again while the overlay is shown.
     */
    override fun showLoading() {
        cardListener?.setNextButtonEnabled(false)
        setLoading(true)
    }

    /**
     * When the countdown ends, the timer text becomes a link whose click closes the whole screen,
     * and Next stays disabled from then on.
     */
    override fun showTimerFinished() {
        timedOut = true

        context?.let {
            RenviTix.setLinkClickHandler(userContractTime, it.getString(R.string.tellenix_finish_user_timeout), false) {
                cardListener?.closeScreen()
            }
            // Without LinkMovementMethod the link spans in the TextView would not react to taps.
            userContractTime.movementMethod = LinkMovementMethod.getInstance()
        }

        cardListener?.setNextButtonEnabled(false)
    }

    /**
     * The overlay and the progress bar are always shown or hidden together.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            overlapView.show()
            progressView.show()
        } else {
            overlapView.gone()
            progressView.gone()
        }
    }

    /**
     * Binds every field by id and wires the three tappable address fields to their searches. Text
     * watchers and link handlers are added later, in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, inpState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_tellenix_user_born, container, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        with(view) {
            // The results of these lookups are discarded; they only check that the layout contains
            // those views.
            requireChild<Barrier>(R.id.address_barrier)
            requireChild<TextView>(R.id.tellenix_finish_subtitle)
            requireChild<TextView>(R.id.tellenix_finish_title)
            dataLayout = requireChild(R.id.data_layout)
            divider = requireChild(R.id.divider)
            requireChild<View>(R.id.divider2)
            requireChild<View>(R.id.divider3)
            dividerShadow = requireChild(R.id.divider_shadow)
            headerLayout = requireChild(R.id.header_layout)
            overlapView = requireChild(R.id.overlap)
            progressView = requireChild(R.id.progress)
            scrollView = requireChild(R.id.scroll_view)
            userApartment = requireChild(R.id.user_apartment)
            userApartmentLayout = requireChild(R.id.user_apartment_layout)
            userBornLayout = requireChild(R.id.user_born_layout)
            userBorn = requireChild(R.id.user_born_text)
            userBornTitle = requireChild(R.id.user_born_title)
            userBuildingLayout = requireChild(R.id.user_building_layout)
            userCityLayout = requireChild(R.id.user_city_layout)
            userContractTime = requireChild(R.id.user_contract_time)
            userDivider = requireChild(R.id.user_divider)
            userHousing = requireChild(R.id.user_housing)
            userHousingLayout = requireChild(R.id.user_housing_layout)
            userLicense = requireChild(R.id.user_license)
            userLicenseSwitch = requireChild(R.id.user_license_switch)
            userPrivacy = requireChild(R.id.user_privacy)
            userRegistrationBuilding = requireChild(R.id.user_registration_building)
            userRegistrationCity = requireChild(R.id.user_registration_city)
            userRegistrationStreet = requireChild(R.id.user_registration_street)
            userRegistrationTitle = requireChild(R.id.user_registration_title)
            userStreetLayout = requireChild(R.id.user_street_layout)

            userBorn.setOnClickListener { openBornCountrySearch() }
            userRegistrationCity.setOnClickListener { openRegistrationCountrySearch() }
            // Street taps go to a separate listener object that gets this fragment and the value
            // 2, unlike the lambdas used for the other two fields.
            userRegistrationStreet.setOnClickListener(TellenixUserBornClickListener(this@TellenixUserBornFragment, 2))
        }

        return view
    }

    /**
     * The two strings are passed to the country search screen, and its result returns through the
     * launcher with index 0.
     */
    fun openBornCountrySearch() {
        val context = context ?: return

        val registration = context.getString(R.string.tellenix_finish_user_born)
        val stringExtra = context.getString(R.string.tellenix_finish_user_born_search)

        SearchCountryActivity.createIntent(context, registration, stringExtra).also {
            bornCountryLauncher.launch(it)
        }
    }

    /**
     * Same as the birth search but with the registration strings, and the result returns through
     * the launcher with index 1.
     */
    fun openRegistrationCountrySearch() {
        val context = context ?: return

        val registration = context.getString(R.string.tellenix_finish_user_registration)
        val stringExtra = context.getString(R.string.tellenix_finish_user_registration_search)

        SearchCountryActivity.createIntent(context, registration, stringExtra).also {
            registrationCountryLauncher.launch(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        context?.let {
            // Makes the license text's links open in an external viewer.
            RenviTix.setLinkClickHandler(userLicense, it.getString(R.string.tellenix_finish_user_license), false) { link ->
                try {
                    it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                } catch (e: ActivityNotFoundException) {
                    // No app on the device can view the link; the tap is ignored.
                }
            }
            // Required so that taps on the license link spans are delivered to the click handler.
            userLicense.movementMethod = LinkMovementMethod.getInstance()

            // Same link handling for the privacy text.
            RenviTix.setLinkClickHandler(userPrivacy, it.getString(R.string.tellenix_finish_user_privacy), false) { link ->
                try {
                    it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                } catch (e: ActivityNotFoundException) {
                    // No app on the device can view the link; the tap is ignored.
                }
            }
            userPrivacy.movementMethod = LinkMovementMethod.getInstance()
        }

        // Each watcher is bound to the layout of its own field.
        bornWatcher = ViewErrorClearingWatcher(userBornLayout)
        cityWatcher = ViewErrorClearingWatcher(userCityLayout)
        streetWatcher = ViewErrorClearingWatcher(userStreetLayout)
        buildingWatcher = ViewErrorClearingWatcher(userBuildingLayout)
        housingWatcher = ViewErrorClearingWatcher(userHousingLayout)
        apartmentWatcher = ViewErrorClearingWatcher(userApartmentLayout)

        // Editing a field, including through setText from the presenter, runs its watcher on that
        // field's layout.
        userBorn.addTextChangedListener(bornWatcher)
        userRegistrationCity.addTextChangedListener(cityWatcher)
        userRegistrationStreet.addTextChangedListener(streetWatcher)
        userRegistrationBuilding.addTextChangedListener(buildingWatcher)
        userHousing.addTextChangedListener(housingWatcher)
        userApartment.addTextChangedListener(apartmentWatcher)

        // Sets the step title with the format arguments 2 and 3, and the button titles with an
        // empty first title and the sign label second.
        cardListener?.setStepTitle(getString(R.string.label_add_second_offer_step, 2, 3))
        cardListener?.setButtonTitles("", getString(R.string.tellenix_sign_button))
        // Every change of the license switch is passed to the presenter; this fragment does not
        // check the switch itself.
        userLicenseSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.onLicenseChecked(isChecked)
        }
    }

    /**
     * Checks the four required fields in order from top to bottom. Because validateField
     * overwrites focusedView, the scroll goes to the lowest empty field.
     */
    override fun onNextPressed() {
        var focusedView: View? = null
        var isValid = true

        fun validateField(isEmpty: Boolean, layout: OnlinerInputLayout, view: View, errorId: Int) {
            // Hidden fields are skipped, so a section hidden by setFieldsState never blocks Next.
            if (isEmpty && layout.isDisplayed()) {
                layout.setError(errorId)
                isValid = false
                focusedView = view
            }
        }

        validateField(userBorn.isTextEmpty(), userBornLayout, userBorn,
            R.string.tellenix_country_born_not_selected
        )
        validateField(userRegistrationCity.isTextEmpty(), userCityLayout, userRegistrationCity,
            R.string.tellenix_country_registration_not_selected
        )
        validateField(userRegistrationStreet.isTextEmpty(), userStreetLayout, userRegistrationStreet,
            R.string.tellenix_street_not_selected
        )
        validateField(userRegistrationBuilding.isTextEmpty(), userBuildingLayout, userRegistrationBuilding,
            R.string.tellenix_buiding_not_selected
        )

        focusedView?.let {
            scrollView.scrollTo(0, it.bottom)
        }

        // Housing and apartment are not required; they are read and passed on along with the
        // building. The chosen places are not passed here.
        if (isValid) {
            activity?.hideKeyboard()

            val building = userRegistrationBuilding.getTextString()
            val housing = userHousing.getTextString()
            val apartment = userApartment.getTextString()

            presenter.finishCreate(building, housing, apartment)
        }
    }
}
