/*
 * Error saying the named action is internal, not directly callable.
 */
package com.garlato.navitia.sdk.engine.router.core

internal class IllegalRouteCallException(action: String) : RuntimeException(
    "'$action' is internal. You cannot call it directly."
)
