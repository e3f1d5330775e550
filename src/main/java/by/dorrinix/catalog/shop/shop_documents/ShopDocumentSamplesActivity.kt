/*
 * Activity that paints its window background with the black60 color and sets its Compose content
 * to ShopDocumentSamplesContent, passing itself.
 */
package by.dorrinix.catalog.shop.shop_documents

import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import androidx.activity.compose.setContent

import by.dorrinix.catalog.R
import by.dorrinix.catalog.arch.base.activity.BaseActivity
import d00.toColor

class ShopDocumentSamplesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(R.color.black60.toColor(this)))

        setContent {
            ShopDocumentSamplesContent(this)
        }
    }

}
