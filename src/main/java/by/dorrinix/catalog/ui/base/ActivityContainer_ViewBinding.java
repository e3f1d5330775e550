package by.dorrinix.catalog.ui.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

import com.google.android.material.navigation.NavigationView;

/**
 * Binds the container activity's views. content and navigationDrawer go through Utils.findRequiredView, while
 * navigation is looked up directly.
 */
public final class ActivityContainer_ViewBinding implements Unbinder {

  public ActivityContainer target;

  public ActivityContainer_ViewBinding(ActivityContainer target, View source) {
    this.target = target;

    target.content = Utils.castView(Utils.findRequiredView(source, R.id.layout_content, "field 'content'"), R.id.layout_content, "field 'content'", ViewGroup.class);
    target.navigationDrawer = Utils.castView(Utils.findRequiredView(source, R.id.drawer_navigation, "field 'navigationDrawer'"), R.id.drawer_navigation, "field 'navigationDrawer'", DrawerLayout.class);
    // navigation uses plain findViewById rather than Utils.findRequiredView, unlike the two fields above.
    target.navigation = Utils.castView(source.findViewById(R.id.navigation), R.id.navigation, "field 'navigation'", NavigationView.class);
  }

  @Override
  public void unbind() {
    ActivityContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw IllegalStateException before any field is
    // cleared again.
    this.target = null;

    target.content = null;
    target.navigationDrawer = null;
    target.navigation = null;
  }

}
