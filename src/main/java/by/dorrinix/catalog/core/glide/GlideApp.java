package by.dorrinix.catalog.core.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Entry point of the app's Glide API. The request managers Glide builds for this app are
 * CatalogRequestManager (GeneratedAppGlideModuleImpl's factory), so that is what it hands out.
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static CatalogRequestManager with(Context context) {
        return (CatalogRequestManager) Glide.with(context);
    }

    public static CatalogRequestManager with(FragmentActivity activity) {
        return (CatalogRequestManager) Glide.with(activity);
    }

    public static CatalogRequestManager with(Fragment fragment) {
        return (CatalogRequestManager) Glide.with(fragment);
    }

    public static CatalogRequestManager with(View view) {
        return (CatalogRequestManager) Glide.with(view);
    }
}
