/*
 * Fills a Koin module for the add-photos page: it registers an AddPhotosPresenter factory
 * definition, built by AddPhotosPresenterFactory, under a scope keyed on AddPhotosFragment. It
 * then declares that scope and adds a root-level factory for the gallery picker presenter.
 */
package addphotos

import app.util.registerDefinition
import by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosFragment
import by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosPresenter
import by.dorrinix.catalog.screen.gallery.picker.ProductReviewCreationPhotosPickerPresenter
import definition.FactoryBeanDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

object AddPhotosModuleDefinition : Function1<Module, Unit> {
    override operator fun invoke(module: Module): Unit {
        // The qualifier is the fragment class, so the presenter definition belongs to that
        // fragment's scope.
        val scope = TypeQualifier(AddPhotosFragment::class)
        registerDefinition(
                FactoryBeanDefinition(scope, AddPhotosPresenter::class, null, AddPhotosPresenterFactory, 3),
                module
        )
        module.scope(scope) {}
        // The gallery picker these photo pages (and the product review's) open.
        module.factory { ProductReviewCreationPhotosPickerPresenter() }
    }
}
