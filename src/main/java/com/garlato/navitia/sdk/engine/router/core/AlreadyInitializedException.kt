/*
 * Error stating the named router was registered more than once.
 */
package com.garlato.navitia.sdk.engine.router.core

internal class AlreadyInitializedException(router: String) : RuntimeException(
    "$router is already initialzed. You can only call Router.getInstance().register() once."
)
