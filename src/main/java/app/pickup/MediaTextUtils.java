package app.pickup;

import android.media.MediaDescription;
import android.net.Uri;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

import by.dorrinix.catalog.R;

public final class MediaTextUtils {
    /**
     * Lays out the text from index 0 up to end, with the given width. end must lie within the text's
     * length.
     */
    public static StaticLayout.Builder buildStaticLayout(CharSequence charSequence, int end, TextPaint textPaint, int width) {
        return StaticLayout.Builder.obtain(charSequence, 0, end, textPaint, width);
    }

    public static void setMediaDescriptionUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void applySubheaderStyle(TextView textView) {
        // Applies the style through the resource-id overload of setTextAppearance.
        textView.setTextAppearance(R.style.Subheader1LightPrimary);
    }
}
