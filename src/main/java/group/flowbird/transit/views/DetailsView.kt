/*
 * Jetpack Compose pieces for ticket and pass detail screens. They cover expandable barcode and QR
 * sections, a product image row, pager arrows, a dashed divider, a three-column image grid, a
 * match summary, label/value rows and an edit link. The expandable sections keep their open/closed
 * flag in CodeShowHideView with remember. Callers can force that flag through isVisible and hear
 * every change through a Boolean callback. The pager views enable each arrow by comparing a
 * 1-based current page with the page count.
 */
package group.flowbird.transit.views

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import group.flowbird.mpp.R

/**
 * Barcode variant of CodeShowHideView. It differs from QrCodeExpandable only in the drawable
 * passed as the icon.
 */
@Composable
fun BarCodeExpandable(
    isVisible: Boolean? = null,
    bitmap: Bitmap?,
    code: String?,
    barViewTranslations: CodeViewTranslations,
    barIsVisible: (Boolean) -> Unit
) {
    CodeShowHideView(
        isVisible,
        bitmap,
        code,
        barViewTranslations,
        R.drawable.ic_barcode_button,
        barIsVisible
    )
}

/**
 * QR variant of CodeShowHideView, passing the QR button drawable as the icon.
 */
@Composable
fun QrCodeExpandable(
    isVisible: Boolean? = null,
    bitmap: Bitmap?,
    code: String?,
    qrViewTranslations: CodeViewTranslations,
    qrIsVisible: (Boolean) -> Unit
) {
    CodeShowHideView(
        isVisible,
        bitmap,
        code,
        qrViewTranslations,
        R.drawable.ic_qrcode_button,
        qrIsVisible
    )
}

/**
 * Shows either a collapsed row (icon, show text, down arrow) or an expanded column (icon, hide
 * text, up arrow, then the code bitmap and the pass-number line). Each tap flips the local flag
 * and reports the new value through codeIsVisible.
 */
@Composable
fun CodeShowHideView(
    isVisible: Boolean? = null,
    bitmap: Bitmap?,
    code: String?,
    codeViewTranslations: CodeViewTranslations,
    @DrawableRes iconRes: Int,
    codeIsVisible: (Boolean) -> Unit
) {
    // Starts collapsed and keeps its value across recompositions for as long as this call stays in
    // the composition.
    var expanded by remember { mutableStateOf(false) }
    // With a non-null isVisible, every recomposition overwrites the local flag and calls
    // codeIsVisible during composition, not only on taps. So a tap only lasts if the caller feeds
    // the reported value back into isVisible. With null, only taps change the flag.
    isVisible?.let {
        codeIsVisible(isVisible)
        expanded = isVisible
    }
    if (expanded.not()) {
        Row(
            modifier = Modifier.clickable {
                codeIsVisible(true)
                expanded = true
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icon
            setQrCodeIcon(iconRes)
            // Text
            Text(
                text = codeViewTranslations.showCode,
                color = MaterialTheme.colors.primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body1
            )
            // Arrow down
            Image(
                painter = painterResource(id = R.drawable.transit_arrow_down),
                contentDescription = "",
                modifier = Modifier.padding(end = dimensionResource(id = R.dimen.default_margin_small))
            )
        }
    } else {
        // Expanded layout, centred horizontally so the code image and pass number line up under
        // each other.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Hide view
            Row(
                modifier = Modifier.clickable {
                    // Mirrors the expand click: report false first, then collapse locally.
                    codeIsVisible(false)
                    expanded = false
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Icon
                setQrCodeIcon(iconRes)
                // Text
                Text(
                    text = codeViewTranslations.hideCode,
                    color = MaterialTheme.colors.primary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body1
                )
                // Arrow up
                Image(
                    painter = painterResource(id = R.drawable.transit_arrow_up),
                    contentDescription = "",
                    modifier = Modifier.padding(end = dimensionResource(id = R.dimen.default_margin_small))
                )
            }
            // The margin spacers are drawn even when bitmap is null, so the pass number keeps its
            // distance from the header row.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.default_margin)))

            // Code image
            bitmap?.let { img ->
                Image(
                    bitmap = img.asImageBitmap(),
                    contentDescription = ""
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.default_margin)))
            PassNoCode(codeViewTranslations.passNoTitle, code)
        }
    }
}

/**
 * Draws the given drawable with a medium end margin. Both the collapsed and expanded header rows
 * use it, for barcode and QR alike.
 */
@Composable
private fun setQrCodeIcon(@DrawableRes iconRes: Int) {
    Image(
        painter = painterResource(id = iconRes),
        contentDescription = "",
        modifier = Modifier.padding(end = dimensionResource(id = R.dimen.default_margin_medium)),
    )
}

