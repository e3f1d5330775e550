/*
 * Moshi qualifier annotation, kept at runtime so it can be read when adapters are looked up.
 */
package by.dorrinix.core.moshi

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonOrNull
