/*
 * Reads and writes the all-nullable form of the social credentials, with expires_in as a raw Long.
 * fromJson collects the six keys into locals and builds the object without checking presence or
 * null. Any subset of the keys, including none, therefore produces an object. toJson writes all
 * six keys in the order the options list declares them. Adapters are resolved once in the
 * constructor and shared between fields of the same type.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A `JsonAdapter` for [UserSocialCredentialsJson] with Moshi.
 */
class UserSocialCredentialsJsonJsonAdapter(moshi: Moshi) : JsonAdapter<UserSocialCredentialsJson>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("access_token", "refresh_token",
            "expires_in", "session_id", "social_user", "onliner_user")

    /**
     * One nullable String adapter serves access_token, refresh_token and session_id alike.
     */
    private val accessTokenAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")

    /**
     * The boxed Long class is requested so that a JSON null comes back as null.
     */
    private val expiresInAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "expiresIn")

    private val socialUserAdapter: JsonAdapter<SocialUser?> =
        moshi.adapter(SocialUser::class.java, emptySet(), "socialUser")

    private val onlinerUserAdapter: JsonAdapter<OnlinerUser?> =
        moshi.adapter(OnlinerUser::class.java, emptySet(), "onlinerUser")

    override fun fromJson(reader: JsonReader): UserSocialCredentialsJson {
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresIn: Long? = null
        var sessionId: String? = null
        var socialUser: SocialUser? = null
        var onlinerUser: OnlinerUser? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null checks follow the reads, so a JSON null or a repeated key simply
                // replaces what the local held.
                0 -> accessToken = accessTokenAdapter.fromJson(reader)
                1 -> refreshToken = accessTokenAdapter.fromJson(reader)
                2 -> expiresIn = expiresInAdapter.fromJson(reader)
                // session_id reuses the access token adapter because it is also a nullable String.
                3 -> sessionId = accessTokenAdapter.fromJson(reader)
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
        // Keys that never appeared leave their locals null, and the constructor accepts that.
        return UserSocialCredentialsJson(
                accessToken = accessToken,
                refreshToken = refreshToken,
                expiresIn = expiresIn,
                sessionId = sessionId,
                socialUser = socialUser,
                onlinerUser = onlinerUser
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserSocialCredentialsJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        accessTokenAdapter.toJson(writer, value_.accessToken)
        writer.name("refresh_token")
        accessTokenAdapter.toJson(writer, value_.refreshToken)
        writer.name("expires_in")
        expiresInAdapter.toJson(writer, value_.expiresIn)
        writer.name("session_id")
        accessTokenAdapter.toJson(writer, value_.sessionId)
        writer.name("social_user")
        socialUserAdapter.toJson(writer, value_.socialUser)
        writer.name("onliner_user")
        onlinerUserAdapter.toJson(writer, value_.onlinerUser)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 is the exact length: 21 prefix characters, 25 for the class name and 1 for the
        // closing parenthesis.
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("UserSocialCredentialsJson")
                    .append(')') }
    }
}
