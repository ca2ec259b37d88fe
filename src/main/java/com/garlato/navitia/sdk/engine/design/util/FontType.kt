/*
 * Names two font kinds, alphanumeric and numeric, with no data attached.
 */
package com.garlato.navitia.sdk.engine.design.util

enum class FontType {
    ALPHANUMERIC,
    NUMERIC
}
