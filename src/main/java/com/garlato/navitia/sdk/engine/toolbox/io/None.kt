package com.garlato.navitia.sdk.engine.toolbox.io

/**
 * The parameter of a use case that takes none.
 */
class None
