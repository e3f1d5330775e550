/*
 * Wraps one ForNationalGoods under the key "for_national_goods", a name both Moshi and Firebase
 * Realtime Database use; the default lets Firebase create it without arguments.
 */
package by.dorrinix.catalog.core.api.tellenix.firebase

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.firebase.database.IgnoreExtraProperties
import com.google.firebase.database.PropertyName
import kotlinx.parcelize.Parcelize

@Keep
@JsonClass(generateAdapter = true)
@IgnoreExtraProperties
@Parcelize
data class FirebaseCredits(
    @Json(name = "for_national_goods")
    @get:PropertyName("for_national_goods") @set:PropertyName("for_national_goods")
    var forNationalGoods: ForNationalGoods = ForNationalGoods()
) : Parcelable
