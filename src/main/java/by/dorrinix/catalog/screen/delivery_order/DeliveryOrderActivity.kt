/*
 * Displays one delivery order passed to the screen as a DeliveryInfo2 parcelable under the intent
 * key "KEY_DELIVERY_ORDER_INFO". onCreate inflates the layout, resolves every view, sets the
 * content view and configures the toolbar, then copies the order's fields into the form. Optional
 * sections are switched with show or gone, depending on whether their value is present. The repeat
 * button hands clicks to RepeatDeliveryClickListener, and the result launcher routes returned
 * results to DeliveryOrderResultCallback; both receive this activity.
 */
package by.dorrinix.catalog.screen.delivery_order

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.format.DeliveryTextFormatter
import by.dorrinix.catalog.core.format.EvlaDorFormatter
import by.dorrinix.catalog.ui.base.activity.BaseActivity
import by.dorrinix.catalog.ui.view.OnlinerAutoCompleteTextView
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import by.dorrinix.core.common.widget.TextInputEditTextAutofill
import com.google.android.material.appbar.AppBarLayout
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import navigation.getParcelableExtraCompat
import app.delivery.model2.DeliveryInfo2
import ui.util.gone
import ui.util.show
import views.ViewFinder

/**
 * All form state lives in the views. Nothing is kept in fields beyond the view references and the
 * launcher.
 */
class DeliveryOrderActivity : BaseActivity() {

