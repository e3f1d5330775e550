/*
 * Shows the favorites control screen over a dimmed window. This MVP-based activity paints the
 * window background with the themed black60 color and then composes FavoritesControlContent,
 * passing itself as the activity.
 */
package by.dorrinix.catalog.screen.bookmark_control

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.compose.setContent
import by.dorrinix.catalog.R
import by.dorrinix.catalog.arch.base.activity.BaseMvpActivity
import util.ThemeUtils
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class FavoritesControlActivity : BaseMvpActivity() {
    companion object

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { FavoritesControlViewModelFactory(context = this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(ThemeUtils.getThemeColor(R.color.black60, this)))
        setContent { FavoritesControlContent(activity = this) }
    }
}
