/*
 * Holds one promoted game's fields as strings, plus its list position, built from an
 * AdvertisingGameEntity by Factory.fromEntity. The same fields go out three ways: into a Bundle
 * under promo_game_ keys, into a Parcel, and through equals, hashCode and toString. Writing and
 * reading the Parcel must keep the same field order, or fields land in the wrong properties.
 */
package app.promo

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.ui.LocaleHolder
import app.widget.model.AdvertisingGameEntity
import java.text.SimpleDateFormat

class PromoGameEntity(
    val gameId: String?,
    val gameTitle: String?,
    val platform: String?,
    val applications: String?,
    val from: String?,
    val till: String?,
    val gamePage: String,
    val position: Int
) : Parcelable {

    object Factory {
        /**
         * Dates are formatted as yyyy-MM-dd in the LocaleHolder.BELARUS locale. A missing date
         * becomes an empty string, not null, and gamePage is always "main". A new formatter is
         * made on each call, so no SimpleDateFormat instance is shared between threads.
         */
        fun fromEntity(game: AdvertisingGameEntity, position: Int): PromoGameEntity {
            val format = SimpleDateFormat("yyyy-MM-dd", LocaleHolder.BELARUS)

            // The application list is joined with commas, so [a, b] gives "a,b". A null list stays
            // null.
            return PromoGameEntity(
                game.id,
                game.widgetTitle,
                game.platform,
                game.applications?.joinToString(","),
                game.from?.let { format.format(it) } ?: "",
                game.till?.let { format.format(it) } ?: "",
                "main",
                position
            )
        }
    }

    /**
     * Null fields are left out instead of being stored as null values. Page and position are
     * always written.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        if (gameId != null) {
            bundle.putString("promo_game_id", gameId)
        }
        if (gameTitle != null) {
            bundle.putString("promo_game_title", gameTitle)
        }
        if (platform != null) {
            bundle.putString("promo_game_platform", platform)
        }
        if (applications != null) {
            bundle.putString("promo_game_applications", applications)
        }
        if (from != null) {
            bundle.putString("promo_game_from", from)
        }
        if (till != null) {
            bundle.putString("promo_game_till", till)
        }
        bundle.putString("promo_game_page", gamePage)
        bundle.putInt("promo_game_position", position)
        return bundle
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoGameEntity) return false

        if (gameId != other.gameId) return false
        if (gameTitle != other.gameTitle) return false
        if (platform != other.platform) return false
        if (applications != other.applications) return false
        if (from != other.from) return false
        if (till != other.till) return false
        if (gamePage != other.gamePage) return false
        if (position != other.position) return false

        return true
    }

    /**
     * Folds each field with the multiplier 31, with null counting as 0. It covers the same fields
     * equals compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = gameId?.hashCode() ?: 0
        result = 31 * result + (gameTitle?.hashCode() ?: 0)
        result = 31 * result + (platform?.hashCode() ?: 0)
        result = 31 * result + (applications?.hashCode() ?: 0)
        result = 31 * result + (from?.hashCode() ?: 0)
        result = 31 * result + (till?.hashCode() ?: 0)
        result = 31 * result + gamePage.hashCode()
        result = 31 * result + position
        return result
    }

    override fun toString(): String {
        return "PromoGameEntity(gameId=$gameId, gameTitle=$gameTitle, platform=$platform, applications=$applications, from=$from, till=$till, gamePage=$gamePage, position=$position)"
    }

    /**
     * The order must match createFromParcel exactly. writeString accepts null for the nullable
     * fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(gameId)
        out.writeString(gameTitle)
        out.writeString(platform)
        out.writeString(applications)
        out.writeString(from)
        out.writeString(till)
        out.writeString(gamePage)
        out.writeInt(position)
    }

    class ParcelCreator : Parcelable.Creator<PromoGameEntity> {
        /**
         * Reads the fields in writeToParcel's order. gamePage is asserted non-null, so a parcel
         * holding null there throws.
         */
        override fun createFromParcel(source: Parcel): PromoGameEntity {
            return PromoGameEntity(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()!!,
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<PromoGameEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoGameEntity> = ParcelCreator()
    }
}
