/*
 * Product data model that Moshi decodes from JSON and Android can pass between components as a
 * Parcelable. Every field is nullable except inBookmarks, so each can be absent from the payload.
 * Equality and hashing use only id, so lists, sets and maps treat two products with the same id as
 * one item. galleryAndVideoImages builds the media carousel from gallery and video, and adds
 * YouTube entries only when a WebView can be created.
 */
package by.dorrinix.catalog.core.api.product

import by.dorrinix.catalog.core.backend.entity.product.ProductStatus
import android.net.Uri
import android.os.Parcelable
import android.webkit.CookieManager
import by.dorrinix.catalog.core.api.credit.MonthlyPaymentInfo
import by.dorrinix.catalog.core.api.prime.PrimeShortInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import j6.CreditType
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Product(

		@Json(name = "id")

		val id: Long?,

		@Json(name = "key")

		val key: String?,

		@Json(name = "name")

		val name: String?,

		@Json(name = "full_name")

		val fullName: String?,

		@Json(name = "extended_name")

		val extendedName: String?,

		@Json(name = "images")

		val images: ProductImages?,

		@Json(name = "description")

		val description: String?,

		@Json(name = "micro_description")

		val microDescription: String?,

		@Json(name = "html_url")

		val htmlUrl: Uri?,

		@Json(name = "reviews")

		val reviews: ProductReviews?,

		@Json(name = "certification_required")

		val certificationRequired: Boolean?,

		@Json(name = "url")

		val url: Uri?,

		@Json(name = "prices")

		val prices: ProductPrices?,

		@Json(name = "manufacturer")

		val manufacturer: ProductManufacturer?,

		@Json(name = "second")

		val second: Second?,

		@Json(name = "gallery")

		val gallery: List<ProductGalleryImage>?,

		@Json(name = "video")

		val video: List<ProductVideo>?,

		@Json(name = "configurations")

		val configurations: List<Product>?,

		@Json(name = "parameters")

		val parameters: List<ProductParameterGroup>?,

		@Json(name = "schema")

		val schema: ProductCategory?,

		@Json(name = "switch_map")

		val switchMap: SwitchMap?,

		@Json(name = "icon")

		val icon: Uri?,

		@Json(name = "status")

		val status: ProductStatus?,

		@Json(name = "children")

		val products: List<Product>?,

		@Json(name = "advertise")

		val advertise: Advertise?,

		@Json(name = "stickers")

		val stickers: List<Sticker>?,

		@Json(name = "prime_info")

		val primeInfo: PrimeShortInfo?,

		@Json(name = "sale")
		val sale: Sale?,

		@Json(name = "credits")
		val credits: List<CreditType?>?,

		@Json(name = "max_installment_terms")
		val maxInstallmentTerms: MaxInstallmentTerms?,

		@Json(name = "max_tellenix_cashback")
		val maxTellenixCashback: MaxTellenixCashback?,

		@Json(name = "by_parts_info")
		val byPartsInfo: MonthlyPaymentInfo?,

		@Json(name = "in_bookmarks")
		val inBookmarks: Boolean = false

) : Parcelable {

	// Rebuilt on every read, so each access returns a new list that callers may modify without
	// touching the product.
	val galleryAndVideoImages: ArrayList<MediaItem>
		get() {
			val list = arrayListOf<MediaItem>()
			val isHaveVideo = !video.isNullOrEmpty()
			gallery.orEmpty().forEach { productGalleryImage ->
				productGalleryImage.retina?.let {
					list += MediaItem(
							link = it,
							type = MediaType.IMAGE
					)
				}
			}
			if (isHaveVideo) {
				// YouTube videos need a working WebView
				val isWebViewEnabled = runCatching { CookieManager.getInstance() }.isSuccess
				// Only videos typed "youtube" are kept. The insert index keeps a video from
				// leading the carousel when images exist: with three images [a, b, c] and two
				// videos the result is [a, v1, v2, b, c], and with no images the index is 0 and
				// the list holds only videos.
				if (isWebViewEnabled) {
					// videos go right after the first image
					list.addAll(
							minOf(1, list.size),
							video.orEmpty()
									.filter { it.type == "youtube" }
									.map { productVideo ->
										MediaItem(
												link = productVideo.url,
												type = MediaType.YOUTUBE_VIDEO
										)
									}
					)
				}
			}
			return list
		}

	// Falls back to 0 when prices, offers or the count is missing.
	val offersCount: Int
		get() = prices?.offers?.count ?: 0

	// Only id is compared, so two products with equal ids but different prices or names are equal,
	// and two products with null ids are also equal.
	override fun equals(other: Any?): Boolean {
		if (other !is Product) return false
		return other.id == id
	}

	// Uses the same single field as equals, which keeps hashing consistent with it. Ids wider than
	// Int are truncated, and a null id hashes to 0.
	override fun hashCode(): Int {
		return id?.toInt() ?: 0
	}

	// A missing certificationRequired counts as not certified.
	val isCertified: Boolean
		get() = certificationRequired == true

	val isDeprecated: Boolean
		get() = status == ProductStatus.DEPRECATED

	val isNew: Boolean
		get() = status == ProductStatus.NEW

	// Needs the schema flag to be explicitly true, and products with NEW status are never
	// promoted.
	val isPromoted: Boolean
		get() = schema?.isEvlaDorAvailable == true && !isNew

	override fun toString() =
			"Product(id=$id, key=$key, name=$name, fullName=$fullName, extendedName=$extendedName, images=$images, description=$description, microDescription=$microDescription, htmlUrl=$htmlUrl, reviews=$reviews, certificationRequired=$certificationRequired, url=$url, prices=$prices, manufacturer=$manufacturer, second=$second, gallery=$gallery, video=$video, configurations=$configurations, parameters=$parameters, schema=$schema, switchMap=$switchMap, icon=$icon, status=$status, products=$products, advertise=$advertise, stickers=$stickers, primeInfo=$primeInfo, sale=$sale, credits=$credits, maxInstallmentTerms=$maxInstallmentTerms, maxTellenixCashback=$maxTellenixCashback, byPartsInfo=$byPartsInfo, inBookmarks=$inBookmarks)"

}

// One gallery entry: an image or a YouTube video, by its link.
data class MediaItem(val link: Uri?, val type: MediaType)

enum class MediaType { IMAGE, YOUTUBE_VIDEO }
