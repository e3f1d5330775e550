/*
 * Groups a HaulerView header, a coordinator layout, a second HaulerView and a nested content
 * binding, and returns the header, not the sheet, as the binding's root.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.futured.hauler.HaulerView;

public final class HaulerSheetBinding implements ViewBinding {
  public final HaulerView header;
  public final CoordinatorLayout coordinator;
  public final HaulerView sheet;
  public final BottomSheetContentBinding content;

  /**
   * Arguments arrive as header, content, sheet, coordinator, unlike the field order; the two
   * HaulerView slots can be swapped without a compile error.
   */
  public HaulerSheetBinding(HaulerView header, BottomSheetContentBinding content,
                            HaulerView sheet, CoordinatorLayout coordinator) {
    this.sheet = sheet;
    this.content = content;
    this.header = header;
    this.coordinator = coordinator;
  }

  @Override
  public View getRoot() {
    return header;
  }
}
