/*
 * Wraps a list of space strings as a Java-serializable value.
 */
package group.flowbird.mpp.model.pojo

import java.io.Serializable

data class SpacesList(
    val spaces: List<String>,
) : Serializable
