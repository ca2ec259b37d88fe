/*
 * Shared Jetpack Compose building blocks for the transit product screens: a rounded card wrapper,
 * padded headers, page-indicator dots, tinted icon buttons with enlarged touch areas, a
 * Coil-backed image loader, titles, product header and list-item cards, and text with tappable
 * links. The product composables nest these pieces: ProductCardViewHeaderWithDescription puts
 * ProductCardViewHeader (CardView around ProductViewHeader, which uses the URL-loading Image and
 * ProductItemTitle) above DescriptionProductView, which renders its body through TextWithLinks.
 * TextWithLinks turns URLSpans from ApplicationUtils.formatHtmlString into string annotations and
 * sends taps to LinkNavigation, passing it a fallback lambda that fires an ACTION_VIEW intent.
 * Several sizes come from dimension resources, and some of those are converted to sp for font
 * sizes.
 */
package group.flowbird.transit.views

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.style.URLSpan
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.transit.linkcontrol.LinkNavigation
import kotlinx.coroutines.launch

@Composable
fun CardView(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(dimensionResource(R.dimen.transit_radius_ticket_image_card)),
        elevation = dimensionResource(R.dimen.elevation_default),
        content = content
    )
}

@Composable
@Preview(showBackground = true)
fun HeaderPreview() {
    Box(modifier = Modifier) {
        Header(content = {})
    }
}

@Composable
fun Header(
    padding: Dp = dimensionResource(id = R.dimen.default_margin),
    content: @Composable () -> Unit
) {
    Box(modifier = Modifier.padding(
        top = 16.dp,
        start = padding,
        bottom = dimensionResource(id = R.dimen.default_margin_large),
        end = padding
    )
    ) {
        content()
    }
}

@Composable
fun HorizontalListIndicator(
    listSize: Int,
    currentIndex: Int,
    currentItemColor: Color,
    color: Color
){
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top) {
        for (index in 0 until listSize){
            // The trailing padding comes after size, clip and background, so it only insets the
            // empty content and the dot still draws at 8dp.
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(if (index == currentIndex) currentItemColor else color)
                    .padding(
                        vertical = dimensionResource(id = R.dimen.default_margin_medium),
                        horizontal = 0.dp
                    ))
            if (index != listSize - 1) {
                Spacer(modifier = Modifier.size(8.dp))
            }
        }
    }
}

@Composable
fun IconInEllipse(
    @DrawableRes icon: Int,
    enabled: Boolean,
    disabledAlpha: Float = 0.3f,
    onClick: () -> Unit
) {
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val scope = rememberCoroutineScope()
    // A new Press is built on every recomposition and is not remembered; it is handed to
    // pressInteractionEmitter when the padded outer area is tapped.
    val pressInteraction = PressInteraction.Press(Offset.Zero)
    // Kept apart from interactionSource: the outer Box uses this one, and the image's clickable
    // uses interactionSource together with the theme indication.
    val interaction = remember { MutableInteractionSource() }
    val indication = LocalIndication.current
    Box(modifier = Modifier
        .clickable(
            interactionSource = interaction,
            indication = null,
            enabled = enabled,
            onClick = {
                scope.launch {
                    pressInteractionEmitter(interaction, pressInteraction, onClick)
                }
            })
        .padding(
            vertical = dimensionResource(id = R.dimen.default_margin),
            horizontal = 7.dp
        )) {
        // CircleShape on a 23×67dp box gives a pill outline. The 12dp vertical padding after the
        // clickable insets only the drawn icon, so the whole pill stays tappable. When disabled,
        // the icon is drawn at disabledAlpha and both clickables are turned off.
        Image(
            painter = painterResource(id = icon),
            contentDescription = "",
            modifier = Modifier
                .shadow(
                    elevation = dimensionResource(id = R.dimen.elevation_larger),
                    clip = true,
                    shape = CircleShape,
                )
                .background(Color.White)
                .height(67.dp)
                .width(23.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    enabled = enabled,
                    onClick = onClick
                )
                .padding(vertical = 12.dp),
            alpha = if (enabled) 1.0f else disabledAlpha,
            colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
        )
    }
}

@Composable
fun IconInCircle(
    @DrawableRes icon: Int,
    enabled: Boolean,
    disabledAlpha: Float = 0.3f,
    onClick: () -> Unit
) {
    val interactionSource = remember {
        MutableInteractionSource()
    }

    Box(modifier = Modifier
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = onClick
        )
        .padding(
            vertical = dimensionResource(id = R.dimen.default_margin),
            horizontal = dimensionResource(id = R.dimen.default_margin_small)
        )) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = "",
            modifier = Modifier
                .shadow(
                    elevation = dimensionResource(id = R.dimen.elevation_larger),
                    clip = true,
                    shape = CircleShape,
                )
                .background(Color.White)
                .size(30.dp)
                .clickable(
                    enabled = enabled, onClick = onClick
                ),
            alpha = if (enabled) 1.0f else disabledAlpha,
            colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
        )
    }
}

