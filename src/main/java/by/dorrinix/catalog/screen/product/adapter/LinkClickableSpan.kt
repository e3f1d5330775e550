/*
 * A clickable text span that, when tapped, reads the link entry at its fixed index in the shared
 * list and starts a new screen from the fragment held by the adapter's listener.
 */
package by.dorrinix.catalog.screen.product.adapter

import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

import androidx.fragment.app.Fragment

import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.screen.product.pages.description.ProductDescriptionFragment
import by.dorrinix.catalog.screen.router.RouterActivity

import java.util.ArrayList

import kotlin.Pair

/**
 * Only the index is stored, so the entry is read at tap time, and the list must still hold that
 * index then.
 */
class LinkClickableSpan(
  private val adapter: ProductParametersAdapter,
  private val list: ArrayList<Pair<ProductParametersAdapter.ProductLinkType, Pair<String?, Uri?>>>,
  private val index: Int,
) : ClickableSpan() {

  override fun onClick(widget: View) {
    // External links are opened through the router, other links open the product screen.
    if (list[index].first == ProductParametersAdapter.ProductLinkType.EXTERNAL) {
      val listener = adapter.listener
      // External links use only the Uri in the inner pair's second slot, and the key is ignored.
      val uri = list[index].second.second
      // The listener must be a ProductDescriptionFragment, because the cast throws otherwise.
      val fragment: Fragment = listener as ProductDescriptionFragment
      // A null Uri turns the tap into a no-op.
      if (uri != null) {
        fragment.startActivity(RouterActivity.createIntent(fragment.O3(), uri.toString()))
      }
    } else {
      val listener = adapter.listener
      val productKey = list[index].second.first
      val uri = list[index].second.second
      val fragment: Fragment = listener as ProductDescriptionFragment
      // Both key and Uri are required, and if either is null nothing opens; the product screen
      // starts on "PAGE_DESCRIPTION" with false as the last argument.
      if (productKey != null && uri != null) {
        fragment.startActivity(ProductActivity.createIntent(fragment.O3(), productKey, uri, "PAGE_DESCRIPTION", false))
      }
    }
  }
}
