package group.flowbird.mpp.di.transit

import android.content.Context
import androidx.lifecycle.Lifecycle
import dagger.BindsInstance
import dagger.Subcomponent
import group.flowbird.transit.customview.features.PdfOrHtmlUrlClickHandler

/**
 * Generates a [PdfOrHtmlUrlClickHandler].
 */
@Subcomponent
interface TransitUrlHandlerComponent {

    /**
     * Responsible for providing an instance of [PdfOrHtmlUrlClickHandler].
     */
    @Subcomponent.Factory
    interface Factory {
        /**
         * Creates a new [TransitUrlHandlerComponent], which will be used to provide
         * a [PdfOrHtmlUrlClickHandler].
         */
        fun create(
            @BindsInstance context: Context?,
            @BindsInstance lifecycle: Lifecycle,
        ): TransitUrlHandlerComponent
    }

    /**
     * Notifies the dagger graph that the consumer of this component wants an instance of [PdfOrHtmlUrlClickHandler].
     */
    fun onUrlClickHandler(): PdfOrHtmlUrlClickHandler
}