    /**
     * The lateinit view references are assigned only in onCreate. Reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var statusView: TextInputEditTextAutofill
    private lateinit var dateOrderView: TextInputEditTextAutofill
    private lateinit var numberOfOrderContainer: OnlinerInputLayout
    private lateinit var numberOfOrderView: TextInputEditTextAutofill
    private lateinit var fioView: TextInputEditTextAutofill
    private lateinit var emailView: TextInputEditTextAutofill
    private lateinit var phoneView: TextInputEditTextAutofill
    private lateinit var cityToView: TextInputEditTextAutofill
    private lateinit var cityView: OnlinerAutoCompleteTextView
    private lateinit var streetView: TextInputEditTextAutofill
    private lateinit var houseView: TextInputEditTextAutofill
    private lateinit var housingContainer: OnlinerInputLayout
    private lateinit var housingView: TextInputEditTextAutofill
    private lateinit var apartmentContainer: OnlinerInputLayout
    private lateinit var apartmentView: TextInputEditTextAutofill
    private lateinit var courierDateView: EditText
    private lateinit var courierTimeView: EditText
    private lateinit var noteView: OnlinerAutoCompleteTextView
    private lateinit var noteContainer: OnlinerInputLayout
    private lateinit var repeatDeliveryContainer: FrameLayout

    /**
     * The launcher is registered as a property initializer, so registration happens during
     * construction. The Activity Result API requires registration before the activity reaches
     * STARTED, and registering later would throw.
     */
    val resultLauncher = registerForActivityResult(StartActivityForResult(),
            DeliveryOrderResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent and attachToRoot false. This lets every view be
        // looked up on the detached tree before setContentView. The root must be a
        // CoordinatorLayout, because of the cast when it is set as content.
        val view = layoutInflater.inflate(R.layout.activity_delivery_order, null, false)

        // Every view of the layout must exist; a missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T =
            ViewFinder.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views looked up without keeping the result are only checked for presence. A missing one
        // fails here, in onCreate, rather than later.
        findRequired<ViewAnimator>(R.id.animator)
        apartmentContainer = findRequired<OnlinerInputLayout>(R.id.apartmentContainer)
        apartmentView = findRequired<TextInputEditTextAutofill>(R.id.apartmentView)
        findRequired<AppBarLayout>(R.id.appbar)
        findRequired<OnlinerInputLayout>(R.id.cityContainer)
        findRequired<OnlinerInputLayout>(R.id.cityDeliveryToContainer)
        cityToView = findRequired<TextInputEditTextAutofill>(R.id.cityToView)
        cityView = findRequired<OnlinerAutoCompleteTextView>(R.id.cityView)
        findRequired<NestedScrollView>(R.id.content)
        findRequired<OnlinerInputLayout>(R.id.courierDateContainer)
        courierDateView = findRequired<EditText>(R.id.courierDateView)
        courierTimeView = findRequired<EditText>(R.id.courierTimeView)
        findRequired<OnlinerInputLayout>(R.id.dateOrderContainer)
        dateOrderView = findRequired<TextInputEditTextAutofill>(R.id.dateOrderView)
        findRequired<OnlinerInputLayout>(R.id.emailContainer)
        emailView = findRequired<TextInputEditTextAutofill>(R.id.emailView)
        findRequired<OnlinerInputLayout>(R.id.fioContainer)
        fioView = findRequired<TextInputEditTextAutofill>(R.id.fioView)
        findRequired<OnlinerInputLayout>(R.id.houseContainer)
        houseView = findRequired<TextInputEditTextAutofill>(R.id.houseView)
        housingContainer = findRequired<OnlinerInputLayout>(R.id.housingContainer)
        housingView = findRequired<TextInputEditTextAutofill>(R.id.housingView)
        noteContainer = findRequired<OnlinerInputLayout>(R.id.noteContainer)
        noteView = findRequired<OnlinerAutoCompleteTextView>(R.id.noteView)
        numberOfOrderContainer = findRequired<OnlinerInputLayout>(R.id.numberOfOrderContainer)
        numberOfOrderView = findRequired<TextInputEditTextAutofill>(R.id.numberOfOrderView)
        findRequired<OnlinerInputLayout>(R.id.phoneContainer)
        phoneView = findRequired<TextInputEditTextAutofill>(R.id.phoneView)
        repeatDeliveryContainer = findRequired<FrameLayout>(R.id.repeatDeliveryContainer)
        // The button is needed only to attach its listener, so it stays local instead of becoming
        // a field.
        val repeatDeliveryOrder = findRequired<Button>(R.id.repeatDeliveryOrder)
        findRequired<OnlinerInputLayout>(R.id.statusContainer)
        statusView = findRequired<TextInputEditTextAutofill>(R.id.statusView)
        findRequired<OnlinerInputLayout>(R.id.streetContainer)
        streetView = findRequired<TextInputEditTextAutofill>(R.id.streetView)
        toolbar = findRequired<Toolbar>(R.id.toolbar)
        // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
        setContentView(view as CoordinatorLayout)
        // The listener receives the activity itself, so it can act on this screen when the button
        // is tapped.
        repeatDeliveryOrder.setOnClickListener(RepeatDeliveryClickListener(this))
        // The toolbar becomes the action bar first; the calls below configure that bar and are
        // skipped when it is null.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        supportActionBar?.setTitle(R.string.title_delivery_order_info)

        // Without the extra, the whole block is skipped. Every field keeps the text from the
        // layout, and every optional container keeps its layout-defined visibility.
        intent.getParcelableExtraCompat("KEY_DELIVERY_ORDER_INFO", DeliveryInfo2::class.java)?.let { delivery ->
            statusView.setText(delivery.title)
            // A null end date leaves the field untouched rather than clearing it. The same holds
            // for the start date and both city labels below.
            delivery.endDate?.let { endDate ->
                dateOrderView.setText(DeliveryTextFormatter.dottedDateFormat.format(endDate))
            }
            // The comparison with true treats null and empty alike. A subtitle of null or "" hides
            // the container, while "A-17" shows it and fills the field. The housing, apartment and
            // note sections follow the same rule.
            if (delivery.subtitle?.isNotEmpty() == true) {
                show(numberOfOrderContainer)
                numberOfOrderView.setText(delivery.subtitle)
            } else {
                gone(numberOfOrderContainer)
            }
            fioView.setText(delivery.note)
            emailView.setText(delivery.address)
            phoneView.setText(delivery.phone)
            // City labels are built by EvlaDorFormatter from the city object and this activity as
            // context, not taken as raw text.
            delivery.altCityDelivery?.let { city ->
                cityView.setText(EvlaDorFormatter.getDeliveryCityLabel(this, city))
            }
            streetView.setText(delivery.comment)
            houseView.setText(delivery.timeText)
            if (delivery.dateText?.isNotEmpty() == true) {
                show(housingContainer)
                housingView.setText(delivery.dateText)
            } else {
                gone(housingContainer)
            }
            if (delivery.extraText?.isNotEmpty() == true) {
                show(apartmentContainer)
                apartmentView.setText(delivery.extraText)
            } else {
                gone(apartmentContainer)
            }
            delivery.startDate?.let { startDate ->
                courierDateView.setText(DeliveryTextFormatter.dottedDateFormat.format(startDate))
            }
            // When time is null, setText(null) shows empty text, so this field is cleared rather
            // than left unchanged.
            courierTimeView.setText(delivery.time?.text)
            if (delivery.code?.isNotEmpty() == true) {
                show(noteContainer)
                noteView.setText(delivery.code)
            } else {
                gone(noteContainer)
            }
            delivery.cityDelivery?.let { city ->
                cityToView.setText(EvlaDorFormatter.getDeliveryCityLabel(this, city))
            }
            // The repeat section is visible only when the order's selected flag is true; otherwise
            // it is hidden.
            if (!delivery.selected) {
                gone(repeatDeliveryContainer)
            } else {
                show(repeatDeliveryContainer)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow, shown as a close icon, closes the screen and
        // consumes the event; other items go to the default handling.
        if (item.itemId == android.R.id.home) {
            // finish() ends this activity and returns to the previous screen in the back stack.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        const val DEFAULT_CODE = 0
    }
}
