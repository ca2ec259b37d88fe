/*
 * Exceptions for invalid configuration values, each an IllegalArgumentException naming the
 * offending value in its message.
 */
package com.garlato.navitia.sdk.ui.journey.core

/**
 * Thrown while reading the configuration when a transport category names a value the SDK does not
 * know; the message names that value.
 */
class IllegalAddPoiInfoException(value: String) : IllegalArgumentException("Unknown add_poi_infos value: $value")

/**
 * Like the three others, a catch of IllegalArgumentException also catches this one.
 */
class IllegalFirstSectionModeException(mode: String) : IllegalArgumentException("Illegal first section mode: $mode")

class IllegalLastSectionModeException(mode: String) : IllegalArgumentException("Illegal last section mode: $mode")

class IllegalPhysicalModeException(physicalModeId: String) : IllegalArgumentException("Illegal physical mode: $physicalModeId")
