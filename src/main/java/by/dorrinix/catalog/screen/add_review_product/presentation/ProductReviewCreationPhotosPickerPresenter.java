/*
 * Presenter for choosing photos for a product review: it holds the attached view and two URI
 * lists, and delegates saving and restoring of those @State lists to Icepick.
 */
package by.dorrinix.catalog.screen.add_review_product.presentation;

import android.net.Uri;
import android.os.Bundle;

import by.dorrinix.catalog.screen.contract.ProductReviewCreationPhotosPickerContract;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;

public final class ProductReviewCreationPhotosPickerPresenter
    implements ProductReviewCreationPhotosPickerContract.Presenter {

  public ProductReviewCreationPhotosPickerContract.View view;
  /**
   * Null until restored or set elsewhere, unlike chosenPhotoFiles, which starts empty.
   */
  @State public ArrayList<Uri> photoFiles;
  @State public ArrayList<Uri> chosenPhotoFiles = new ArrayList<>();

  @Override public void attachView(ProductReviewCreationPhotosPickerContract.View view) {
    this.view = view;
  }

  @Override public void detachView() {
    view = null;
  }

  @Override public void saveState(Bundle outState) {
    Icepick.saveInstanceState(this, outState);
  }

  @Override public void restoreState(Bundle savedInstanceState) {
    Icepick.restoreInstanceState(this, savedInstanceState);
  }
}
