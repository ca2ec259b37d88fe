/*
 * Holds a name with a nullable value as a pair that Java serialization can write.
 */
package group.flowbird.mpp.reimpl

import androidx.core.util.Pair
import java.io.Serializable

class SerializablePair(name : String, value : String?) : Pair<String, String>(name, value),
    Serializable {
    companion object {
        private const val serialVersionUID = -9130793572420416765L
    }

}
