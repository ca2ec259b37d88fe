package lordeno.response.model

import lordeno.response.json.TicketingResponseData
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

/**
 * Classe rappresentante l'insieme delle categorie dei ticket, composta da tutte le categorie esistenti e tutti i
 * prodotti di servizi
 *
 * @property servicesByCategories prodotti di servizi ([Product]) raggruppati per categoria ([MainCategory]) indicata a schermo
 * @property services lista dei servizi [Product]
 * @param jsonData parametro per parsare i dati forniti dal servizio API opzionale (default: null)
 */
class ServicesDataByCategories(jsonData: String? = null) : TicketingResponseData(jsonData) {
    /**
     * Both parts go into one JSON object whose keys, "servicesData" and "categories", must match
     * the keys read back below.
     */
    constructor(servicesData: ServicesData, categoriesData: CategoriesData) : this(
        buildJsonObject {
            put("servicesData", JsonObject(servicesData.getJsonDataAsMap()))
            put("categories", JsonObject(categoriesData.getJsonDataAsMap()))
        }.toString()
    )

    /**
     * Each call parses the services part again, so the two properties below parse it twice.
     */
    private fun loadServicesData(): ServicesData = getDataObject("servicesData") { ServicesData(it) }
    /**
     * This must stay above servicesByCategories, because properties are set in source order and
     * the grouping reads it.
     */
    val services: List<Product> = loadServicesData().services
    val errors: List<ErrorProduct> = loadServicesData().errors
    private val categories: CategoriesData = getDataObject("categories") { CategoriesData(it) }
    /**
     * Built once at construction. A product appears under every category whose name equals its
     * serviceMainCategory, and products with no matching category are left out.
     */
    val servicesByCategories: Map<MainCategory, List<Product>> =
        categories.mainCategoriesForServiceScreen.associateWith { category ->
            mutableListOf<Product>().apply {
                services.forEach {
                    if (it.serviceMainCategory == category.name) add(it)
                }
            }
        }
    val mainCategories: List<MainCategory> get() = categories.mainCategoriesForServiceScreen
    /**
     * A category that is not in the map gives an empty list, never null.
     */
    fun getServicesByCategory(mainCategory: MainCategory): List<Product> =
        servicesByCategories[mainCategory] ?: listOf()

    companion object
}
