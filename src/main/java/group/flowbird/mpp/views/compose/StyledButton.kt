/*
 * Builds a themed Material button whose colours come from the UiParams palette. RegularButton
 * picks the background and content colours and passes them to the private StyledButton wrapper.
 * That wrapper fixes the shape to the theme's small shape and fills the button with a
 * RegularButtonText label read from a string resource.
 */
package group.flowbird.mpp.views.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

@Composable
fun RegularButton(
    uiParams: UiParams,
    @StringRes textRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Each UiParams Int is wrapped in Color, so it is read as a packed ARGB value, and only the
    // background and content colours are taken from it.
    val colors = ButtonDefaults.textButtonColors(
        backgroundColor = Color(uiParams.primary100),
        contentColor = Color(uiParams.primaryButton100)
    )
    StyledButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors
    ) {
        RegularButtonText(
            text = stringResource(id = textRes),
            uiParams = uiParams,
            modifier = textModifier
        )
    }
}

@Composable
private fun StyledButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    content: @Composable RowScope.() -> Unit
) {
    // Every button built through this wrapper shares MaterialTheme.shapes.small, so changing the
    // theme's small shape restyles all of them at once.
    Button(
        enabled = enabled,
        onClick = onClick,
        shape = MaterialTheme.shapes.small,
        modifier = modifier,
        colors = colors,
        content = content
    )
}
