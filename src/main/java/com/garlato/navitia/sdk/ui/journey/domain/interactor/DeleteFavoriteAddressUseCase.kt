/*
 * Deletes one bookmarked address from the bookmark repository by its id, and reports success after
 * the deletion call completes.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository
import javax.inject.Inject

class DeleteFavoriteAddressUseCase @Inject constructor(
    private val bookmarkRepository: BookmarkRepository
) : BaseAsyncUseCase<Unit, DeleteFavoriteAddressUseCase.Params>() {

    /**
     * The id is passed on unchecked, and Result.success() is reached only if deleteAddress returns
     * without throwing.
     */
    override suspend fun execute(params: Params): Result<Unit> {
        bookmarkRepository.deleteAddress(params.addressId)
        return Result.success()
    }

    data class Params(val addressId: String)
}
