/*
 * Compile-time string constants, one key and four tariff type names, published under JVM class
 * TariffInformationKt.
 */
@file:JvmName("TariffInformationKt")

package group.flowbird.mpp.model.pojo.map.pos

const val TARIFF_TYPE_PARENT = "type"
const val TARIFF_TYPE_STANDARD = "standard"
const val TARIFF_RUSH_HOUR = "rushhour"
const val TARIFF_TIME_SLOT = "timeslot"
const val TARIFF_TIME_BLOCK = "timeblock"
