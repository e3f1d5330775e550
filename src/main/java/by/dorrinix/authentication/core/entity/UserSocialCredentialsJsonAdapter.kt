/*
 * Converts the social credentials to and from a six-key JSON object. The three required keys are
 * checked twice: a JSON null fails as soon as it is read, and a key that never appeared fails
 * after endObject, when the object is built. The other three keys are optional and stay null when
 * absent or null. Child adapters are resolved once in the constructor, one per distinct type, and
 * the String adapter serves both tokens.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * A `JsonAdapter` for [UserSocialCredentials] with Moshi.
 */
class UserSocialCredentialsJsonAdapter(moshi: Moshi) : JsonAdapter<UserSocialCredentials>() {
    /**
     * This order fixes the indices 0 to 5 used by the when branches in fromJson, so adding or
     * moving a key means renumbering those branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("access_token", "refresh_token",
            "expires_in", "session_id", "social_user", "onliner_user")

    /**
     * Used for both access_token and refresh_token, since both are non-null Strings.
     */
    private val accessTokenAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")

    /**
     * Moshi.adapter throws during construction if the given Moshi cannot supply an adapter for
     * Date.
     */
    private val expiresInAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "expiresIn")

    /**
     * Same String type as accessTokenAdapter, but its result is kept even when null.
     */
    private val sessionIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sessionId")

    private val socialUserAdapter: JsonAdapter<SocialUser?> =
        moshi.adapter(SocialUser::class.java, emptySet(), "socialUser")

    private val onlinerUserAdapter: JsonAdapter<OnlinerUser?> =
        moshi.adapter(OnlinerUser::class.java, emptySet(), "onlinerUser")

    override fun fromJson(reader: JsonReader): UserSocialCredentials {
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresIn: Date? = null
        var sessionId: String? = null
        var socialUser: SocialUser? = null
        var onlinerUser: OnlinerUser? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accessToken = accessTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken"
                        , "access_token", reader)

                // Reuses the access token adapter, so the same null check applies to
                // refresh_token.
                1 -> refreshToken = accessTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken"
                        , "refresh_token", reader)

                2 -> expiresIn = expiresInAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
                        "expires_in", reader)

                // Optional keys take the child adapter's result unchecked, so a JSON null and a
                // missing key both end as null.
                3 -> sessionId = sessionIdAdapter.fromJson(reader)
                4 -> socialUser = socialUserAdapter.fromJson(reader)
                5 -> onlinerUser = onlinerUserAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null here means its key was absent from the object.
        return UserSocialCredentials(
                accessToken = accessToken ?: throw Util.missingProperty("accessToken",
                        "access_token", reader),
                refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
                        "refresh_token", reader),
                expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
                sessionId = sessionId,
                socialUser = socialUser,
                onlinerUser = onlinerUser
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserSocialCredentials?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named, even for null optional fields. Whether a null pair reaches the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("access_token")
        accessTokenAdapter.toJson(writer, value_.accessToken)
        writer.name("refresh_token")
        accessTokenAdapter.toJson(writer, value_.refreshToken)
        writer.name("expires_in")
        expiresInAdapter.toJson(writer, value_.expiresIn)
        writer.name("session_id")
        sessionIdAdapter.toJson(writer, value_.sessionId)
        writer.name("social_user")
        socialUserAdapter.toJson(writer, value_.socialUser)
        writer.name("onliner_user")
        onlinerUserAdapter.toJson(writer, value_.onlinerUser)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is the exact length: 21 prefix characters, 21 for the class name and 1 for the
        // closing parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("UserSocialCredentials")
                    .append(')') }
    }
}
