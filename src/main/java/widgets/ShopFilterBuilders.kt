package widgets

import app.filter.widgets.ShopFilterCheckModel
import app.filter.widgets.ShopFilterCheckboxModel
import app.filter.widgets.ShopFilterHeaderModel
import app.filter.widgets.ShopFilterHeaderModel2
import app.filter.widgets.ShopFilterKeyValueModel
import app.filter.widgets.ShopFilterKeyValueModel2
import app.filter.widgets.ShopFilterRatingModel_
import app.filter.widgets.ShopFilterTitleModel2
import com.airbnb.epoxy.EpoxyController

/*
 * Builders of the shop filter rows in the form Epoxy generates for Kotlin: the block sets the
 * row's id and attributes, and the row is added to the controller.
 */

inline fun EpoxyController.shopFilterTitle(modelInitializer: ShopFilterTitleModel2.() -> Unit) {
    ShopFilterTitleModel2().apply(modelInitializer).addTo(this)
}

fun ShopFilterTitleModel2.textRes(textRes: Int): ShopFilterTitleModel2 = apply { this.textRes = textRes }

fun ShopFilterTitleModel2.bottomPadding(bottomPadding: Int): ShopFilterTitleModel2 =
    apply { this.bottomPadding = bottomPadding }

inline fun EpoxyController.shopFilterKeyValue(modelInitializer: ShopFilterKeyValueModel2.() -> Unit) {
    ShopFilterKeyValueModel2().apply(modelInitializer).addTo(this)
}

fun ShopFilterKeyValueModel2.key(key: String?): ShopFilterKeyValueModel2 = apply { this.key = key }

fun ShopFilterKeyValueModel2.value(value: String?): ShopFilterKeyValueModel2 = apply { this.value = value }

fun ShopFilterKeyValueModel2.listener(listener: ShopFilterKeyValueModel.KeyValueClickListener?): ShopFilterKeyValueModel2 =
    apply { this.listener = listener }

inline fun EpoxyController.shopFilterHeader(modelInitializer: ShopFilterHeaderModel2.() -> Unit) {
    ShopFilterHeaderModel2().apply(modelInitializer).addTo(this)
}

fun ShopFilterHeaderModel2.titleRes(titleRes: Int): ShopFilterHeaderModel2 = apply { this.titleRes = titleRes }

fun ShopFilterHeaderModel2.clearListener(clearListener: ShopFilterHeaderModel.ClearListener?): ShopFilterHeaderModel2 =
    apply { this.clearListener = clearListener }

fun ShopFilterHeaderModel2.visible(visible: Boolean): ShopFilterHeaderModel2 = apply { this.visible = visible }

inline fun EpoxyController.shopFilterRating(modelInitializer: ShopFilterRatingModel_.() -> Unit) {
    ShopFilterRatingModel_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.shopFilterCheck(modelInitializer: ShopFilterCheckModel.() -> Unit) {
    ShopFilterCheckModel().apply(modelInitializer).addTo(this)
}

fun ShopFilterCheckModel.title(title: String): ShopFilterCheckModel = apply { this.title = title }

fun ShopFilterCheckModel.checked(checked: Boolean): ShopFilterCheckModel = apply { this.checked = checked }

fun ShopFilterCheckModel.listener(listener: ShopFilterCheckboxModel.CheckedChangeListener?): ShopFilterCheckModel =
    apply { this.listener = listener }
