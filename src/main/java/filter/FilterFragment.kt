/*
 * Fragment version of the same lookup, taking the scope id from the scope argument with the same
 * fallback id.
 */
package filter

import app.base.BaseMvpFragment
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.StringQualifier

open class FilterFragment : BaseMvpFragment() {
  val scopeName: String
    get() = arguments?.getString("scope") ?: "scope"
  val shopProductFilter: ShopProductFilter
    get() {
      val filterScope = getKoin().getOrCreateScope(scopeName, StringQualifier("ShopProductFilter"))
      // Linking runs on every read, before the lookup, so the filter scope's definitions are
      // visible to scope.get.
      scope.linkTo(filterScope)
      return scope.get<ShopProductFilter>(
        ShopProductFilter::class,
        null, null
      )
    }
}
