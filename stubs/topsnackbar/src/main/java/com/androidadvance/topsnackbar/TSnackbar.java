// Stand-in for the topsnackbar library (com.androidadvance.topsnackbar, not served by the registry): a message
// bar shown at the top of the screen, with the members the app calls (make, getView, show).
package com.androidadvance.topsnackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class TSnackbar {

    private static final int LENGTH_INDEFINITE = -2;
    private static final int LENGTH_SHORT = -1;

    private final ViewGroup parent;
    private final FrameLayout view;
    private final int duration;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        view = new FrameLayout(context);
        view.setBackgroundColor(0xFF323232);
        TextView textView = new TextView(context);
        // The app looks the message up under the design library's id.
        textView.setId(context.getResources().getIdentifier("snackbar_text", "id", context.getPackageName()));
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        view.addView(textView);
        view.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** Anchors to the nearest FrameLayout up from view (the content root at the latest). */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        View current = view;
        ViewGroup fallback = null;
        while (current != null) {
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    return new TSnackbar((ViewGroup) current, text, duration);
                }
                fallback = (ViewGroup) current;
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        if (fallback == null) {
            fallback = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getRootView();
        }
        return new TSnackbar(fallback, text, duration);
    }

    public View getView() {
        return view;
    }

    /** Adds the bar on top of the parent and removes it after the duration (never for LENGTH_INDEFINITE). */
    public void show() {
        if (view.getParent() == null) {
            parent.addView(view);
        }
        if (duration != LENGTH_INDEFINITE) {
            long millis = duration == LENGTH_SHORT ? 1500 : duration > 0 ? duration : 2750;
            new Handler(Looper.getMainLooper()).postDelayed(() -> parent.removeView(view), millis);
        }
    }
}
