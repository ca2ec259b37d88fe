/*
 * Error saying a router module needs initializing first.
 */
package com.garlato.navitia.sdk.engine.router.core

/**
 * Modules [a, b] give "before using a, b", and an empty list gives just "before"; router names
 * containing "app" also get the register hint.
 */
internal class NotInitializedException(router: String, modules: List<String>) : RuntimeException(
    "$router module should be initialized " +
            "before${modules.takeIf { it.isNotEmpty() }?.joinToString(", ", " using ").orEmpty()}" +
            (". Have you called Router.getInstance()" +
                    ".register(AppRouter.UI) or Router.getInstance()" +
                    ".register(AppRouter.Data) first?").takeIf { router.contains("app") }.orEmpty()
)
