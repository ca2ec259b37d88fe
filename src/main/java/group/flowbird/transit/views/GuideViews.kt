/*
 * Renders guide categories as a grid of square cards with Jetpack Compose. GuideSquareListSection
 * splits the list into rows of maxColumns slots. Each slot holds either a SquareStyleGuideItemView
 * or an empty Spacer of equal weight, and card clicks go back to the caller's onClick. Each card
 * shows a tinted image and, when a title exists, an AutoSizeText. AutoSizeText shrinks its font
 * over repeated layouts until the text no longer overflows its width.
 */
package group.flowbird.transit.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import group.flowbird.mpp.R

/**
 * Simple auto-resize text composable: shrinks the font size until the text fits its width
 * and only draws the text once it fits.
 */
@Composable
fun AutoSizeText(
    text: String,
    textStyle: TextStyle,
    modifier: Modifier = Modifier
) {
    // Remembered without a key, so the style given on the first composition is the one kept and
    // shrunk across recompositions.
    var resizedTextStyle by remember { mutableStateOf(textStyle) }
    var shouldDraw by remember { mutableStateOf(false) }

    // Each layout pass either shrinks the font or marks the text as fitting. Writing
    // resizedTextStyle triggers another composition and layout, so this repeats until a layout
    // reports no width overflow.
    val onTextLayout = { result: TextLayoutResult ->
        if (result.didOverflowWidth) {
            // Scales the font by available width over needed width. For example, 12sp with 100px
            // available and 150px needed becomes 8sp.
            resizedTextStyle = resizedTextStyle.copy(
                fontSize = resizedTextStyle.fontSize
                    .times(result.size.width)
                    .div(result.multiParagraph.width)
            )
        } else {
            // Drawing starts only after a layout that fits, so the oversized intermediate passes
            // are never shown.
            shouldDraw = true
        }
    }

    // The text still takes its layout space while hidden; drawWithContent only skips painting
    // until shouldDraw is set.
    Text(
        modifier = modifier.drawWithContent { if (shouldDraw) drawContent() },
        text = text,
        style = resizedTextStyle,
        onTextLayout = onTextLayout
    )
}

@Composable
fun GuideSquareListSection(
    list: List<GuideItemBriefState>,
    maxColumns: Int,
    onClick: (GuideItemBriefState) -> Unit
) {
    Column(
        modifier = Modifier.padding(
            horizontal = dimensionResource(R.dimen.default_margin_small)
        ),
        verticalArrangement = Arrangement.Top
    ) {
        // Row starts step by maxColumns: 5 items with 2 columns give rowStart 0, 2 and 4, so three
        // rows. A maxColumns of zero or less makes step throw.
        for (rowStart in 0 until list.size step maxColumns) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Every row gets exactly maxColumns equal-weight slots, so cards in a short last
                // row keep the width of full rows. With 5 items, the second slot of row three gets
                // index 5 and becomes a Spacer.
                repeat(maxColumns) { columnNumber ->
                    val listItem: GuideItemBriefState? = list.getOrNull(rowStart + columnNumber)
                    if (listItem == null) {
                        // Uses the same padding as a card so an empty slot takes the same share of
                        // the row.
                        Spacer(
                            modifier = getModifierForGuideCard()
                                .weight(1f)
                        )
                    } else {
                        SquareStyleGuideItemView(
                            getModifierForGuideCard()
                                .weight(1f), listItem, { onClick(it) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Five identical items in two columns, which shows the half-filled last row.
 */
@Preview
@Composable
fun GuideSquareListSectionPreview() {
    val items: MutableList<GuideItemBriefState> = mutableListOf()

    repeat(5) {
        items.add(createTravelGuideItem())
    }

    GuideSquareListSection(
        list = items,
        maxColumns = 2,
        onClick = {}
    )
}

@Composable
fun SquareStyleGuideItemView(
    modifier: Modifier = Modifier,
    item: GuideItemBriefState,
    onClick: (GuideItemBriefState) -> Unit
) {
    // Height comes from resources, while width comes from the caller's modifier, which is the
    // weight inside the grid.
    Card(
        modifier = modifier
            .height(dimensionResource(R.dimen.guide_main_category_square_height)),
        shape = RoundedCornerShape(dimensionResource(R.dimen.transit_radius_ticket_image_card)),
        backgroundColor = Color(0xFFDADADA),
        elevation = dimensionResource(R.dimen.elevation_default)
    ) {
        Column(
            modifier = Modifier.clickable {
                onClick(item)
            },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val size = dimensionResource(R.dimen.guide_main_category_icon_square)

            // The image is cropped to a square of the icon dimension and tinted with the theme's
            // primary colour.
            Image(
                data = item.imageUrl,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .height(size)
                    .width(size),
                contentDescription = item.title,
                colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
            )

            // With a null title no text is laid out, and only the icon is centred in the card.
            item.title?.let {
                AutoSizeText(
                    text = it,
                    textStyle = MaterialTheme.typography.overline,
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.default_margin_smaller),
                        top = dimensionResource(R.dimen.default_margin_medium),
                        end = dimensionResource(R.dimen.default_margin_smaller)
                    )
                )
            }
        }
    }
}

/**
 * Marked composable because dimensionResource reads resources from the composition.
 */
@Composable
private fun getModifierForGuideCard() = Modifier.padding(
    start = dimensionResource(R.dimen.default_margin_small),
    end = dimensionResource(R.dimen.default_margin_small),
    bottom = dimensionResource(R.dimen.default_margin)
)

/**
 * Sample item for the preview, with no image URL.
 */
private fun createTravelGuideItem(): GuideItemBriefState {
    return GuideItemBriefState(
        title = "TRAVEL",
        imageUrl = null,
        nameIdentifier = "TRAVEL"
    )
}
