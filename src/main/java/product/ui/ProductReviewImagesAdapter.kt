/*
 * Shows one review's photos as tiles, each loaded by URL into a centre-cropped ImageView. The
 * image list is read from the review once, at construction. Tapping a tile starts
 * ProductImagesActivity with every photo and the tapped index. ProductReviewsAdapter gives the
 * strip a horizontal layout and adds ImageSpacingDecoration, which insets the first tile from the
 * left edge.
 */
package product.ui

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.ProductReview
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewImage
import by.dorrinix.catalog.screen.gallery.ProductImagesActivity
import price.util.PriceUtils
import kotlin.math.roundToInt

class ProductReviewImagesAdapter(context: Context, private val review: ProductReview) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val images: List<ProductReviewImage> = review.images

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageViewHolder).also { vh ->

            val image = images[position]
            // The loader is taken from the tile's own context. centerCrop fills the whole
            // ImageView, trimming whichever side of the photo overflows.
            PriceUtils.getGlideImageLoader(vh.itemView.context)
                .load(image.url)
                .centerCrop()
                .into(vh.image)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.view_product_review_image, parent, false)
        return ImageViewHolder(view)
    }

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val image: ImageView = view.findViewById(R.id.image)

        init {
            // Opens the review's photos in the gallery, at the one tapped.
            view.findViewById<View>(R.id.view).setOnClickListener {
                // The extra carries every image's url, not just the tapped one, so the gallery can
                // page through all of the review's photos.
                val urls = ArrayList<Parcelable>(images.map { it.url })
                val intent = Intent(view.context, ProductImagesActivity::class.java)
                intent.putParcelableArrayListExtra(ProductImagesActivity.EXTRA_IMAGE_URIS, urls)
                // bindingAdapterPosition is read when the tap happens, so it is the index of the
                // image this holder currently shows.
                intent.putExtra(ProductImagesActivity.EXTRA_POSITION, bindingAdapterPosition)
                // Together these flags bring an existing gallery instance forward and remove any
                // activities above it, instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                view.context.startActivity(intent)
            }
        }

    }

    class ImageSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Leading space before the first image only
            if (parent.getChildAdapterPosition(view) == 0) {
                // Converts 13 dp to pixels using the system display density. For example, 13 ×
                // 2.625 = 34.125, which rounds to 34 px.
                outRect.left = (Resources.getSystem().displayMetrics.density * 13f).roundToInt()
            }
        }

    }

}
