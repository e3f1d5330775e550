/*
 * Switches which child of a ViewAnimator is shown, finding views by id in an Activity, a
 * Fragment's view or a plain View. Each static factory fills one of the three holders and leaves
 * the other two null. The of, show, setDisplayedChildId and displayChild methods only forward to a
 * factory or to showChildView. findView checks the holders in the order activity, fragment, view,
 * so the first usable one wins.
 */
package by.dorrinix.core.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

public final class ViewDirector {

    public final Activity activity;
    public final Fragment fragment;
    public final View view;
    public final int viewId;

    public ViewDirector(Activity activity, Fragment fragment, View view, int viewId) {
        this.activity = activity;
        this.fragment = fragment;
        this.view = view;
        this.viewId = viewId;
    }

    public static ViewDirector forActivity(Activity activity, int viewId) {
        return new ViewDirector(activity, null, null, viewId);
    }

    public static ViewDirector forView(View view, int viewId) {
        return new ViewDirector(null, null, view, viewId);
    }

    public static ViewDirector forFragment(Fragment fragment, int viewId) {
        return new ViewDirector(null, fragment, null, viewId);
    }

    /** The same directors under the name the screens call. */
    public static ViewDirector of(Activity activity, int viewId) {
        return forActivity(activity, viewId);
    }

    public static ViewDirector of(Fragment fragment, int viewId) {
        return forFragment(fragment, viewId);
    }

    public static ViewDirector of(View view, int viewId) {
        return forView(view, viewId);
    }

    /** showChildView under the names the screens call. */
    public void show(int id) {
        showChildView(id);
    }

    public void setDisplayedChildId(int id) {
        showChildView(id);
    }

    public void displayChild(int id) {
        showChildView(id);
    }

    /**
     * The animator at viewId and the child at id are both found in the same holder.
     * setDisplayedChild runs only when the child's index differs from the one already shown, so
     * asking again for the current child does nothing.
     */
    public void showChildView(int id) {
        ViewAnimator viewAnimator = findView(viewId);

        View view = findView(id);
        if (viewAnimator.getDisplayedChild() != viewAnimator.indexOfChild(view)) {
            viewAnimator.setDisplayedChild(viewAnimator.indexOfChild(view));
        }
    }

    /**
     * A fragment counts only while getView() is non-null, that is, after its view is created and
     * before it is destroyed. With no other holder set, that case ends in the
     * IllegalStateException. The cast to the caller's T is unchecked.
     */
    public final <T extends View> T findView(int id) {
        if (activity != null) {
            return activity.findViewById(id);
        } else if (fragment != null && fragment.getView() != null) {
            return fragment.getView().findViewById(id);
        } else if (view != null) {
            return view.findViewById(id);
        } else {
            throw new IllegalStateException("You should provide valid activity, fragment or view.");
        }
    }

}
