package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The accessories sheet's content: the bottom sheet (also the root) and its accessories list.
 * AccessoriesActivity builds it by hand from activity_accessories.
 */
public final class BottomSheetContentBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final LinearLayout bottomSheet;
  public final RecyclerView rvAccessories;

  public BottomSheetContentBinding(LinearLayout rootView, LinearLayout bottomSheet,
                                   RecyclerView rvAccessories) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.rvAccessories = rvAccessories;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
