package by.dorrinix.catalog.screen.new_shop.shop_products.filter

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.delivery.town.TownEntity
import by.dorrinix.catalog.screen.order_checkout.address.NewDeliveryTownEvent
import by.dorrinix.core.network.NetworkResult
import eventbus.EventBus
import navigation.getParcelableExtraCompat

/**
 * The city screen's result on the shop products filter: the chosen town becomes the filter's
 * delivery town. With an account the town is first saved on the server, and
 * DeliveryTownSaveCallback applies it once saved; without one it is stored as the local default
 * and announced straight away. A cancelled screen changes nothing.
 */
class CityResultCallback(private val activity: ShopProductsFilterActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val city = result.data?.getParcelableExtraCompat("city", TownEntity::class.java) ?: return
        val presenter = activity.presenter
        val town = presenter.deliveryTownMapper.toTownItem(presenter.deliveryTownMapper.toDeliveryTown(city))
        if (presenter.accountModel.isAccountAvailable()) {
            val disposable = presenter.deliveryTownSetter.putDeliveryTown(city.id)
                .map<NetworkResult<Boolean>> { NetworkResult.Success(Boolean::class.javaObjectType, it) }
                .onErrorReturn { NetworkResult.Error(it, Boolean::class.javaObjectType) }
                .subscribeOn(presenter.schedulerProvider.io())
                .observeOn(presenter.schedulerProvider.ui())
                .subscribe(DeliveryTownSaveCallback(presenter, city, town))
            presenter.addDisposableForEvent(disposable, 1)
        } else {
            presenter.firebaseDBModel.putDefaultTown(city)
            presenter.shopProductFilter.setDeliveryTown(town)
            EventBus.post(NewDeliveryTownEvent(town))
        }
    }
}
