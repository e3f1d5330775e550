/*
 * Empty Dagger module for bookmarks; its body declares no bindings.
 */
package by.dorrinix.catalog.core.di.bookmarks

import dagger.Module

@Module
class BookmarksModule
