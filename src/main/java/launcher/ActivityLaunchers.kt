package launcher

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Starts [intent] for a result. The request code travels in the "code" extra, since a result
 * callback gets no request code; the started screen sends it back with its result.
 */
fun ActivityResultLauncher<Intent>.launchForResult(intent: Intent, requestCode: Int) {
    intent.putExtra("code", requestCode)
    launch(intent)
}
