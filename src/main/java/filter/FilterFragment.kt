package filter

import app.base.BaseMvpFragment
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import injection.KoinContext
import qualifiers.NameQualifier
import scoping.ScopeHandle

open class FilterFragment : BaseMvpFragment() {
  val scopeName: String
    get() = arguments?.getString("scope") ?: "scope"
  val shopProductFilter: ShopProductFilter
    get() {
      // This runs on every read. The filter scope lookup is repeated, and the result is not
      // cached.
      val filterScope = ScopeHandle.getOrCreateScope(KoinContext.koinOf(this), scopeName, NameQualifier("ShopProductFilter"))
      // Runs before resolving from this fragment's scope, on every access.
      scope.b(filterScope)
      return KoinContext.scopeOf(this).a(
        null,
        ShopProductFilter::class, null
      )
      as ShopProductFilter
    }
}
