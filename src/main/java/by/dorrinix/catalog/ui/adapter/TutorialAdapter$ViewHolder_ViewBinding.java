/*
 * Fills a TutorialAdapter.ViewHolder's image, title and summary fields from views under a page
 * root, and unbind nulls them again. No click handlers are wired, so there are no listeners to
 * remove.
 */
package by.dorrinix.catalog.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class TutorialAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TutorialAdapter.ViewHolder target;

  public TutorialAdapter$ViewHolder_ViewBinding(TutorialAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the page layout lacks the id, and castView throws on a view of the
    // wrong type, so a layout mismatch shows at bind time.
    view = Utils.findRequiredView(source, R.id.image, "field 'image'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_title, "field 'title'");
    target.title = Utils.castView(view, R.id.text_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_summary, "field 'summary'");
    target.summary = Utils.castView(view, R.id.text_summary, "field 'summary'", TextView.class);
  }

  @Override
  public void unbind() {
    TutorialAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    target.image = null;
    target.title = null;
    target.summary = null;
  }
}
