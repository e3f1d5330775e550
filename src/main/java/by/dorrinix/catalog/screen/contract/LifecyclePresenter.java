/*
 * Declares a presenter lifecycle: attach a view of type V, save and restore state through a
 * Bundle, and detach the view.
 */
package by.dorrinix.catalog.screen.contract;

import android.os.Bundle;

public interface LifecyclePresenter<V> {

    void attachView(V view);

    void saveState(Bundle outState);

    void restoreState(Bundle savedInstanceState);

    void detachView();
}
