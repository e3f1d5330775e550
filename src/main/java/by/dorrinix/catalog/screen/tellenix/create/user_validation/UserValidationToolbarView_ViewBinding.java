/*
 * Binds a UserValidationToolbarView to its title TextView by id with ButterKnife. unbind nulls
 * that field again and throws if called a second time.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_validation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class UserValidationToolbarView_ViewBinding implements Unbinder {
  public UserValidationToolbarView target;

  public UserValidationToolbarView_ViewBinding(UserValidationToolbarView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title, "field 'titleView'");
    // Throws if the view found under R.id.title is not a TextView.
    target.title = Utils.castView(view, R.id.title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    UserValidationToolbarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