@Composable
fun Image(
    data: Any?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null
) {
    val painter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(context = LocalContext.current)
            .data(data)
            .allowHardware(false)
            .build()
    )
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter
    )
}

@Composable
fun MultiLinesTitle(text: String, maxLines: Int, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier.wrapContentWidth(Alignment.Start),
        style = MaterialTheme.typography.subtitle1,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}

@Composable
fun Title(text: String, modifier: Modifier = Modifier) {
    MultiLinesTitle(text = text, maxLines = 1, modifier = modifier)
}

@Composable
fun ProductCardViewHeader(state: ProductState, modifier: Modifier = Modifier) {
    CardView(modifier) {
        ProductViewHeader(state)
    }
}

@Composable
fun DescriptionProductView(title: String, description: String?, modifier: Modifier = Modifier) {
    if (description != null) {
        Column(modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                text = title,
                fontSize = dimensionResource(id = R.dimen.middleTextSmall).value.sp,
                style = MaterialTheme.typography.subtitle2,
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.default_margin_smaller)))
            TextWithLinks(text = description, style = MaterialTheme.typography.body2)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewDescriptionProductView() {
    DescriptionProductView(
        title = "Description",
        description = "This is a combined pass for parking and public transportation. Go to the city by car, park it up to 24 hours and take a bus to the office"
    )
}

@Composable
fun ProductCardViewHeaderWithDescription(
    state: ProductState,
    description: String?,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        ProductCardViewHeader(ProductState(title = state.title, imageUrl = state.imageUrl))
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.default_margin)))
        DescriptionProductView(title = description ?: "",
            description = state.descriptionText ?: ""
        )
    }
}

@Composable
fun ProductViewHeader(state: ProductState, modifier: Modifier = Modifier) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .height(dimensionResource(id = R.dimen.transit_ticket_icon_height))
            .fillMaxWidth(),
    ) {
        Image(
            data = state.imageUrl, modifier = Modifier.width(dimensionResource(id = R.dimen.transit_ticket_icon_width)),
            contentDescription = state.title,
        )
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ProductItemTitle(text = state.title ?: "")
        }
    }
}

@Composable
fun PriceText(
    text: String?,
    color: Color,
    modifier: Modifier = Modifier
) {
    Text(
        text = text ?: "",
        modifier = modifier,
        color = color,
        fontSize = dimensionResource(id = R.dimen.titleTextSmaller).value.sp
    )
}

@Composable
fun ProductItem(
    data: Any?, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit, content: @Composable () -> Unit
) {
    CardView(modifier) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.transit_ticket_icon_height))
                .fillMaxWidth()
                .clickable(enabled = enabled, onClick = onClick),
        ) {
            Image(
                data = data, modifier = Modifier
                    .width(dimensionResource(id = R.dimen.transit_ticket_icon_width)),
                contentDescription = ""
            )
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                content()
            }
        }
    }
}

@Composable
fun ProductItemTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.wrapContentWidth(Alignment.Start),
        style = MaterialTheme.typography.subtitle1,
        overflow = TextOverflow.Ellipsis
    )
}

@Composable
fun ProductItemDescription(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.caption
    )
}

@Composable
fun TextWithLinks(text: String?, style: TextStyle) {
    val formattedText = ApplicationUtils.formatHtmlString(text)

    val annotatedText = buildAnnotatedString {
        append(formattedText.toString())
        val spans = formattedText.getSpans(0, formattedText.length, Any::class.java)
        for (span in spans) {
            if (span is URLSpan) {
                val url = span.url
                addStringAnnotation(
                    tag = "URL",
                    annotation = url,
                    start = formattedText.getSpanStart(span),
                    end = formattedText.getSpanEnd(span)
                )
                addStyle(
                    style = SpanStyle(color = MaterialTheme.colors.primary),
                    start = formattedText.getSpanStart(span),
                    end = formattedText.getSpanEnd(span)
                )
            }
        }
    }

    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // A tap looks up the "URL" annotation covering the tapped character offset, and taps on plain
    // text do nothing. For a link, the URL goes to LinkNavigation, whose trailing lambda starts an
    // ACTION_VIEW intent for the same URL. An ActivityNotFoundException that reaches this try is
    // caught and its stack trace printed, so the tap does not crash the screen.
    ClickableText(
        text = annotatedText,
        style = style,
        onClick = { offset ->
            annotatedText.getStringAnnotations(tag = "URL", start = offset, end = offset)
                .firstOrNull()?.let { stringAnnotation ->
                    try {
                        LinkNavigation(context = context, lifecycle = lifecycle)
                            .navigate(stringAnnotation.item) {
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(stringAnnotation.item)))
                            }
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
        }
    )
}
