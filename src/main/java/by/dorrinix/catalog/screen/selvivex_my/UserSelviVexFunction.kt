package by.dorrinix.catalog.screen.selvivex_my

import kotlin.jvm.internal.Lambda

class UserSelviVexFunction(
    private val presenter: MySelviVexPresenter
) : Lambda<Any?>(1), Function1<String, Any?> {
    override fun invoke(token: String): Any? {
        // Always reloads page 1 with the presenter's current schema and status filters. The user
        // id is null when no user is present.
        return this.presenter.evlaDorModel.userSelviVex(
            token,
            this.presenter.selectedSchema,
            this.presenter.status,
            1,
            this.presenter.accountModel.user()?.id
        )
    }
}
