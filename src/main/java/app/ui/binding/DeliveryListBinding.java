/*
 * Wraps a RecyclerView root of the delivery fragment, either freshly inflated or handed in, as a
 * binding in which list and rootList are the same view. The two factories differ only in the
 * variant they record: bind sets 3 and inflate sets 0.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import by.dorrinix.catalog.R;

public final class DeliveryListBinding implements ViewBinding {
  public final int variant;
  public final RecyclerView list;
  public final RecyclerView rootList;

  public DeliveryListBinding(RecyclerView list, RecyclerView rootList, int variant) {
    this.variant = variant;
    this.list = list;
    this.rootList = rootList;
  }

  @Override
  public View getRoot() {
    return list;
  }

  /**
   * No check is made here: a null rootView passes the cast and yields a binding whose getRoot() is
   * null, while a view of another type throws ClassCastException.
   */
  public static DeliveryListBinding bind(View rootView) {
    RecyclerView list = (RecyclerView) rootView;
    return new DeliveryListBinding(list, list, 3);
  }

  public static DeliveryListBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent) {
    // The parent supplies layout parameters, but the view is not attached to it.
    View rootView = inflater.inflate(R.layout.fragment_delivery, parent, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView list = (RecyclerView) rootView;

    return new DeliveryListBinding(list, list, 0);
  }
}
