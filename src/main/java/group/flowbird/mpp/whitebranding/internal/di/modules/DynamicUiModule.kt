/*
 * Dagger module that builds a font manager, a dynamic UI params manager and a resource helper from
 * the application given to its constructor, each in singleton scope. The params manager is also
 * kept in a public field, which is reused on later calls.
 */
package group.flowbird.mpp.whitebranding.internal.di.modules

import android.app.Application
import dagger.Module
import dagger.Provides
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.helpers.ResourceHelper
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.LocalDynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.parser.UiParamsParserJson
import javax.inject.Singleton

@Module
class DynamicUiModule(var application: Application) {

    @Singleton
    @Provides
    internal fun fontManager(): FontManager {
        return FontManager(application)
    }

    var dynamicUiParamsManager: DynamicUiParamsManager? = null

    @Singleton
    @Provides
    internal fun provideDynamicUiParamsManager(): DynamicUiParamsManager {
        // A new manager is built when none is held yet or when the held one's context does not
        // equal this module's application.
        if(dynamicUiParamsManager == null || dynamicUiParamsManager?.context != application) {
            dynamicUiParamsManager = LocalDynamicUiParamsManager(application, UiParamsParserJson())
        }
        return dynamicUiParamsManager!!
    }

    @Singleton
    @Provides
    internal fun provideResourceHelper(): ResourceHelper {
        // The application must be an ApplicationParkeon, or this cast throws ClassCastException.
        return ResourceHelper(application as ApplicationParkeon)
    }
}
