/*
 * Groups the account, analytics and app-state repositories, creating each once when a
 * FlowbirdRepository is built from the Application.
 */
package group.flowbird.mpp.di

import android.app.Application

import group.flowbird.mpp.account.AccountRepository

import javax.inject.Singleton

@Singleton
class FlowbirdRepository (
    application: Application
){
    val accountRepository = AccountRepository(application)
    val  analyticsRepository = AnalyticsRepository(application)
    val appStateRepository = AppStateRepository(application)
}
