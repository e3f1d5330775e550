/*
 * Packs a product's switch map, prices, status flags and related products into one Parcelable
 * value, with the related products split into analogs and the remaining configurations.
 * Factory.fromProduct builds it from a Product. writeToParcel and the parcel constructor then
 * serialize and restore it. They must handle the fields in exactly the same order. Each nullable
 * field is preceded by an int flag (0 for null, 1 for present), and each list is preceded by its
 * size.
 */
package app.configurations

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductPrices
import kotlinx.parcelize.parcelableCreator
import by.dorrinix.catalog.core.backend.entity.product.ProductStatus
import by.dorrinix.catalog.core.backend.entity.product.Sale
import by.dorrinix.catalog.core.backend.entity.product.SwitchMap

data class ConfigurationsSwitchMapProduct(
    val switchMap: SwitchMap,
    val productKey: String,
    val prices: ProductPrices?,
    val selviVexCount: Int,
    val status: ProductStatus?,
    val offersCount: Int,
    val isNew: Boolean,
    val isDeprecated: Boolean,
    val evlaDorMinPrice: Price?,
    val evlaDorMaxPrice: Price?,
    val isEvlaDorAvailable: Boolean,
    val sale: Sale?,
    val configurations: List<Product>,
    val analogs: List<Product>
) : Parcelable {

  /**
   * Reads fields in the order writeToParcel writes them, so changing one side without the other
   * shifts every later read. status is restored by name through valueOf, which throws if the
   * written name is not a ProductStatus constant.
   */
  constructor(parcel: Parcel) : this(
      SwitchMap.CREATOR.createFromParcel(parcel),
      parcel.readString()!!,
      if (parcel.readInt() == 0) null else parcelableCreator<ProductPrices>().createFromParcel(parcel),
      parcel.readInt(),
      if (parcel.readInt() == 0) null else ProductStatus.valueOf(parcel.readString()!!),
      parcel.readInt(),
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
      if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
      parcel.readInt() != 0,
      if (parcel.readInt() == 0) null else Sale.CREATOR.createFromParcel(parcel),
      parcel.readInt().let { size ->
        ArrayList<Product>(size).apply { repeat(size) { add(Product.CREATOR.createFromParcel(parcel)) } }
      },
      parcel.readInt().let { size ->
        ArrayList<Product>(size).apply { repeat(size) { add(Product.CREATOR.createFromParcel(parcel)) } }
      }
  )

  object Factory {
    // Throws if product.switchMap is null, because of the !! on it below.
    fun fromProduct(product: Product): ConfigurationsSwitchMapProduct {
      val analogsKeys = product.switchMap?.analogs ?: emptyList()
      val configurations = product.configurations ?: emptyList()

      // The product itself always comes first in analogs. It is followed by each configuration
      // whose key appears in the switch map's analog keys, in the order of those keys. Keys with
      // no matching configuration are skipped. Example: keys ["b", "x"] with configurations a, b,
      // c give [product, b].
      val analogs = mutableListOf<Product>().also { analogs ->
        analogs += product

        analogsKeys.forEach { key ->
          configurations.find { it.key == key }?.also(analogs::add)
        }
      }

      // Since analogs always contains at least the product, the isEmpty branch is not taken here.
      // The result keeps every configuration not equal to an entry of analogs, so the example
      // above leaves [a, c]. Null configurations give an empty list.
      val configurationsWithExcludedAnalogs = product.configurations
          ?.let { config -> if (analogs.isEmpty()) config.toList() else config.filterNot { analogs.contains(it) } }
          ?: emptyList()

      return ConfigurationsSwitchMapProduct(
          product.switchMap!!,
          product.key.orEmpty(),
          product.prices,
          product.second?.offersCount ?: 0,
          product.status,
          product.prices?.offers?.count ?: 0,
          product.isNew,
          product.isDeprecated,
          product.second?.minPrice,
          product.second?.maxPrice,
          product.isEvlaDorAvailable,
          product.sale,
          configurationsWithExcludedAnalogs,
          analogs
      )
    }
  }

  /**
   * Writes each nullable value as a 0/1 flag, followed by the value only when it is present. Each
   * list is written as its size followed by its items, matching what the parcel constructor
   * expects.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    switchMap.writeToParcel(parcel, flags)
    parcel.writeString(productKey)
    parcel.writeInt(if (prices == null) 0 else 1)
    prices?.writeToParcel(parcel, flags)
    parcel.writeInt(selviVexCount)
    parcel.writeInt(if (status == null) 0 else 1)
    if (status != null) parcel.writeString(status.name)
    parcel.writeInt(offersCount)
    parcel.writeInt(if (isNew) 1 else 0)
    parcel.writeInt(if (isDeprecated) 1 else 0)
    parcel.writeInt(if (evlaDorMinPrice == null) 0 else 1)
    evlaDorMinPrice?.writeToParcel(parcel, flags)
    parcel.writeInt(if (evlaDorMaxPrice == null) 0 else 1)
    evlaDorMaxPrice?.writeToParcel(parcel, flags)
    parcel.writeInt(if (isEvlaDorAvailable) 1 else 0)
    parcel.writeInt(if (sale == null) 0 else 1)
    sale?.writeToParcel(parcel, flags)

    // The size must come before the items, because the constructor reads it to size the list and
    // to know how many Products to read.
    parcel.writeInt(configurations.size)
    configurations.forEach { it.writeToParcel(parcel, flags) }
    parcel.writeInt(analogs.size)
    analogs.forEach { it.writeToParcel(parcel, flags) }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ConfigurationsSwitchMapProduct> {
    override fun createFromParcel(parcel: Parcel): ConfigurationsSwitchMapProduct {
      return ConfigurationsSwitchMapProduct(parcel)
    }

    override fun newArray(size: Int): Array<ConfigurationsSwitchMapProduct?> {
      return arrayOfNulls(size)
    }
  }

}
