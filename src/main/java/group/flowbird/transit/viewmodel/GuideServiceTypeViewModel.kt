/*
 * prepareGuide asks proxy for the categories of the stored operator, keeps the main categories
 * shown on home, and publishes one brief item for each on guideInfoData. The kept list stays in
 * mainCategories, which openGuideItem and openCategoryData search. Before a successful
 * prepareGuide they find nothing and send a null category. Navigation requests go out through
 * openFragmentLiveData, and load failures through the inherited getError.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import lordeno.response.model.ErrorDataBlock
import lordeno.response.model.MainCategory
import group.flowbird.transit.error.CategoriesErrorType
import group.flowbird.transit.fragment.OpenCategoryData
import group.flowbird.transit.views.GuideItemBriefState
import group.flowbird.transit.views.GuideService

/**
 * The guide of the buy screen: one item per main category shown on the home screen, the parking
 * map for the PARK guide.
 */
class GuideServiceTypeViewModel : CreateBasketViewModel() {

    private var mainCategories: List<MainCategory> = emptyList()

    val guideInfoData = MutableLiveData<List<GuideItemBriefState>>()
    val openFragmentLiveData = MutableLiveData<OpenFragmentData>()
    val openUrlToReadNewsLiveData = MutableLiveData<String>()
    private val errorDataBlock = MutableLiveData<ErrorDataBlock>()

    /**
     * Exposed as read-only LiveData, so observers cannot post to it.
     */
    fun observeErrorDataBlock(): LiveData<ErrorDataBlock> = errorDataBlock

    fun prepareGuide() {
        proxy.getCategories(
            operatorId = preferencesTransit.operatorId,
            onSuccess = { categories ->
                mainCategories = categories.mainCategories.filter { it.isShownOnHome() }
                guideInfoData.value = mainCategories.map {
                    // A missing label falls back to the name, and the name is also passed as the
                    // item's identifier.
                    GuideItemBriefState(it.label ?: it.name, it.image, it.name)
                }
            },
            onError = { getError.value = CategoriesErrorType(it.message) }
        )
    }

    fun openGuideItem(nameIdentifier: String?) {
        // PARK matches in any letter case, while other names match only exactly; a null identifier
        // never matches PARK.
        if (nameIdentifier.equals(GuideService.PARK.name, ignoreCase = true)) {
            openParkingMap()
        } else {
            openFragmentLiveData.value = OpenProposalsFragmentData(
                mainCategories.firstOrNull { it.name == nameIdentifier },
                null
            )
        }
    }

    fun openParkingMap() {
        openFragmentLiveData.value = OpenParkingFragmentData(isReplace = true)
    }

    fun openCategoryData(categoryData: OpenCategoryData) {
        // Example: a mainCategory that matches no kept name, with category X inside main category
        // B, opens B; if neither search finds anything, the category sent is null.
        val mainCategory = mainCategories.firstOrNull { it.name == categoryData.mainCategory }
            ?: mainCategories.firstOrNull { main -> main.getCategories().any { it.name == categoryData.category } }
        openFragmentLiveData.value = OpenProposalsFragmentData(
            mainCategory,
            categoryData.category,
            categoryData.proposal,
            isReplace = true
        )
    }
}
