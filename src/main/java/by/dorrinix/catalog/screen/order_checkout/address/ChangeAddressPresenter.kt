/*
 * Loads and saves a delivery address for ChangeAddressView. initAddress builds contacts from the
 * signed-in account and takes the town from its argument or from FirebaseDBModel. loadUserName
 * then wraps the user-name request as Lce states and passes the data to
 * AddressContactsUpdateHandler. editData and saveData strip the address down to what is sent, run
 * the interactor on the io scheduler and deliver NetworkResult values on the ui scheduler,
 * starting with Progress, to their result handlers. Every subscription is registered under
 * Lifecycle.DESTROY.
 */
package by.dorrinix.catalog.screen.order_checkout.address

import android.util.Log
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.R
import by.dorrinix.core.network.Lce
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.core.backend.entity.user.UserName
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.UserNameInteractor
import by.dorrinix.catalog.screen.add_delivery_order.DeliveryAddress
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.checkout_address.CheckoutAddressInteractor
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import app.delivery.town.DeliveryTownEntity
import moxy.InjectViewState
import app.rx.SchedulerProvider
import lce.errorResult

@InjectViewState
class ChangeAddressPresenter(
    val schedulers: SchedulerProvider,
    val checkoutAddressInteractor: CheckoutAddressInteractor,
    val getUserDataInteractor: UserNameInteractor,
    val accountModel: AccountModel,
    val firebaseDBModel: FirebaseDBModel
) : BaseMvpPresenter<ChangeAddressView>() {

    var createAddressType: AddressScreenType? = null

    fun initAddress(defaultTown: DeliveryTownEntity?) {
        val user = accountModel.user()

        // A non-empty phone gets a plus prefix, so "123" becomes "+123". An empty phone stays
        // empty, and a missing user or phone gives null.
        val phone = user?.phone?.takeIf { it.isNotEmpty() }?.let { "+$it" } ?: user?.phone

        UserContacts(
            phone = phone,
            email = user?.email
        ).let {
            // An explicit town wins. Without one, the stored default is fetched if available;
            // otherwise no address is built and the view is not updated. Fetch errors are only
            // logged.
            if (defaultTown != null) {
                loadUserName(it, defaultTown)
            } else if (firebaseDBModel.isDefaultTownAvailable()) {
                firebaseDBModel.getDefaultTown(
                    { town ->
                        loadUserName(it, town)
                    },
                    { error ->
                        Log.d("DBModel", error.message ?: "")
                    }
                )
            }
        }
    }

    /**
     * Known exceptions map to fixed resource texts; any other error shows its own message.
     */
    internal fun handleError(e: Throwable) {
        when (e) {
            is NotFoundException -> viewState.showFieldError(R.string.delivery_address_not_exist)
            is InternetException -> viewState.showFieldError(R.string.message_error_no_internet_available)
            else -> viewState.showFieldError(errorText = e.message)
        }
    }

    internal fun loadUserName(contacts: UserContacts, town: DeliveryTownEntity) {
        // The new address starts with empty address fields, with only the town and contacts filled
        // in.
        val userAddress = UserAddress(
            geoTownId = town.townId,
            city = town.townString,
            addressFields = DeliveryAddress(),
            contacts = contacts
        )

        // startWith shows progress before the request starts. onErrorReturn turns a failure into
        // Lce.Error, so the subscriber handles it like any other state instead of through onError.
        getUserDataInteractor.getUserName()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<Lce<UserName>> { Lce.Data(it) }
            .onErrorReturn { Lce.Error(it) }
            .startWith(Lce.Progress(UserName::class.java))
            .subscribe { result ->
                when (result) {
                    is Lce.Progress -> viewState.showProgress(true)
                    is Lce.Data -> {
                        viewState.showProgress(false)
                        AddressContactsUpdateHandler(userAddress, this)(NetworkResult.Success(result.data))
                    }
                    is Lce.Error -> {
                        viewState.showProgress(false)
                        handleError(result.error)
                    }
                    else -> Unit
                }
            }
            .addToEvent(Lifecycle.DESTROY)
    }

    fun editData(userAddress: UserAddress) {
        // A null second name becomes an empty string, and city and address are dropped before
        // sending. The result handler still receives the caller's original userAddress, not this
        // copy.
        val address = userAddress.copy(
            contacts = userAddress.contacts?.copy(
                secondName = userAddress.contacts.secondName.orEmpty()
            ),
            city = null,
            address = null
        )

        checkoutAddressInteractor.changeUserAddress(address)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<NetworkResult<Boolean>> { NetworkResult.Success(Boolean::class.javaObjectType, it) }
            .onErrorReturn { it.errorResult(Boolean::class.javaObjectType) }
            .startWith(NetworkResult.Progress(Boolean::class.javaObjectType))
            .subscribe(AddressUpdateResultHandler(userAddress, this))
            .addToEvent(Lifecycle.DESTROY)
    }

    fun saveData(addressAndContacts: UserAddress) {
        // Same stripping as editData, but the address is created rather than changed.
        val address = addressAndContacts.copy(
            contacts = addressAndContacts.contacts?.copy(
                secondName = addressAndContacts.contacts.secondName.orEmpty()
            ),
            city = null,
            address = null
        )

        checkoutAddressInteractor.createUserAddress(address)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<NetworkResult<Boolean>> { NetworkResult.Success(Boolean::class.javaObjectType, it) }
            .onErrorReturn { it.errorResult(Boolean::class.javaObjectType) }
            .startWith(NetworkResult.Progress(Boolean::class.javaObjectType))
            .subscribe(AddressAndContactsResultHandler(addressAndContacts, this))
            .addToEvent(Lifecycle.DESTROY)
    }
}
