package app.tellenix.validation

import by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationActivity
import by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationPresenter
import org.koin.dsl.module

val tellenixUserValidationModule = module {
	scope<TellenixUserValidationActivity> {
		// One presenter per TellenixUserValidationActivity scope; each get() resolves a constructor
		// argument by its type.
		scoped {
			TellenixUserValidationPresenter(
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				get()
			)
		}
	}
}