/*
 UI components ticket pass
*/
@Composable
fun ProductImageLabelCard(
    productImageUrl: String?,
    productLabel: String?,
    padding: Modifier = Modifier
) {
    // The row height comes from a fixed dimension, so the image and the label are centred
    // vertically within that height.
    Row(
        modifier = padding
            .height(dimensionResource(id = R.dimen.transit_ticket_icon_height))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Uses an Image overload that takes the URL string. The label doubles as the content
        // description, so a null label leaves the image without one.
        Image(
            productImageUrl,
            modifier = Modifier
                .width(dimensionResource(id = R.dimen.transit_ticket_icon_width)),
            contentDescription = productLabel
        )
        // A null label becomes empty text, which keeps the row and image in place.
        Text(
            text = productLabel ?: "",
            modifier = Modifier
                .wrapContentWidth(Alignment.Start)
                .padding(16.dp, 8.dp),
            style = MaterialTheme.typography.subtitle1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/*
 UI components barcode
*/
@Composable
fun PassNoCode(passNoTitle: String, code: String?) {
    // Title and code are joined with one space. Kotlin string templates render a null code as the
    // text "null".
    Text(
        text = "$passNoTitle ${code}",
        color = MaterialTheme.colors.textBlackColor50,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.body1
    )
}

/*
 Carousel indicator
*/
@Composable
fun RightArrowInCircle(enabled: Boolean, alpha: Float, onClick: () -> Unit) {
    // Circle-style next arrow. RightArrowInCircle and LeftArrowInCircle differ only in the
    // drawable passed to IconInCircle.
    IconInCircle(R.drawable.ic_arrow_right_main, enabled, alpha, onClick)
}

@Composable
fun LeftArrowInCircle(enabled: Boolean, alpha: Float, onClick: () -> Unit) {
    IconInCircle(R.drawable.ic_arrow_left_main, enabled, alpha, onClick)
}

/**
 * Ellipse-style arrows follow the same pattern through IconInEllipse, with the extended arrow
 * drawables.
 */
@Composable
fun RightArrowInEllipse(enabled: Boolean, alpha: Float, onClick: () -> Unit) {
    IconInEllipse(R.drawable.ic_extended_arrow_right, enabled, alpha, onClick)
}

@Composable
fun LeftArrowInEllipse(enabled: Boolean, alpha: Float, onClick: () -> Unit) {
    IconInEllipse(R.drawable.ic_extended_arrow_left, enabled, alpha, onClick)
}

/**
 * Arrow, caller content, arrow, with SpaceBetween pushing the arrows to the edges. currentPage is
 * 1-based. For example, with pageCount 3, page 1 disables only the left arrow, page 3 disables
 * only the right, and page 2 enables both.
 */
@Composable
fun CustomPagerCircleIndicatorView(
    pageCount: Int,
    padding: Modifier = Modifier,
    currentPage: Int = 1,
    contentBetween: @Composable () -> Unit,
    previousPage: () -> Unit,
    nextPage: () -> Unit,
) {
    Row(
        modifier = padding
            .padding(vertical = dimensionResource(id = R.dimen.default_margin_large))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The left arrow is enabled only when currentPage > 1. The 0.3f alpha is passed through
        // unchanged to the arrow view.
        LeftArrowInCircle(currentPage.canShowLeftArrow(), 0.3f, previousPage)
        contentBetween()
        RightArrowInCircle(currentPage.canShowRightArrow(pageCount), 0.3f, nextPage)
    }
}

/**
 * Same layout and enabling rules as the circle version, but with ellipse arrows.
 */
@Composable
fun CustomPagerEllipseIndicatorView(
    pageCount: Int,
    padding: Modifier = Modifier,
    currentPage: Int = 1,
    contentBetween: @Composable () -> Unit,
    previousPage: () -> Unit,
    nextPage: () -> Unit,
) {
    Row(
        modifier = padding
            .padding(vertical = dimensionResource(id = R.dimen.default_margin_large))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        LeftArrowInEllipse(currentPage.canShowLeftArrowEllipse(), 0.3f, previousPage)
        contentBetween()
        RightArrowInEllipse(currentPage.canShowRightArrowEllipse(pageCount), 0.3f, nextPage)
    }
}

/**
 * 1-based page tests. With pageCount 1, page 1 gives false for both directions, so both arrows are
 * disabled. A page of 0 or lower also disables the left arrow.
 */
private fun Int.canShowLeftArrow() = this > 1
private fun Int.canShowRightArrow(pageCount: Int) = this < pageCount
private fun Int.canShowLeftArrowEllipse() = this > 1
private fun Int.canShowRightArrowEllipse(pageCount: Int) = this < pageCount

@Composable
fun DottedDivider(color: Color, padding: Modifier = Modifier) {
    // Dashes of 10 px drawn and 10 px gap, starting at phase 0.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
    Canvas(
        modifier = padding
            .fillMaxWidth()
            .height(1.dp)
    ) {
        // A single line along the top edge (y = 0) of the 1 dp tall canvas, spanning its full
        // measured width.
        drawLine(
            color = color,
            start = Offset(x = 0f, y = 0f),
            end = Offset(x = size.width, y = 0f),
            pathEffect = pathEffect
        )
    }
}

/*
    Advertisement view
*/
@Composable
fun GridAdvertisementView(list: List<String>, padding: Modifier = Modifier) {
    // Lays the URLs out in rows of three, in list order.
    Column(
        modifier = padding.padding(top = dimensionResource(id = R.dimen.default_margin)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Row starts are 0, 3, 6 and so on. For a list of 5, rows begin at 0 and 3, and the second
        // row looks up indices 3, 4 and 5.
        for (listForIndex in list.indices step 3) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each row always visits three slots. Indices past the end give null through
                // getOrNull instead of throwing.
                for (index in 0..2) {
                    val url = list.getOrNull(listForIndex + index)
                    if (url != null) {
                        // weight(1f) makes every filled slot share the row width equally with the
                        // other weighted slots. The 80 dp height keeps all images the same height.
                        Image(
                            url,
                            modifier = getModifierForGuideCard()
                                .height(80.dp)
                                .width(106.dp)
                                .weight(1f),
                            contentScale = ContentScale.Fit
                        )
                    } else {
                        // Empty slots are padded with a weighted spacer only when the list has
                        // more than 2 items. In the list-of-5 example, index 5 becomes a spacer,
                        // so the last row's images keep the same width as the rows above. With 1
                        // or 2 items, no spacers are added and those images split the whole row
                        // between them.
                        if (list.size > 2) {
                            Spacer(modifier = getModifierForGuideCard().weight(1f))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Marked composable because dimensionResource needs composition. Grid images and filler spacers
 * share it, so their margins match.
 */
@Composable
private fun getModifierForGuideCard() =
    Modifier.padding(
        start = dimensionResource(id = R.dimen.default_margin_small),
        end = dimensionResource(id = R.dimen.default_margin_small),
        bottom = dimensionResource(id = R.dimen.default_margin)
    )

/**
 * Centred column of title, optional subtitle and date. The spacer separates the title from
 * whatever follows it.
 */
@Composable
fun NextSoccerMatchView(
    title: String,
    subtitle: String?,
    date: String,
    padding: Modifier = Modifier
) {
    Column(
        modifier = padding,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            fontSize = dimensionResource(id = R.dimen.middleTextSmall).value.sp,
            style = MaterialTheme.typography.subtitle2
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.default_margin_smaller)))
        subtitle?.let {
            Text(
                text = it,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2
            )
        }
        Text(
            text = date,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * Two label/value columns side by side. Each present column takes weight 1f, so with both shown
 * each gets half the width. With only one shown, it fills the row.
 */
@Composable
fun RowTicketsInfo(
    padding: Modifier = Modifier,
    leftTitle: String,
    leftValue: String?,
    rightTitle: String? = null,
    rightValue: String? = null,
) {
    Row(
        modifier = padding
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The left column appears only when leftValue is non-null. leftTitle is then always shown.
        leftValue?.let {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TitleText(leftTitle)
                ValueText(leftValue)
            }
        }
        // The right column needs a non-null rightValue. Its contents also need rightTitle, so a
        // value without a title still reserves half the width but shows nothing.
        rightValue?.let {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                rightTitle?.let {
                    TitleText(rightTitle)
                    ValueText(rightValue)
                }
            }
        }
    }

}

@Composable
private fun TitleText(it: String) {
    Text(
        text = it,
        color = MaterialTheme.colors.onBackground,
        fontSize = dimensionResource(id = R.dimen.middleTextSmall).value.sp,
        style = MaterialTheme.typography.subtitle2
    )
}

@Composable
private fun ValueText(it: String) {
    Text(
        text = it,
        color = MaterialTheme.colors.onBackground,
        style = MaterialTheme.typography.body2
    )
}

/**
 * The whole row, pencil icon and text together, is the click target.
 */
@Composable
fun ModifyPersonalInfoView(text: String, padding: Modifier = Modifier, onClick: () -> Unit) {
    Row(
        modifier = padding.clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(painter = painterResource(id = R.drawable.ic_pink_pencil), contentDescription = "")
        Text(
            text = text,
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.body2
        )
    }
}
