/*
 * Models an order JSON holding nested "request" and "response" objects, each exposed as a typed
 * wrapper that getDataObject builds from that object on every property read.
 */
package lordeno.response.model.datablock.options

import lordeno.response.json.TicketingResponseData

open class MppOrder(jsonData :String?=null):TicketingResponseData(jsonData){
    internal val request :MppOrderRequestContent
        get()=getDataObject("request"){
            MppOrderRequestContent(it)
        }
    internal val response : MppOrderResponseContent
        get() = getDataObject("response"){
            MppOrderResponseContent(it)
        }

    class MppOrderRequestContent(jsonData: String? = null) : TicketingResponseData(jsonData)
    class MppOrderResponseContent(jsonData: String? = null) : TicketingResponseData(jsonData)
}
