/*
 * Shows a notification snackbar that slides down from the top while the view model's snack bar
 * LiveData is true, and hides itself again after a fixed time. CustomSnackbar observes that state,
 * runs a timer effect that writes false back to the view model's snackBarState, and wraps an
 * animated Snackbar around Notification. Notification lays out the NotificationData icon, tinted
 * from the UiParams colour scheme when a colour is found, beside its title and message.
 */
package group.flowbird.mpp.views.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import group.flowbird.mpp.R
import group.flowbird.mpp.viewModel.evPayments.EvCircularPaymentsViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import kotlinx.coroutines.delay

/**
 * Length in milliseconds of the slide-in animation only; the exit animation uses 0 ms, so the
 * snackbar vanishes at once.
 */
const val NOTIFICATION_APPEAR_ANIMATION_MILLIS = 300
/**
 * Milliseconds the snackbar stays visible before the timer hides it; it is a Long because delay
 * takes one.
 */
const val DURATION_TIME = 2500L

@Composable
fun CustomSnackbar(
    notificationData: NotificationData,
    uiParams: UiParams,
    viewModel: EvCircularPaymentsViewModel
) {
    // Starts as false, so nothing is shown until the LiveData emits true.
    val isVisible by viewModel.snackBarStateLiveData.observeAsState(false)

    // Hide the snackbar automatically after it has been shown for DURATION_TIME
    LaunchedEffect(isVisible) {
        // The effect is keyed on isVisible, so a change of visibility cancels a running delay, and
        // no earlier timer can fire afterwards.
        if (isVisible) {
            delay(DURATION_TIME)
            viewModel.snackBarState = false
        }
    }

    // Entry slides down over the snackbar's full height in 300 ms, while the zero-length exit
    // removes it without any visible motion.
    AnimatedVisibility(
        visible = isVisible,
        enter = slideInVertically(
            animationSpec = tween(
                durationMillis = NOTIFICATION_APPEAR_ANIMATION_MILLIS,
                delayMillis = 0,
                easing = FastOutSlowInEasing
            ),
            initialOffsetY = { fullHeight -> -fullHeight } // Slide in from top
        ),
        exit = slideOutVertically(
            animationSpec = tween(
                durationMillis = 0,
                delayMillis = 0,
                easing = FastOutSlowInEasing
            )
        )
    ) {
        // The action slot is empty, so the snackbar only shows the Notification content.
        Snackbar(
            modifier = Modifier.padding(dimensionResource(R.dimen.default_margin)),
            action = {},
            actionOnNewLine = false,
            shape = RoundedCornerShape(10.dp),
            backgroundColor = Color.White,
            contentColor = Color.Black,
            elevation = 20.dp
        ) {
            Notification(notificationData,uiParams)
        }
    }
}

@Composable
internal fun Notification(notificationData: NotificationData, uiParams: UiParams) {
    // Looks up the icon colour by key. If the entry is missing or not an Int, color is null and
    // the icon is drawn without a tint.
    val color = (uiParams.colorScheme[notificationData.iconColor] as? Int)?.let { colorInt ->
        Color(colorInt)
    }
    Row(
        verticalAlignment = Alignment.CenterVertically,

        ) {
        Image(
            painter = painterResource(id = notificationData.iconDrawableId),
            contentDescription = null,
            modifier = Modifier.padding(dimensionResource(R.dimen.widget_padding)),
            alignment = Alignment.Center,
            colorFilter = color?.let { ColorFilter.tint(it) }
        )

        Column(
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.default_margin_small)),
            verticalArrangement = Arrangement.Top
        ) {
            // The bottom padding on the semibold title keeps it apart from the message text below
            // it.
            StyledText(
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.default_margin_small)),
                text = notificationData.title,
                fontWeight = FontWeight.SemiBold,
            )
            StyledText(
                text = notificationData.message,
            )
        }


    }
}
