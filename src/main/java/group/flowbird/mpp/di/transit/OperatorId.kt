package group.flowbird.mpp.di.transit

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

/**
 * Qualifier annotation to identify a specific OperatorId when injecting to a [group.flowbird.mpp.di.transit.TransitLoginComponent].
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
@MustBeDocumented
annotation class OperatorId
