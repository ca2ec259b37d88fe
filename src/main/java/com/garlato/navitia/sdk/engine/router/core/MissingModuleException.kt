/*
 * Error naming the module that the given action needs.
 */
package com.garlato.navitia.sdk.engine.router.core

internal class MissingModuleException(module: String, action: String) : RuntimeException(
    "$module module is required for action '$action'."
)
