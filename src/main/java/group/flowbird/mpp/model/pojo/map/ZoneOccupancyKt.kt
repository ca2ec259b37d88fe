/*
 * Resolves a status string to its PosOccupancyStatus.
 */
@file:JvmName("ZoneOccupancyKt")

package group.flowbird.mpp.model.pojo.map

/**
 * Requires an exact match on the lowercase names: "free" gives Free, but "Free", unknown text or
 * null gives null.
 */
fun getPosOccupancyStatus(status: String?) = PosOccupancyStatus.values().firstOrNull { it.toString() == status }
