@file:JvmName("DataBlockKt")

package lordeno.response.model.datablock

/**
 * Call back with the code of the DataBlock data
 *
 * @param callbackFunction callback containing the Code and the OperatorId of this DataBlock
 */
fun DataBlock.getCodeAndOperatorId(callbackFunction: (String?, String?) -> Unit) {
    callbackFunction(dataBlockContent?.dataBlockData?.code, dataBlockOperatorId)
}

/**
 * Call back with the DataBlock Id
 *
 * @param callbackFunction  callback containing the Id and the OperatorId of this DataBlock
 */
fun DataBlock.getIdAndOperatorId(callbackFunction: (String?, String?) -> Unit) {
    callbackFunction(dataBlockId, dataBlockOperatorId)
}
