/*
 * Builds a static list of link rows from a country's optional transit service URLs. initList adds
 * one row for each non-null URL, in a fixed order, and each row's action hands that URL to
 * onUrlClick. Every row is marked as a URL and tinted with uiParams.primaryIcon100.
 */
package group.flowbird.mpp.fragments.more

import group.flowbird.mpp.R
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.pojo.Country

/**
 * The tracking screen-name resource is optional and defaults to null.
 */
class TransitServicesListFragment(override val trackScreenNameResId: Int? = null) : WebViewStaticListFragment() {
    override val headerStringResId: Int = R.string.menu_more_transit_transit_services_label

    override fun initList(country: Country?): ArrayList<ListItemModel> {
        val list = ArrayList<ListItemModel>()

        // A null country yields an empty list rather than an error.
        country?.apply {
            ecatBusService?.let { url ->
                list.add(
                    StaticListItemModel(
                        R.drawable.ic_ecat_bus,
                        R.string.help_legals_title,
                        action = { onUrlClick(url) },
                        iconColorId = uiParams.primaryIcon100,
                        isUrl = true
                    )
                )
            }
            // Rows keep this order; for example, a country with only ferry and scooter URLs gets
            // exactly those two rows.
            bayCruisesFerry?.let { url ->
                list.add(
                    StaticListItemModel(
                        R.drawable.ic_ferry,
                        R.string.menu_more_transit_bay_cruises_label,
                        action = { onUrlClick(url) },
                        iconColorId = uiParams.primaryIcon100,
                        isUrl = true
                    )
                )
            }
            birdScooter?.let { url ->
                list.add(
                    StaticListItemModel(
                        R.drawable.ic_bird_scooter,
                        R.string.menu_more_transit_services_bird_scooter,
                        action = { onUrlClick(url)},
                        iconColorId = uiParams.primaryIcon100,
                        isUrl = true
                    )
                )
            }
        }

        return list
    }
}
