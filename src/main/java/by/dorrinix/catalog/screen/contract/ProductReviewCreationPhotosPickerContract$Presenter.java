package by.dorrinix.catalog.screen.contract;

/**
 * Declares nothing of its own. Only the lifecycle hooks tied to the picker view apply.
 */
public interface ProductReviewCreationPhotosPickerContract$Presenter extends LifecyclePresenter<ProductReviewCreationPhotosPickerContract$View> {

}
