/*
 * Builds a new AddPhotosPresenter on each get() call from five provider values: the evlaDor
 * creation model, a Gallery, a PermissionChecker, an UploadImagesInteractor and the bus. The
 * providers are fetched in the order they are held, but the constructor takes the upload
 * interactor first, so the arguments are moved at the call. It is the only factory here that needs
 * Gallery, PermissionChecker or UploadImagesInteractor, and it takes no scheduler provider. The
 * module is only null-checked.
 */
package by.dorrinix.catalog.core.di.addphotos

import by.dorrinix.catalog.core.backend.model.second.EvlaDorCreationModel
import by.dorrinix.catalog.core.bus.RxBus
import by.dorrinix.catalog.core.interactor.UploadImagesInteractor
import by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosPresenter
import by.dorrinix.catalog.util.PermissionChecker
import by.dorrinix.catalog.util.gallery.Gallery

import java.util.Objects

import javax.inject.Provider

/*
 * Builds the presenter from the values of the given providers.
 */
class AddPhotosModule_ProvideAddPhotosPresenterFactory(
  module: AddPhotosModule,
  evlaDorCreationModelProvider: Provider<EvlaDorCreationModel>,
  galleryProvider: Provider<Gallery>,
  permissionCheckerProvider: Provider<PermissionChecker>,
  uploadImagesInteractorProvider: Provider<UploadImagesInteractor>,
  rxBusProvider: Provider<RxBus>
) : Provider<Any> {
  val module: AddPhotosModule

  val evlaDorCreationModelProvider: Provider<EvlaDorCreationModel>

  val galleryProvider: Provider<Gallery>

  val permissionCheckerProvider: Provider<PermissionChecker>

  val uploadImagesInteractorProvider: Provider<UploadImagesInteractor>

  val rxBusProvider: Provider<RxBus>

  init {
    this.module = module
    this.evlaDorCreationModelProvider = evlaDorCreationModelProvider
    this.galleryProvider = galleryProvider
    this.permissionCheckerProvider = permissionCheckerProvider
    this.uploadImagesInteractorProvider = uploadImagesInteractorProvider
    this.rxBusProvider = rxBusProvider
  }

  override fun get(): Any {
    val module = this.module
    val evlaDorCreationModel: EvlaDorCreationModel = evlaDorCreationModelProvider.get()
    val gallery: Gallery = galleryProvider.get()
    val permissionChecker: PermissionChecker = permissionCheckerProvider.get()
    val uploadImagesInteractor: UploadImagesInteractor = uploadImagesInteractorProvider.get()
    val rxBus: RxBus = rxBusProvider.get()
    Objects.requireNonNull(module)
    // uploadImagesInteractor goes first even though it is fetched fourth; the other four keep
    // their fetch order.
    val result = AddPhotosPresenter(
        uploadImagesInteractor,
        evlaDorCreationModel,
        gallery,
        permissionChecker,
        rxBus
    )
    // Typed Any, so callers cast it to AddPhotosPresenter.
    return result
  }
}
