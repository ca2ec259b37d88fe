/*
 * Compose helpers for styled text: a dimension resource turned into sp, a provider for
 * downloadable fonts and a Montserrat family built from the font files bundled with the app.
 */
package group.flowbird.mpp.views.compose

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.googlefonts.GoogleFont
import group.flowbird.mpp.R

/**
 * Text size of a dimension resource in sp, at the current density and font scale.
 */
@Composable
@ReadOnlyComposable
fun dimensionResourceSP(@DimenRes id: Int) = with(LocalDensity.current) {
    // getDimension returns pixels already scaled by density, and also by font scale for sp
    // dimensions; toSp divides by both, so a 16sp dimension at density 2 and font scale 1.3
    // becomes 41.6 px and comes back as 16sp.
    LocalContext.current.resources.getDimension(id).toSp()
}

/**
 * The downloadable-fonts provider of Google Play services; StyledText only checks that it is there.
 */
val googleFontProvider = GoogleFont.Provider(
    providerAuthority = "com.google.android.gms.fonts",
    providerPackage = "com.google.android.gms",
    certificates = R.array.com_google_android_gms_fonts_certs
)

/**
 * Montserrat from the app's font resources, in the weights the styled texts use.
 */
val fontFamilyMontserrat = FontFamily(
    Font(R.font.montserrat_regular),
    Font(R.font.montserrat_light, FontWeight.Light),
    Font(R.font.montserrat_medium, FontWeight.Medium),
    Font(R.font.montserrat_semi_bold, FontWeight.SemiBold),
    Font(R.font.montserrat_bold, FontWeight.Bold)
)
