/*
 * Dagger module with no members; the AddComplaintPresenter factory takes it as input.
 */
package by.dorrinix.catalog.core.di.add_complaint

import dagger.Module

@Module
class AddComplaintModule
