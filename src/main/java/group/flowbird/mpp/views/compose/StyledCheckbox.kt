/*
 * Lays out a checkbox followed by a text label in one vertically centred, start-aligned row, with
 * colours taken from UiParams. RegularCheckbox only forwards its arguments in the same order to
 * the private StyledCheckbox, which builds the row.
 */
package group.flowbird.mpp.views.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

@Composable
fun RegularCheckbox(
    @StringRes textRes: Int,
    uiParams: UiParams,
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?
) {
    StyledCheckbox(textRes, uiParams, modifier, checked, onCheckedChange)
}

@Composable
private fun StyledCheckbox(
    @StringRes textRes: Int,
    uiParams: UiParams,
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?
) {

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The checked colour, unchecked colour and checkmark colour all use the same black30 value
        // from UiParams.
        val colors = CheckboxDefaults.colors(
            checkedColor = Color(uiParams.black30),
            uncheckedColor = Color(uiParams.black30),
            checkmarkColor = Color(uiParams.black30)
        )
        // The caller's modifier is applied to the Checkbox only, not to the Row, so sizing or
        // padding passed in does not reach the label. A null onCheckedChange makes the Checkbox
        // non-interactive.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = colors,
            modifier = modifier

        )
        // The label is separated from the box by the smallest default margin from the dimension
        // resources.
        Spacer(Modifier.size(dimensionResource(id = R.dimen.default_margin_smallest)))
        RegularCheckboxText(
            text = stringResource(id = textRes),
            uiParams = uiParams
        )
    }
}
