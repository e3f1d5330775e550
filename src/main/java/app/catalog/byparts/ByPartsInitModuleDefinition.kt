/*
 * Koin declaration block that registers a ByPartsInitPresenter definition under the
 * ByPartsInitActivity type qualifier, built by ByPartsInitPresenterFactory, then opens an empty
 * scope block for the same qualifier. ByPartsInitModule runs this block to build its module.
 */
package app.catalog.byparts

import by.dorrinix.catalog.screen.by_parts_init.ByPartsInitActivity
import by.dorrinix.catalog.screen.by_parts_init.ByPartsInitPresenter
import definition.FactoryBeanDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import registry.registerDefinition

val ByPartsInitModuleDefinition: Module.() -> Unit = {
    val scope = TypeQualifier(ByPartsInitActivity::class)
    FactoryBeanDefinition(
        scope,
        ByPartsInitPresenter::class,
        null,
        ByPartsInitPresenterFactory,
        // 3 selects the scoped definition kind
        3
    ).registerDefinition(this)
    this.scope(scope) {}
}
