/*
 * Wraps an Android Context in a class with no other members.
 */
package app.cart.mapping

import android.content.Context

class ResourceHolder(val context: Context)
