/*
 * Russian-language locale for Belarus, exposed to Java as a static field.
 */
@file:JvmName("Locales")

package by.dorrinix.core.utils

import java.util.Locale

@JvmField
val RU_BY = Locale("ru", "BY")
