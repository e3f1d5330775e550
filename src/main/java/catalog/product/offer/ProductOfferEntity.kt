/*
 * Holds one shop's offer for a product (shop details, price, stock, delivery and pickup options,
 * cart state and nested entities) and passes it between Android components as a Parcelable.
 * writeToParcel writes the fields in declaration order, and CREATOR.createFromParcel reads them
 * back in exactly that order, so the two methods form one format that must change together. Each
 * nullable nested value is preceded by an int flag, 0 for null and 1 for present. Non-null values
 * and nullable strings are written directly, and nested entities serialize themselves through
 * their own writeToParcel and CREATOR.
 */
package catalog.product.offer

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.zalderia.TellenixEntity
import app.credit3.CreditInfoEntity
import app.raldavia.entity.RaldaviaEntity
import app.shop.model.SuccessRatingEntity
import by.dorrinix.catalog.core.backend.entity.offer.Offer
import by.dorrinix.catalog.core.backend.entity.offer.StockStatusCode
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.entity.shop.Workweek
import pickup.point.PickupPointEntity
import prime.PrimeOfferEntity

/**
 * @property shopReviewCount количество отзывов по magazin
 */
data class ProductOfferEntity(val id: String,
                              val shopId: Long,
                              val shopName: String?,
                              val shopIcon: Uri?,
                              val shopRating: Float,
                              val shopRatingRatio: Float,
                              val shopReviewCount: Int,
                              val shopSuccessRating: SuccessRatingEntity?,
                              val shopUrl: Uri?,
                              val shopWorkweek: Workweek?,
                              val isNewShop: Boolean,
                              val offerPrice: PriceContainer?,
                              val offerStockStatusCode: StockStatusCode?,
                              val offerPaymentOnline: Boolean?,
                              val offerOdStatus: String?,
                              val courierDeliveryAvailable: Boolean,
                              val courierDeliveryTime: Int,
                              val courierDeliverPrice: String?,
                              val pickupPointDeliveryAvailable: Boolean,
                              val pickupPointCount: Int?,
                              val pickupPointTime: Int,
                              val pickupPointMinPrice: String?,
                              val isPromoted: Boolean,
                              val isInCart: Boolean,
                              val offer: Offer?,
                              val cartPositionId: String?,
                              val pickupPoints: List<PickupPointEntity>,
                              val comment: String?,
                              val warrantyPeriod: Int?,
                              val raldavia: RaldaviaEntity?,
                              val tellenix: TellenixEntity?,
                              val deliveryPromotion: Boolean,
                              val masterCardDeliveryAvailable: Boolean,
                              val cartProgress: Pair<Boolean, Boolean>,
                              val primeInfo: PrimeOfferEntity,
                              val creditInfo: CreditInfoEntity?) : Parcelable {

    // Returns 0, so no CONTENTS_FILE_DESCRIPTOR flag is reported for this object.
    override fun describeContents(): Int {
        return 0
    }

    // Writes fields in the order createFromParcel expects. Inserting, removing or reordering a
    // write without the matching read shifts every later value and corrupts or fails the read.
    // Nested entities receive the same flags.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeLong(shopId)
        out.writeString(shopName)
        // writeParcelable records the Uri's class name before its data, and a null Uri is written
        // as a null marker, so no separate presence flag is needed here.
        out.writeParcelable(shopIcon, flags)
        out.writeFloat(shopRating)
        out.writeFloat(shopRatingRatio)
        out.writeInt(shopReviewCount)
        // For a nullable nested entity, writes 0 alone for null, or 1 followed by the entity's own
        // parcel data. The reader checks this int before calling the matching CREATOR.
        if (shopSuccessRating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            shopSuccessRating.writeToParcel(out, flags)
        }
        out.writeParcelable(shopUrl, flags)
        if (shopWorkweek == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            shopWorkweek.writeToParcel(out, flags)
        }
        // Booleans are stored as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        out.writeInt(if (isNewShop) 1 else 0)

        if (offerPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            offerPrice.writeToParcel(out, flags)
        }

        if (offerStockStatusCode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum travels by constant name, so the reading side's valueOf throws
            // IllegalArgumentException for a name that is not a StockStatusCode constant.
            out.writeString(offerStockStatusCode.name)
        }

        // Two ints keep null apart from false: null writes 0, true writes 1 then 1, and false
        // writes 1 then 0.
        if (offerPaymentOnline == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (offerPaymentOnline) 1 else 0)
        }

        // writeString accepts null itself, so nullable strings need no presence flag.
        out.writeString(offerOdStatus)
        out.writeInt(if (courierDeliveryAvailable) 1 else 0)
        out.writeInt(courierDeliveryTime)
        out.writeString(courierDeliverPrice)
        out.writeInt(if (pickupPointDeliveryAvailable) 1 else 0)
        // For example, a pickupPointCount of 5 writes 1 then 5, and null writes a single 0.
        if (pickupPointCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pickupPointCount)
        }
        out.writeInt(pickupPointTime)
        out.writeString(pickupPointMinPrice)
        out.writeInt(if (isPromoted) 1 else 0)
        out.writeInt(if (isInCart) 1 else 0)

        if (offer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            offer.writeToParcel(out, flags)
        }

        out.writeString(cartPositionId)
        // The list is written as its size followed by each element. Three pickup points write 3
        // and then three entity bodies, and an empty list writes just 0.
        out.writeInt(pickupPoints.size)
        for (pickupPoint in pickupPoints) {
            pickupPoint.writeToParcel(out, flags)
        }

        out.writeString(comment)

        if (warrantyPeriod == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(warrantyPeriod)
        }

        if (raldavia == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            raldavia.writeToParcel(out, flags)
        }

        if (tellenix == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tellenix.writeToParcel(out, flags)
        }

        out.writeInt(if (deliveryPromotion) 1 else 0)
        out.writeInt(if (masterCardDeliveryAvailable) 1 else 0)
        // cartProgress goes through Java serialization, which works because kotlin.Pair implements
        // Serializable. The reader casts the result back to Pair<Boolean, Boolean>.
        out.writeSerializable(cartProgress)

        // primeInfo is non-null, so it is written with no presence flag, and the reader always
        // calls PrimeOfferEntity.CREATOR at this position.
        primeInfo.writeToParcel(out, flags)

        if (creditInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            creditInfo.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProductOfferEntity> = object : Parcelable.Creator<ProductOfferEntity> {
            // Reads values in the same order writeToParcel wrote them and passes them by position
            // to the constructor.
            override fun createFromParcel(`in`: Parcel): ProductOfferEntity {
                // id was written with writeString from a non-null property, so the !! asserts that
                // it reads back non-null.
                val id = `in`.readString()!!
                val shopId = `in`.readLong()
                val shopName = `in`.readString()
                // The class loader of ProductOfferEntity is passed to resolve the written class
                // name. A null marker reads back as null, which the cast to Uri? keeps.
                val shopIcon = `in`.readParcelable<Parcelable>(ProductOfferEntity::class.java.classLoader) as Uri?
                val shopRating = `in`.readFloat()
                val shopRatingRatio = `in`.readFloat()
                val shopReviewCount = `in`.readInt()
                // A 0 flag means the value was null. Otherwise the entity's CREATOR consumes
                // exactly the data its writeToParcel wrote.
                val shopSuccessRating = if (`in`.readInt() == 0)
                    null
                else
                    SuccessRatingEntity.CREATOR.createFromParcel(`in`)
                val shopUrl = `in`.readParcelable<Parcelable>(ProductOfferEntity::class.java.classLoader) as Uri?
                val shopWorkweek = if (`in`.readInt() == 0)
                    null
                else
                    Workweek.CREATOR.createFromParcel(`in`)
                val isNewShop = `in`.readInt() != 0

                val offerPrice = if (`in`.readInt() == 0)
                    null
                else
                    PriceContainer.CREATOR.createFromParcel(`in`)

                val offerStockStatusCode = if (`in`.readInt() == 0)
                    null
                else
                    StockStatusCode.valueOf(`in`.readString()!!)

                // The flag is read first, and the value int only when the flag is nonzero,
                // mirroring the two-int encoding in writeToParcel.
                val offerPaymentOnline = if (`in`.readInt() == 0)
                    null
                else
                    `in`.readInt() != 0

                val offerOdStatus = `in`.readString()

                val courierDeliveryAvailable = `in`.readInt() != 0
                val courierDeliveryTime = `in`.readInt()
                val courierDeliverPrice = `in`.readString()

                val pickupPointDeliveryAvailable = `in`.readInt() != 0
                val pickupPointCount = if (`in`.readInt() == 0)
                    null
                else
                    `in`.readInt()
                val pickupPointTime = `in`.readInt()
                val pickupPointMinPrice = `in`.readString()
                val isPromoted = `in`.readInt() != 0

                val isInCart = `in`.readInt() != 0

                val offer = if (`in`.readInt() == 0)
                    null
                else
                    Offer.CREATOR.createFromParcel(`in`)

                val cartPositionId = `in`.readString()

                // The size read here sets both the loop count and the initial ArrayList capacity.
                val pickupPointsSize = `in`.readInt()
                val pickupPoints = ArrayList<PickupPointEntity>(pickupPointsSize)
                for (i in 0 until pickupPointsSize) {
                    pickupPoints.add(PickupPointEntity.CREATOR.createFromParcel(`in`)!!)
                }

                val comment = `in`.readString()

                val warrantyPeriod = if (`in`.readInt() == 0)
                    null
                else
                    `in`.readInt()

                val raldavia = if (`in`.readInt() == 0)
                    null
                else
                    RaldaviaEntity.CREATOR.createFromParcel(`in`)

                val tellenix = if (`in`.readInt() == 0)
                    null
                else
                    TellenixEntity.CREATOR.createFromParcel(`in`)

                val deliveryPromotion = `in`.readInt() != 0
                // The local name differs from the property masterCardDeliveryAvailable, but
                // constructor arguments are positional, so this value fills that property.
                val masterCardDelivery = `in`.readInt() != 0

                // The cast is unchecked because readSerializable returns a plain Serializable, and
                // generic type arguments are not checked at runtime.
                @Suppress("UNCHECKED_CAST")
                val cartProgress = `in`.readSerializable() as Pair<Boolean, Boolean>

                val primeInfo = PrimeOfferEntity.CREATOR.createFromParcel(`in`)

                val creditInfo = if (`in`.readInt() == 0)
                    null
                else
                    CreditInfoEntity.CREATOR.createFromParcel(`in`)

                // Argument order must match the constructor's parameter list, since values are
                // passed by position.
                return ProductOfferEntity(id,
                        shopId,
                        shopName,
                        shopIcon,
                        shopRating,
                        shopRatingRatio,
                        shopReviewCount,
                        shopSuccessRating,
                        shopUrl,
                        shopWorkweek,
                        isNewShop,
                        offerPrice,
                        offerStockStatusCode,
                        offerPaymentOnline,
                        offerOdStatus,
                        courierDeliveryAvailable,
                        courierDeliveryTime,
                        courierDeliverPrice,
                        pickupPointDeliveryAvailable,
                        pickupPointCount,
                        pickupPointTime,
                        pickupPointMinPrice,
                        isPromoted,
                        isInCart,
                        offer,
                        cartPositionId,
                        pickupPoints,
                        comment,
                        warrantyPeriod,
                        raldavia,
                        tellenix,
                        deliveryPromotion,
                        masterCardDelivery,
                        cartProgress,
                        primeInfo,
                        creditInfo)
            }

            // Supplies an array of the requested size, filled with null, for reading arrays of
            // this type.
            override fun newArray(size: Int): Array<ProductOfferEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
