/*
 * Scroll listener that, once OnlinerAccount.Type.isLaidOutAndSized accepts the target, detaches
 * itself and calls OnlinerAccount.Type.scrollToViewIfHidden with the target and action.
 */
package by.dorrinix.catalog.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import by.dorrinix.authentication.core.account.OnlinerAccount;

public class Views$ScrollToTargetListener extends RecyclerView.OnScrollListener {
    public final View target;
    public final Runnable action;

    public Views$ScrollToTargetListener(View target, Runnable action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (OnlinerAccount.Type.isLaidOutAndSized(target)) {
            // Detaching first keeps later scroll events, including any this call causes, from
            // reaching the listener.
            recyclerView.removeOnScrollListener(this);
            OnlinerAccount.Type.scrollToViewIfHidden(recyclerView, target, action);
        }
    }
}
