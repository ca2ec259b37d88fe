/*
 * Pairs a country and brand with VAT and CoC validation rules.
 */
package group.flowbird.mpp.model

data class CountryValidationModel(
    val country: String,
    val brand: String,
    val vat: ValidationModel,
    val coc: ValidationModel
)
