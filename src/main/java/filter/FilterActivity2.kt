package filter

import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import injection.KoinContext
import qualifiers.NameQualifier
import scoping.ScopeHandle

open class FilterActivity2 : BaseActivity2() {
  val shopProductFilter: ShopProductFilter
    get() {
      // This runs on every read. The lookup and resolution are repeated, and nothing is cached.
      val filterScope = ScopeHandle.getOrCreateScope(KoinContext.koinOf(this), scopeName, NameQualifier("ShopProductFilter"))
      // scope may be null here. Then this call is skipped, but resolution below still runs.
      scope?.b(filterScope)
      return KoinContext.scopeOf(this).a(
        null,
        ShopProductFilter::class, null
      )
      as ShopProductFilter
    }
  val scopeName: String
    get() = intent.getStringExtra("scope") ?: "scope"
}
