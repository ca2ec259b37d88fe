/*
 * Builds the app's Material theme from white-brand UiParams. AppTheme first pushes the params into
 * AppThemeHolder.instance, then wraps content in MaterialTheme with colors mapped from UiParams
 * integers and a fixed Montserrat typography. Extra shades that Material's Colors lacks are
 * composable extension properties reading the holder's palette, so they reflect whichever params
 * AppTheme last received.
 */
package group.flowbird.transit.views

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * The regular face has no weight argument and so registers as FontWeight.Normal; the others
 * register at W300 to W700, letting each TextStyle weight select its matching file.
 */
private val AppFontFamily = FontFamily(
    Font(R.font.montserrat_regular),
    Font(R.font.montserrat_semi_bold, FontWeight.W600),
    Font(R.font.montserrat_medium, FontWeight.W500),
    Font(R.font.montserrat_light, FontWeight.W300),
    Font(R.font.montserrat_bold, FontWeight.W700)
)

/**
 * Only these eight styles are overridden; other Material styles such as h1 to h4 and button keep
 * library defaults.
 */
private val AppTypography = Typography(
    h5 = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.W700,
        fontSize = 22.sp
    ),
    h6 = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.W700,
        fontSize = 14.sp
    ),
    subtitle1 = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
    ),
    subtitle2 = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp
    ),
    body1 = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp
    ),
    body2 = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp
    ),
    caption = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp
    ),
    overline = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 10.sp
    ),
)

@Composable
fun AppTheme(
    uiParams: UiParams,
    content: @Composable () -> Unit,
) {
    // Runs on every recomposition before MaterialTheme, so the Colors extension getters below,
    // which read the holder, match the params used for the built colors.
    AppThemeHolder.instance.update(uiParams)
    MaterialTheme(
        colors = buildColors(uiParams),
        content = content,
        typography = AppTypography,
    )
}

/**
 * Color(Int) takes the int as packed ARGB, so an int whose top byte is zero, such as 0x00FF0000,
 * yields a fully transparent color.
 */
private fun Int.toColor(): Color {
    return Color(this)
}

/**
 * primary100 feeds both primary and primaryVariant, and white100 is the surface and the content
 * color on primary, secondary and error; isLight is always true here.
 */
private fun buildColors(uiParams: UiParams): Colors = Colors(
    primary = uiParams.primary100.toColor(),
    primaryVariant = uiParams.primary100.toColor(),
    secondary = uiParams.secondary100.toColor(),
    secondaryVariant = uiParams.secondary50.toColor(),
    background = uiParams.background100.toColor(),
    surface = uiParams.white100.toColor(),
    onSurface = uiParams.textActionColor.toColor(),
    onBackground = uiParams.textActionColor.toColor(),
    error = uiParams.warning100.toColor(),
    onPrimary = uiParams.white100.toColor(),
    onSecondary = uiParams.white100.toColor(),
    onError = uiParams.white100.toColor(),
    isLight = true,
)

/**
 * Value comes from AppThemeHolder's palette, not from the receiver, so it tracks the last AppTheme
 * update whichever Colors instance it is read on.
 */
val Colors.mainBlackColor20: Color
    @Composable
    get() = when (isLight) {
        true -> AppThemeHolder.instance.palette.black20.toColor()
        false -> AppThemeHolder.instance.palette.black20.toColor()
    }

val Colors.mainBlackColor30: Color
    @Composable
    get() = when (isLight) {
        true -> AppThemeHolder.instance.palette.black30.toColor()
        false -> AppThemeHolder.instance.palette.black30.toColor()
    }

val Colors.paymentConfirmationColor: Color
    @Composable
    get() = when (isLight) {
        true -> AppThemeHolder.instance.palette.success100.toColor()
        false -> AppThemeHolder.instance.palette.success100.toColor()
    }
val Colors.primary20: Color
    @Composable
    get() = when (isLight) {
        true -> AppThemeHolder.instance.palette.primary20.toColor()
        false -> AppThemeHolder.instance.palette.primary20.toColor()
    }

val Colors.textBlackColor50: Color
    @Composable
    get() = when (isLight) {
        true -> AppThemeHolder.instance.palette.black50.toColor()
        false -> AppThemeHolder.instance.palette.black50.toColor()
    }
