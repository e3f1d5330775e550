/*
 * Binds the image pager into the activity's images field and attaches a page listener. Of that
 * listener's three callbacks, only c calls setUpImage; b and onPageScrolled do nothing. unbind
 * nulls the field, passes the same listener instance to the pager's t, and clears both stored
 * references. A second unbind throws.
 */
package by.dorrinix.catalog.screen.gallery;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class ProductImagesActivity_ViewBinding implements Unbinder {
  public ProductImagesActivity target;

  public View imagesView;

  /**
   * The listener is kept so unbind can hand the exact instance given to the pager back to it.
   */
  public ViewPager.OnPageChangeListener pageChangeListener;

  public ProductImagesActivity_ViewBinding(final ProductImagesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pager_images, "field 'images' and method 'setUpImage'");
    target.images = Utils.castView(view, R.id.pager_images, "field 'images'", ViewPager.class);
    imagesView = view;
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void c(int p0) {
        target.setUpImage();
      }

      @Override
      public void b(int p0) {
      }

      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }
    };
    ((ViewPager) view).b(pageChangeListener);
  }

  @Override
  public void unbind() {
    ProductImagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.images = null;

    ((ViewPager) this.imagesView).t(this.pageChangeListener);
    // These references are cleared only after the pager call above has used them.
    this.pageChangeListener = null;
    this.imagesView = null;
  }
}
