/*
 * Renders one story group as a rounded thumbnail with a title, shown inside a shimmer while the
 * icon loads. The constructor inflates the layout, wraps its views in a WebViewBinding and fixes
 * the item size from the screen width. populateView then starts the shimmer and a Glide load whose
 * listener stops it and calls bind to set the title and the background that depends on seen. The
 * code reaches those views by casting binding fields to ShimmerFrameLayout, ImageView, TextView
 * and ConstraintLayout.
 */
package app.stories

import android.content.res.Resources
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.layout.binding.WebViewBinding
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.glide.CatalogRequestBuilder
import util.ViewUtils
import com.appsamurai.peltedor.StoryGroup
import com.appsamurai.peltedor.styling.StoryGroupView
import com.bumptech.glide.load.engine.GlideException
import com.facebook.shimmer.ShimmerFrameLayout
import com.bumptech.glide.load.DataSource
import kotlin.math.roundToInt
import logging.Logger
import price.util.PriceUtils
import com.bumptech.glide.request.RequestListener
import shimmer.ShimmerHelper
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ui.util.gone
import ui.util.show
import views.ViewFinder

class StoryGroupItemView(context: Context) : StoryGroupView(context) {

    @JvmField
    val binding: WebViewBinding

    /**
     * Holds the latest group from populateView. The Glide callbacks read this field when the load
     * completes rather than capturing the argument.
     */
    @JvmField
    var storyGroup: StoryGroup? = null

    init {
        // No parent is given, so the layout's own root params are not applied, and explicit
        // FrameLayout params are set below.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.peltedor_view, null, false)
        // Each required child is looked up by id, and a missing one fails with its resource name.
        val shimmer = ViewFinder.findChildViewById(view, R.id.image_shimmer) as ShimmerFrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.image_shimmer)
            )
        val root = view as ConstraintLayout
        val image = ViewFinder.findChildViewById(view, R.id.story_image) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.story_image)
            )
        val title = ViewFinder.findChildViewById(view, R.id.story_title) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.story_title)
            )
        binding = WebViewBinding(root, shimmer, root, image, title, 13)
        addView(binding.getConstraintLayout())

        val width = ViewUtils.getScreenWidth(context)
        val inset = context.resources.getDimensionPixelSize(R.dimen.main_screen_schema_margin)
        // E.g. a 1080 px screen with a 40 px margin gives 1040 × 0.29 = 301.6, rounded to 302 px
        // wide.
        val maxWidth = (width - inset) * 0.29
        // Evaluates as maxWidth / 0.75, a 3:4 width-to-height box: 301.6 / 0.75 = 402.1, so 402 px
        // tall.
        val maxHeight = maxWidth * 1/0.75

        root.layoutParams = FrameLayout.LayoutParams(
            maxWidth.roundToInt(),
            maxHeight.roundToInt(),
        )

        ShimmerHelper.configure(shimmer, 0.7f)
    }

    override fun populateView(storyGroup: StoryGroup?) {
        this.storyGroup = storyGroup
        (binding.toolbarBinding as ShimmerFrameLayout).startShimmer()
        // Placeholder and error share one drawable. Corners are 6 dp converted with the system
        // density, e.g. 18 px at density 3.
        val request = PriceUtils.getGlideImageLoader(context).load(storyGroup?.iconUrl)
            .placeholder(R.drawable.bg_story_placeholder)
            .error(R.drawable.bg_story_placeholder)
            .transform(
                CenterCrop(),
                RoundedCorners((Resources.getSystem().displayMetrics.density * 6.0f).roundToInt())
            ) as CatalogRequestBuilder<Drawable>

        request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                binding.toolbarBinding.stopShimmer()
                Logger.tree.log("onLoadFailed = " + this@StoryGroupItemView.storyGroup?.seen)
                // Title text and background are set only from these callbacks, so they change once
                // the load settles.
                StoryGroupItemView.bind(
                    this@StoryGroupItemView,
                    this@StoryGroupItemView.storyGroup
                )
                (binding.webViewProgress as TextView).gone()
                // Returning false lets Glide still put the error drawable into the image view.
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                Logger.tree.log("onResourceReady = " + this@StoryGroupItemView.storyGroup?.seen)
                binding.toolbarBinding.stopShimmer()
                StoryGroupItemView.bind(
                    this@StoryGroupItemView,
                    this@StoryGroupItemView.storyGroup
                )
                (binding.webViewProgress as TextView).show()
                // Returning false again means Glide itself sets the loaded drawable.
                return false
            }
        }).into(binding.webView as ImageView)
    }

    companion object {
        @JvmStatic
        fun bind(view: StoryGroupItemView, storyGroup: StoryGroup?) {
            (view.binding.webViewProgress as TextView).text = storyGroup?.title
            // A seen group loses the bg_story background, while an unseen or null group gets it.
            if (storyGroup?.seen == true) {
                (view.binding.contentBinding as ConstraintLayout).background = null
            } else {
                (view.binding.contentBinding as ConstraintLayout).setBackgroundResource(R.drawable.bg_story)
            }
        }
    }
}
