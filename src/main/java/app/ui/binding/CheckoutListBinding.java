/*
 * Inflates the checkout list fragment layout under a parent without attaching it, and wraps its
 * root, which must itself be a RecyclerView, in a binding. The same view fills both list and
 * rootList.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView;

public final class CheckoutListBinding implements ViewBinding {
  public final int variant;
  public final RecyclerView list;
  public final RecyclerView rootList;

  public CheckoutListBinding(RecyclerView list, RecyclerView rootList, int variant) {
    this.variant = variant;
    this.list = list;
    this.rootList = rootList;
  }

  @Override
  public View getRoot() {
    return list;
  }

  public static CheckoutListBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent) {
    // Passing the parent with false lets the parent supply layout parameters while leaving
    // attachment to the caller.
    View rootView = inflater.inflate(R.layout.fragment_checkout_list, parent, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are made; a root of another type throws ClassCastException.
    RecyclerView list = (RecyclerView) rootView;

    // inflate always records variant 0.
    return new CheckoutListBinding(list, list, 0);
  }
}
