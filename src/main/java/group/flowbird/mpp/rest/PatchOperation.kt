/*
 * Names the three patch operations, and each one's toString gives its lowercase wire word.
 */
package group.flowbird.mpp.rest

enum class PatchOperation(){
    ADD{
        override fun toString(): String { return "add" }
    },
    REMOVE{
        override fun toString(): String { return "remove" }
    },
    REPLACE{
        override fun toString(): String { return "replace" }
    }

    ;abstract override fun toString():String
}
