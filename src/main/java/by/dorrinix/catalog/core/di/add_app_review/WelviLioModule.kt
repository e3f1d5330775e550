/*
 * Dagger module with no members; the WelviLioPresenter factory takes it as input.
 */
package by.dorrinix.catalog.core.di.add_app_review

import dagger.Module

@Module
class WelviLioModule
