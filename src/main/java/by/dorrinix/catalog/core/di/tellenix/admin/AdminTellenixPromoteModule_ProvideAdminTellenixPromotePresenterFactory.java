/*
 * Provider for AdminTellenixPromotePresenter. The module reference is stored at construction and
 * read only by the null check in get; after that check, each get call returns a newly built
 * presenter.
 */
package by.dorrinix.catalog.core.di.tellenix.admin;

import by.dorrinix.catalog.screen.tellenix.admin.fragments.promote.AdminTellenixPromotePresenter;

import java.util.Objects;

import javax.inject.Provider;

public final class AdminTellenixPromoteModule_ProvideAdminTellenixPromotePresenterFactory implements Provider {
	public final AdminTellenixPromoteModule module;

	public AdminTellenixPromoteModule_ProvideAdminTellenixPromotePresenterFactory(AdminTellenixPromoteModule module) {
		this.module = module;
	}

	@Override
	public Object get() {
		Objects.requireNonNull(module);
		return new AdminTellenixPromotePresenter();
	}
}
