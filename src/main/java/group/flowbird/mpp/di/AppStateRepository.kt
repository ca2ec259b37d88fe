/*
 * Keeps in-memory app state for other code to read and write; nothing here is persisted.
 */
package group.flowbird.mpp.di

import android.app.Application

import group.flowbird.mpp.model.map.data.MapFiltersState
import group.flowbird.mpp.model.map.data.MapMiniFiltersState
import group.flowbird.mpp.model.models.BaseGoogleMapObject

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class AppStateRepository(val application: Application) {

    /**
     * A PublishSubject delivers only values sent after subscribing, so WeChat callback codes
     * emitted earlier are missed.
     */
    val weChatCallbackObservable: Subject<Int> = PublishSubject.create()
    var currentNavTabId: Int? = null

    var mapObjects:List<BaseGoogleMapObject>? = null

    var mapMiniFiltersState: MapMiniFiltersState? = null

    var mapFiltersState: MapFiltersState? = null
    var mySessionPageIndex: Int = 0
}
