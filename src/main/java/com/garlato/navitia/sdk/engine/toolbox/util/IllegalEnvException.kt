/*
 * Unchecked exception naming an env value other than SBX, CUS or PROD.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

class IllegalEnvException(illegal: String) : RuntimeException("Make sure you have one of those value as env: SBX, CUS, PROD. Illegal value: $illegal")
