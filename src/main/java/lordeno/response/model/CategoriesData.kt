/*
 * Reads an operator's main categories from JSON and selects the ones for the service screen.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/**
 * The main categories of an operator.
 */
class CategoriesData(jsonData: String? = null) : TicketingResponseData(jsonData) {

    val mainCategories: List<MainCategory>
        get() = getList("mainCategories") { MainCategory(it) }

    /**
     * Parses mainCategories again on each access and keeps only entries whose isShownOnMyService
     * is true.
     */
    val mainCategoriesForServiceScreen: List<MainCategory>
        get() = mainCategories.filter { it.isShownOnMyService() }
}

fun createCategoriesDataFromJson(json: String?): CategoriesData = CategoriesData(json)
