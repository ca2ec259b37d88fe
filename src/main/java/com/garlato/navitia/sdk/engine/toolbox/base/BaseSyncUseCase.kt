/*
 * Use cases run synchronously: callers invoke the instance like a function, which forwards to
 * execute.
 */
package com.garlato.navitia.sdk.engine.toolbox.base

/**
 * Base UseCase contract to define interactors executed synchronously on the caller's thread; the
 * result is returned as is, with no Result wrapper.
 */
abstract class BaseSyncUseCase<out Type, in Params> {

    protected abstract fun execute(params: Params): Type

    operator fun invoke(params: Params): Type = execute(params)
}
