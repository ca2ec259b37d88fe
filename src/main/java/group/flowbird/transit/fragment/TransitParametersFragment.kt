package group.flowbird.transit.fragment

import android.os.Bundle

/**
 * Null unless both flags are present; otherwise true only when both are true.
 */
fun Bundle.resultParametersMandatoryAndConditions(): Boolean? =
    if (containsKey("all_mandatory") && containsKey("all_conditions")) {
        getBoolean("all_mandatory") && getBoolean("all_conditions")
    } else null
