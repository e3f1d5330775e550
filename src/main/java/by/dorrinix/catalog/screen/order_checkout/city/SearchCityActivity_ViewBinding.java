/*
 * Binds SearchCityActivity's list, empty-state text, search field and error image from the source
 * view, and sends clicks on the retry view to target.retry(). The constructor fills the activity's
 * fields. unbind reverses this, clearing those fields and removing the click listener so the retry
 * view no longer calls back into the activity. unbind may run only once per binding.
 */
package by.dorrinix.catalog.screen.order_checkout.city;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class SearchCityActivity_ViewBinding implements Unbinder {
  public SearchCityActivity target;

  /**
   * Kept so that unbind can detach the click listener; the activity itself gets no field for this
   * view.
   */
  public View retryView;

  public SearchCityActivity_ViewBinding(final SearchCityActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyDescription = Utils.castView(Utils.findRequiredView(source, R.id.empty_description, "field 'emptyDescription'"), R.id.empty_description, "field 'emptyDescription'", TextView.class);
    target.searchCity = Utils.castView(Utils.findRequiredView(source, R.id.search_city, "field 'searchCity'"), R.id.search_city, "field 'searchCity'", EditText.class);
    target.imageError = Utils.castView(Utils.findRequiredView(source, R.id.image_error, "field 'imageError'"), R.id.image_error, "field 'imageError'", ImageView.class);
    // Only the click handler needs this view, so it is looked up without a cast, but a missing id
    // still throws.
    view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    SearchCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyDescription = null;
    target.searchCity = null;
    target.imageError = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
