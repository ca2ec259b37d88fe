package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import java.util.Timer
import kotlin.jvm.internal.Ref

internal class SearchTextDebouncer(
    private val timerRef: Ref.ObjectRef<Timer>,
    private val fragment: JourneysFragment
) : (String) -> Unit {

    override fun invoke(text: String) = onTextChanged(text)

    // Restarts the timer so that only the last text typed within the delay triggers a search
    private fun onTextChanged(text: String) = timerRef.element!!.run {
        cancel()
        // A cancelled Timer cannot schedule again, so a fresh one is created each time; typing
        // within 300 ms cancels the pending search.
        timerRef.element = Timer().apply {
            schedule(
                DebouncedSearchTask(
                    text,
                    fragment
                ),
                300
            )
        }
    }
}
