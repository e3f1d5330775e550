/*
 * Screen for creating or editing a delivery address. It reads the address, default town and screen
 * type from its launch intent, then shows either the passed address or one built by
 * ChangeAddressPresenter, rendered by DeliveryAddressController in a RecyclerView. Save and edit
 * clicks send the controller's current address to the presenter, which answers through the
 * ChangeAddressView callbacks. On success the activity returns the address, with city and address
 * cleared, as its result and finishes. Town and street picker results come back through
 * ChangeAddressResultHandler, which rewrites the controller's address.
 */
package by.dorrinix.catalog.screen.order_checkout.address

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.databinding.ActivityRecyclerWithToolbarProgressBinding
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryAddressController
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import app.delivery.town.DeliveryTownEntity
import ui.util.gone
import ui.util.hideKeyboard
import ui.util.show
import ui.extensions.getParcelableCompat
import intents.getSerializableCompat
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.moxyPresenter
import app.userdata.SaveUserDataModel
import viewanimator.ViewAnimatorController
import di.ScopeProvider

class ChangeAddressActivity : BaseActivity2(),
    ChangeAddressView,
    SaveUserDataModel.SaveUserDataListener,
    DeliveryAddressController.ScrollListener {

    /**
     * The presenter reads the screen type from the intent when Moxy creates it. This is separate
     * from the activity's own createAddressType field, which onCreate reads from the same extra.
     */
    private val presenter by moxyPresenter {
        ScopeProvider.scopeOf(this).get<ChangeAddressPresenter>().apply {
            createAddressType =
                    intent.getSerializableCompat("CREATE_ADDRESS_TYPE", AddressScreenType::class.java) as AddressScreenType?
        }
    }

    /**
     * Not private because ChangeAddressResultHandler reads and replaces its userAddress through
     * the activity.
     */
    val addressController = DeliveryAddressController(
        this,
        StreetClickListener(this),
        TownClickListener(this),
        this,
        this
    )

    /**
     * Result type 0 makes ChangeAddressResultHandler treat the returned data as a town pick.
     * Registering in a property initializer keeps registration before the activity starts, which
     * the Activity Result API requires.
     */
    val cityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ChangeAddressResultHandler(this, 0))

    /**
     * Any result type other than 0, here 1, is handled as a street pick.
     */
    val streetResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ChangeAddressResultHandler(this, 1))

    private lateinit var toolbar: Toolbar
    private lateinit var toolbarProgress: MaterialProgressBar
    private lateinit var recyclerView: RecyclerView

    private var createAddressType: AddressScreenType? = null

    /**
     * Mirrors the presenter's progress state so that repeat save or edit requests are ignored
     * while one is running.
     */
    private var loading = false

    /**
     * Used as the smooth scroller for scrollToPosition; created at the end of onCreate.
     */
    private var scrollListener: AddressListAdapter? = null


    /**
     * Old field errors are cleared first. The EDIT_ADDRESS type goes to editData, and any other or
     * null type goes to saveData. Nothing is sent while loading is true.
     */
    override fun onEditClicked() {
        val address = addressController.userAddress

        addressController.clearErrors()

        if (!loading) {
            if (createAddressType == AddressScreenType.EDIT_ADDRESS) {
                presenter.editData(address)
            } else {
                presenter.saveData(address)
            }
        }
    }

    override fun showUserAddress(userAddress: UserAddress) {
        // Switches the view animator to the recycler child before the controller is filled.
        ViewAnimatorController(this, null, null, R.id.animator).showChild(R.id.recycler)

        addressController.apply {
            setMode(createAddressType)
            setUserAddressData(userAddress)
        }
    }

    override fun scrollToPosition(position: Int) {
        // One scroller instance is reused, and each request only changes its target before it is
        // started again.
        scrollListener?.targetPosition = position
        recyclerView.layoutManager?.startSmoothScroll(scrollListener)
    }

    override fun showSuccess() {
        hideKeyboard()

        // City and address are dropped from the returned copy, as the presenter also drops them
        // before sending.
        val saveData = addressController.userAddress.copy(
            city = null,
            address = null
        )

        setResult(
            RESULT_OK,
            Intent()
                .putExtra("DATA", saveData)
                .putExtra("CREATE_ADDRESS_TYPE", createAddressType)
        )
        finish()
    }

    override fun showFieldError(resId: Int?, message: String?) {
        // A non-empty message wins. Otherwise the resource text is used, or the general error text
        // if resId is null too. For example, a resource id with an empty message shows that
        // resource's text.
        val errorMessage = when {
            message.isNullOrEmpty() -> resId?.let { getString(it) } ?: getString(R.string.message_error_general)
            else -> message
        }
        hideKeyboard()
        showSnackbar(errorMessage)
    }

    override fun showValidationErrors(errors: List<Pair<String, String>>) {
        addressController.setErrorsInFields(errors)
    }

    override fun showProgress(show: Boolean) {
        // Read by onEditClicked to skip clicks during a request.
        loading = show

        if (show) {
            toolbarProgress.show()
        } else {
            toolbarProgress.gone()

        }
    }

    override fun onSaveClicked() {
        hideKeyboard()
        // Save follows the same path as edit, after hiding the keyboard.
        onEditClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityRecyclerWithToolbarProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar = binding.toolbar
        toolbarProgress = binding.toolbarProgress
        recyclerView = binding.recycler

        // The field starts null on each new instance, so the type is always read from the intent
        // here. EDIT_ADDRESS with a passed address is shown directly; every other case asks the
        // presenter to build an address from DEFAULT_TOWN.
        if (createAddressType == null) {
            val address = intent.getParcelableCompat("DATA", UserAddress::class.java)
            createAddressType =
                    intent.getSerializableCompat("CREATE_ADDRESS_TYPE", AddressScreenType::class.java) as AddressScreenType?
            if(createAddressType == AddressScreenType.EDIT_ADDRESS &&
                address != null
            ) {
                showUserAddress(address)
            } else {
                presenter.initAddress(
                    defaultTown = intent.getParcelableCompat("DEFAULT_TOWN", DeliveryTownEntity::class.java)
                )
            }
        }

        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close)
            // The title depends on the type read above, so this must run after the intent check.
            if(createAddressType == AddressScreenType.EDIT_ADDRESS) {
                setTitle(R.string.change_address_toolbar_edit_title)
            } else {
                setTitle(R.string.change_address_toolbar_create_title)
            }
        }

        recyclerView.apply {
            adapter = addressController.adapter
            layoutManager = LinearLayoutManager(this@ChangeAddressActivity)
        }

        scrollListener = AddressListAdapter(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The close icon goes through the back dispatcher, so registered back callbacks run as
        // they do for system back.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Null address or town are still put as extras. onCreate treats a missing address, or any
         * type other than EDIT_ADDRESS, as a new address.
         */
        fun createIntent(
            context: Context,
            address: UserAddress? = null,
            type: AddressScreenType?,
            town: DeliveryTownEntity? = null
        ): Intent {
            return Intent(context, ChangeAddressActivity::class.java).apply {
                putExtra("DATA", address)
                putExtra("DEFAULT_TOWN", town)
                putExtra("CREATE_ADDRESS_TYPE", type)
            }
        }
    }
}
