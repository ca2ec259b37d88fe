/*
 * Builds a random string by drawing each character uniformly and independently from the given
 * alphabet with kotlin.random.Random, so characters can repeat.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

import kotlin.random.Random

fun randomString(length: Int, characters: String = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"): String {
   // Nothing to build from: empty result
   if (length <= 0 || characters.isEmpty()) return ""
   val builder = StringBuilder()
   repeat (length) {
      builder.append( characters[Random.nextInt(characters.length)])
   }
   return builder.toString()
}
