/*
 * Gives NavigationLanriliaUrls and NavigationSubcategoryUrls a shared Parcelable supertype.
 */
package by.dorrinix.catalog.core.backend.entity.navigation

import android.os.Parcelable

interface NavigationUrls : Parcelable
