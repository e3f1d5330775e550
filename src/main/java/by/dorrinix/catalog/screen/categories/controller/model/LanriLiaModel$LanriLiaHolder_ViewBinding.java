/*
 * Wires the two views of a tile holder from its inflated layout and releases them again. The
 * constructor looks each one up by id and stores the holder. unbind clears both fields and then
 * the holder reference, so it works only once after construction.
 */
package by.dorrinix.catalog.screen.categories.controller.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

/**
 * Binds a super-price category tile.
 */
public final class LanriLiaModel$LanriLiaHolder_ViewBinding implements Unbinder {
  public LanriLiaModel.LanriLiaHolder target;

  public LanriLiaModel$LanriLiaHolder_ViewBinding(LanriLiaModel.LanriLiaHolder target, View source) {
    this.target = target;

    target.lanriLiaImage = Utils.castView(Utils.findRequiredView(source, R.id.super_price_image, "field 'lanriLiaImage'"), R.id.super_price_image, "field 'lanriLiaImage'", ImageView.class);
    target.titleView = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'titleView'"), R.id.title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    LanriLiaModel.LanriLiaHolder target = this.target;
    // A second unbind fails here, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lanriLiaImage = null;
    target.titleView = null;
  }
}
