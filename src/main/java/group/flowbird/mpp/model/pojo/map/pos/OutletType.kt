/*
 * Describes each electric-vehicle connector type the map can show, pairing the string a server
 * response uses for it with an icon, a label resource and, for some entries, a preferences key.
 * Callers turn a raw identifier into a type or an icon through the two companion lookups, which
 * scan the entries in declaration order. Both lookups treat a null or unmatched identifier as
 * IEC_62196_TYPE1, so they never throw and never return null. An unrecognised identifier therefore
 * shows up as a Type 1 connector rather than as an error.
 */
package group.flowbird.mpp.model.pojo.map.pos

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import group.flowbird.mpp.R

/**
 * Each entry carries a drawable, the exact responseName text the lookups compare against, a string
 * resource for its label, and an optional preferencesKey that stays null unless the entry sets it.
 */
enum class OutletType(
    @DrawableRes val iconResId: Int,
    val responseName: String,
    @StringRes val connectorNameResId: Int,
    val preferencesKey: String? = null
) {
    CHADEMO(
        iconResId = R.drawable.ev_socket_chademo,
        responseName = "CHADEMO",
        connectorNameResId = R.string.map_filters_screen_connectors_group_chademo_label,
        preferencesKey = "ev_chademo"
    ),
    CHAOJI(
        iconResId = R.drawable.ev_socket_chaoji,
        responseName = "CHAOJI",
        connectorNameResId = R.string.map_filters_screen_connectors_group_chaoji_label,
        preferencesKey = "ev_chaoji"
    ),
    /**
     * None of the lettered DOMESTIC_ entries sets a preferencesKey, so theirs is null, and all of
     * them reuse the CCS socket drawable; only their labels and response names differ.
     */
    DOMESTIC_A(
        iconResId = R.drawable.ev_socket_ccs,
        responseName = "DOMESTICA",
        connectorNameResId = R.string.map_filters_screen_connectors_group_domestic_a_label
    ),
    DOMESTIC_B(
        iconResId = R.drawable.ev_socket_ccs,
        responseName = "DOMESTICB",
        connectorNameResId = R.string.map_filters_screen_connectors_group_domestic_b_label
    ),
    DOMESTIC_C(
        iconResId = R.drawable.ev_socket_ccs,
        responseName = "DOMESTICC",
        connectorNameResId = R.string.map_filters_screen_connectors_group_domestic_с_label
    ),
    DOMESTIC_D(
        iconResId = R.drawable.ev_socket_ccs,
        responseName = "DOMESTICD",
        connectorNameResId = R.string.map_filters_screen_connectors_group_domestic_d_label
    ),
    DOMESTIC_E(
        iconResId = R.drawable.ev_socket_ccs,
        responseName = "DOMESTICE",
        connectorNameResId = R.string.map_filters_screen_connectors_group_domestic_e_label
    ),
    DOMESTIC_F(
        iconResId = R.drawable.ev_socket_ccs,
        responseName = "DOMESTICF",
        connectorNameResId = R.string.map_filters_screen_connectors_group_domestic_f_label
    ),
    DOMESTIC_G(
        iconResId = R.drawable.ev_socket_ccs,
        responseName = "DOMESTICG",
        connectorNameResId = R.string.map_filters_screen_connectors_group_domestic_g_label
    ),
    DOMESTIC_H(
        iconResId = R.drawable.ev_socket_ccs,
        responseName = "DOMESTICH",
        connectorNameResId = R.string.map_filters_screen_connectors_group_domestic_h_label
    ),
    DOMESTIC_I(
        iconResId = R.drawable.ev_socket_ccs,
        responseName = "DOMESTICI",
        connectorNameResId = R.string.map_filters_screen_connectors_group_domestic_i_label
    ),
    DOMESTIC_K(
        iconResId = R.drawable.ev_socket_ccs,
        responseName = "DOMESTICK",
        connectorNameResId = R.string.map_filters_screen_connectors_group_domestic_k_label
    ),
    DOMESTIC_L(
        iconResId = R.drawable.ev_socket_ccs,
        responseName = "DOMESTICL",
        connectorNameResId = R.string.map_filters_screen_connectors_group_domestic_l_label
    ),
    DOMESTIC_M(
        iconResId = R.drawable.ev_socket_ccs,
        responseName = "DOMESTICM",
        connectorNameResId = R.string.map_filters_screen_connectors_group_domestic_m_label
    ),
    DOMESTIC_N(
        iconResId = R.drawable.ev_socket_ccs,
        responseName = "DOMESTICN",
        connectorNameResId = R.string.map_filters_screen_connectors_group_domestic_n_label
    ),
    DOMESTIC_O(
        iconResId = R.drawable.ev_socket_ccs,
        responseName = "DOMESTICO",
        connectorNameResId = R.string.map_filters_screen_connectors_group_domestic_o_label
    ),
    IEC_62196_TYPE1(
        iconResId = R.drawable.ev_socket_type_one,
        responseName = "IEC62196T1",
        connectorNameResId = R.string.map_filters_screen_connectors_group_type_1_label,
        preferencesKey = "ev_type1"
    ),
    /**
     * The response name drops the underscores of the constant name. So
     * getByIdentifier("IEC_62196_TYPE2") misses and falls back to IEC_62196_TYPE1, while
     * getOutletTypeResId with the same text still returns the Type 2 drawable.
     */
    IEC_62196_TYPE2(
        iconResId = R.drawable.ev_socket_type_two,
        responseName = "IEC62196T2",
        connectorNameResId = R.string.map_filters_screen_connectors_group_type_2_label,
        preferencesKey = "ev_type2"
    ),
    IEC_62196_T1_COMBO(
        iconResId = R.drawable.ev_socket_ccs,
        responseName = "IEC62196T1COMBO",
        connectorNameResId = R.string.map_filters_screen_connectors_group_combo_type_1_label
    ),
    IEC_62196_T2_COMBO(
        iconResId = R.drawable.ev_socket_ccs,
        responseName = "IEC62196T2COMBO",
        connectorNameResId = R.string.map_filters_screen_connectors_group_combo_type_2_label
    ),
    TESLA_ROADSTER(
        iconResId = R.drawable.ev_socket_tesla_roadster,
        responseName = "TESLAR",
        connectorNameResId = R.string.map_filters_screen_connectors_group_tesla_r_label,
        preferencesKey = "ev_tesla_roadster"
    ),
    TESLA_S(
        iconResId = R.drawable.ev_socket_ccs,
        responseName = "TESLAS",
        connectorNameResId = R.string.map_filters_screen_connectors_group_tesla_s_label
    ),
    /**
     * Its response name is the bare "DOMESTIC", so an identifier of "DOMESTIC" resolves here and
     * not to any lettered DOMESTIC_ entry.
     */
    DOMESTIC_MAIN(
        iconResId = R.drawable.ev_socket_domestic_main,
        responseName = "DOMESTIC",
        connectorNameResId = R.string.map_filters_screen_connectors_group_domestic_f_label,
        preferencesKey = "ev_domestic"
    ),
    TESLA_USA(
        iconResId = R.drawable.ev_socket_tesla_usa,
        responseName = "TESLAUSA",
        connectorNameResId = R.string.map_filters_screen_connectors_group_tesla_s_label,
        preferencesKey = "ev_tesla_usa"
    ),
    OTHERS(
        iconResId = R.drawable.ev_socket_others,
        responseName = "OTHERS",
        connectorNameResId = R.string.map_filters_screen_connectors_group_others_label,
        preferencesKey = "ev_other_connectors"
    ),
    /**
     * AC and DC share the same group label resource, and each one's preferencesKey is identical to
     * its responseName.
     */
    EV_ALTERNATIVE_CURRENT(
        iconResId = R.drawable.ev_socket_ac,
        responseName = "AC",
        connectorNameResId = R.string.map_filters_screen_connectors_group_label,
        preferencesKey = "AC"
    ),
    EV_DIRECT_CURRENT(
        iconResId = R.drawable.ev_socket_dc,
        responseName = "DC",
        connectorNameResId = R.string.map_filters_screen_connectors_group_label,
        preferencesKey = "DC"
    );
    companion object {

        /**
         * Matches responseName only, exactly and case-sensitively. A null identifier skips the
         * scan, and any other miss also falls back, so "chademo" yields IEC_62196_TYPE1, not
         * CHADEMO.
         */
        fun getByIdentifier(identifier: String?): OutletType {
            if (identifier == null) {
                return IEC_62196_TYPE1
            }
            val type = values().find { it.responseName == identifier }
            return type ?: IEC_62196_TYPE1
        }

        /**
         * Unlike getByIdentifier, this also accepts the enum constant name, so both
         * "TESLA_ROADSTER" and "TESLAR" give the Tesla Roadster drawable; a null or unmatched
         * identifier gives the Type 1 drawable.
         */
        @DrawableRes
        fun getOutletTypeResId(identifier: String?): Int {
            if (identifier == null) {
                return IEC_62196_TYPE1.iconResId
            }
            // find stops at the first entry, in declaration order, whose response name or constant
            // name equals the identifier exactly; neither comparison ignores case.
            val type = values().find { it.responseName == identifier || it.name == identifier }
            return type?.iconResId ?: IEC_62196_TYPE1.iconResId
        }
    }
}
