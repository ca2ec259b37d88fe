/*
 * Holds two nullable payment time trackers, both null until other code assigns them.
 */
package group.flowbird.mpp.di

import android.app.Application

import group.flowbird.mpp.utils.analytics.PaymentTimeTracker

class AnalyticsRepository(val application: Application){
    var paymentTimeTracker : PaymentTimeTracker?= null
    var orderTimeTracker: PaymentTimeTracker?= null
}
