package app.pickup;

import android.media.MediaDescription;
import android.net.Uri;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

import by.dorrinix.catalog.R;

public final class MediaTextUtils {
    /**
     * Lays out the text from index 0 up to i, with i2 as the width. i must lie within the text's
     * length.
     */
    public static StaticLayout.Builder buildStaticLayout(CharSequence charSequence, int i, TextPaint textPaint, int i2) {
        return StaticLayout.Builder.obtain(charSequence, 0, i, textPaint, i2);
    }

    public static void setMediaDescriptionUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void applySubheaderStyle(TextView textView) {
        // Applies the style through the resource-id overload of setTextAppearance.
        textView.setTextAppearance(R.style.Subheader1LightPrimary);
    }
}
