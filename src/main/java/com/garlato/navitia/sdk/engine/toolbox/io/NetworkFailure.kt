package com.garlato.navitia.sdk.engine.toolbox.io

/**
 * The request could not reach the server or its answer could not be read.
 */
class NetworkFailure : Failure()
