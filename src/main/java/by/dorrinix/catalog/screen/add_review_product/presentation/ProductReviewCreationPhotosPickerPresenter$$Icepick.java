/*
 * Saves and restores the presenter's two photo URI lists through a Bundle for Icepick, writing
 * them after the superclass state on save and reading them before delegating on restore.
 */
package by.dorrinix.catalog.screen.add_review_product.presentation;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ProductReviewCreationPhotosPickerPresenter$$Icepick<T extends by.dorrinix.catalog.screen.add_review_product.presentation.ProductReviewCreationPhotosPickerPresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * The prefix is joined with each field name to form the Bundle keys, so keys from different
   * classes do not collide.
   */
  private static final Injector.Helper h = new Injector.Helper("by.dorrinix.catalog.screen.add_review_product.presentation.ProductReviewCreationPhotosPickerPresenter$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle, as on a first launch, leaves both lists at their current values.
    if (state == null) return;
    target.photoFiles = h.getParcelableArrayList(state, "photoFiles");
    target.chosenPhotoFiles = h.getParcelableArrayList(state, "chosenPhotoFiles");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    h.putParcelableArrayList(state, "photoFiles", target.photoFiles);
    h.putParcelableArrayList(state, "chosenPhotoFiles", target.chosenPhotoFiles);
  }
}
