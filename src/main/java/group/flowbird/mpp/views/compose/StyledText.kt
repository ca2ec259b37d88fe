/*
 * Turns text into Compose Text views with a shared look, picking color, size, weight and line
 * limit from UiParams and dimension resources. Every public wrapper here ends in StyledText. Most
 * go through RegularText, which fixes the color to the theme's black. StyledText sets the
 * Montserrat font family and checks whether the Google font provider is present on the device.
 */
package group.flowbird.mpp.views.compose

import android.util.Log
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.googlefonts.isAvailableOnDevice
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Calls StyledText directly rather than RegularText, because RegularText always sets the color to
 * black100. That would lose the primaryButton100 color used here. Output is clipped to one line.
 */
@Composable
fun RegularButtonText(
    text: String,
    uiParams: UiParams,
    modifier: Modifier = Modifier
) {
    StyledText(
        text = text,
        modifier = modifier,
        color = Color(uiParams.primaryButton100),
        fontSize = dimensionResourceSP(R.dimen.middleTextSmaller),
        fontWeight = FontWeight.Normal,
        maxLines = 1
    )
}

/**
 * Checkbox text style
 */
@Composable
fun RegularCheckboxText(
    text: String,
    uiParams: UiParams,
    modifier: Modifier = Modifier
) {
    // Relies on RegularText's defaults, so the weight is Normal and there is no line limit.
    RegularText(
        text = text,
        fontSize = dimensionResourceSP(R.dimen.middleTextSmall),
        uiParams = uiParams,
        modifier = modifier
    )
}

@Composable
fun RegularMessageText(
    text: String,
    uiParams: UiParams,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE
) {
    // Uses the same middleTextLarge size as RegularTitleText. The two differ only in weight,
    // Normal here and Bold there.
    RegularText(
        text = text,
        fontSize = dimensionResourceSP(R.dimen.middleTextLarge),
        uiParams = uiParams,
        modifier = modifier,
        maxLines = maxLines
    )
}

/**
 * A null weight is passed to Text unchanged, so Text's own style decides the weight.
 */
@Composable
fun RegularText(
    text: String,
    fontSize: TextUnit,
    uiParams: UiParams,
    modifier: Modifier = Modifier,
    weight: FontWeight? = FontWeight.Normal,
    maxLines: Int = Int.MAX_VALUE
) {
    StyledText(
        text = text,
        modifier = modifier,
        color = Color(uiParams.black100),
        fontSize = fontSize,
        fontWeight = weight,
        maxLines = maxLines
    )
}

@Composable
fun RegularTitleText(
    text: String,
    uiParams: UiParams,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE
) {
    RegularText(
        text = text,
        fontSize = dimensionResourceSP(R.dimen.middleTextLarge),
        uiParams = uiParams,
        modifier = modifier,
        weight = FontWeight.Bold,
        maxLines = maxLines
    )
}

@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Start,
) {
    // Runs on every recomposition. A missing provider only logs an error; the text is still drawn
    // with fontFamilyMontserrat.
    if (!googleFontProvider.isAvailableOnDevice(LocalContext.current)) {
        Log.e("GoogleFontProvider", "Google font provider with the specified configuration is not available on this device! It may cause font-issues for the composable views")
    }

    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamilyMontserrat,
        textAlign = textAlign,
        maxLines = maxLines
    )
}

@Composable
fun TitleText(
    text: String,
    uiParams: UiParams,
    modifier: Modifier = Modifier,
    weight: FontWeight? = FontWeight.Bold
) {
    // Limited to one line. The weight defaults to Bold, but callers may override it.
    RegularText(
        text = text,
        fontSize = dimensionResourceSP(R.dimen.titleText),
        uiParams = uiParams,
        modifier = modifier,
        weight = weight,
        maxLines = 1
    )
}
