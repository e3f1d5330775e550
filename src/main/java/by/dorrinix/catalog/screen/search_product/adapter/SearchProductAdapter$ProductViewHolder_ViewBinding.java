/*
 * Fills the four view fields of a SearchProductAdapter.ProductViewHolder from its item view and
 * clears them again on unbind. Each view is found with findRequiredView, which throws when the id
 * is missing, and is then passed with its expected class to Utils.b.
 */
package by.dorrinix.catalog.screen.search_product.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public class SearchProductAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  public SearchProductAdapter.ProductViewHolder target;

  public SearchProductAdapter$ProductViewHolder_ViewBinding(SearchProductAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    // All four ids must exist in the item layout; if one is missing, the lookup throws before the
    // remaining fields are set.
    target.descriptionView = Utils.b(Utils.findRequiredView(source, R.id.descriptionView, "field 'descriptionView'"), R.id.descriptionView, "field 'descriptionView'", TextView.class);
    target.nameView = Utils.b(Utils.findRequiredView(source, R.id.nameView, "field 'nameView'"), R.id.nameView, "field 'nameView'", TextView.class);
    target.productImageView = Utils.b(Utils.findRequiredView(source, R.id.productImageView, "field 'productImageView'"), R.id.productImageView, "field 'productImageView'", ImageView.class);
    target.progressBar = Utils.b(Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SearchProductAdapter.ProductViewHolder target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionView = null;
    target.nameView = null;
    target.productImageView = null;
    target.progressBar = null;
  }
}
