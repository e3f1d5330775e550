/*
 * Pairs a class with its initializer, cast unchecked to l_2<CreationExtras, T> so it can be
 * invoked with extras.
 */
package viewmodel

import androidx.lifecycle.c0.d
import androidx.lifecycle.g0_2
import tv.l_2

@Suppress("UNCHECKED_CAST")
class InitializerSpec<T : g0_2>(
    val clazz: Class<T>,
    initializer: d
) {

    val initializer: l_2<CreationExtras, T> = initializer as l_2<CreationExtras, T>

}
