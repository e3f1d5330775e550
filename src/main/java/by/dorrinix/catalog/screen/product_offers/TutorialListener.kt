package by.dorrinix.catalog.screen.product_offers

import android.content.Context

class TutorialListener(private val fragment: ProductOffersFragment) : il.g_2.i_2() {
    override fun a(g: il.g_2?) {
        g?.b(true)
    }

    override fun b(g: il.g_2?, isHighlightedWithIndicator: Boolean) {
        fragment.context?.let { context ->
            context.getSharedPreferences("tutorial", Context.MODE_PRIVATE).edit().putBoolean("shop_screen", true).apply()
            fragment.shopTutorialShown = true
        }
    }
}
