/*
 * Base activity that looks up a ShopProductFilter through Koin. It gets or creates a scope whose
 * id comes from the scope intent extra, links the activity's own scope to it, then resolves the
 * filter.
 */
package filter

import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.StringQualifier

open class FilterActivity : BaseActivity2() {
  val shopProductFilter: ShopProductFilter
    get() {
      val filterScope = getKoin().getOrCreateScope(scopeName, StringQualifier("ShopProductFilter"))
      scope?.linkTo(filterScope)
      return scope.get<ShopProductFilter>(
        ShopProductFilter::class,
        null, null
      )
    }
  /**
   * Without the extra the id falls back to "scope", so every activity started without it shares
   * one filter scope.
   */
  val scopeName: String
    get() = intent.getStringExtra("scope") ?: "scope"
}
