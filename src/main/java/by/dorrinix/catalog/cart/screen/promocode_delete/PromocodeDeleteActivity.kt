/*
 * Promocode-delete screen. It sets the window background to the black60 color resolved through
 * ThemeUtils, then renders DeleteContent with Compose.
 */
package by.dorrinix.catalog.cart.screen.promocode_delete

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.compose.setContent
import by.dorrinix.catalog.R
import by.dorrinix.catalog.arch.base.activity.BaseActivity
import theme.ThemeUtils

class PromocodeDeleteActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setBackgroundDrawable(ColorDrawable(ThemeUtils.resolveColor(R.color.black60, this)))

        setContent {
            DeleteContent()
        }
    }

    companion object
}
