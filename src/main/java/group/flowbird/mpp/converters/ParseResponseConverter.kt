/*
 * Parses an XML body into a DOM node with ParserXml. A parser chosen by the exact result class
 * given at construction then builds the result from that node. A ParsingException is printed and
 * becomes a null result. A class missing from the table throws IllegalArgumentException, which is
 * not caught here, so that failure reaches the Retrofit call.
 */
package group.flowbird.mpp.converters

import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.model.order.OrderModel
import group.flowbird.mpp.model.pojo.fine.FineOrderDetails
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.parking.AutoRenewUpdateOrder
import group.flowbird.mpp.parcers.AParser
import group.flowbird.mpp.parcers.AutoRenewUpdateOrderParser
import group.flowbird.mpp.parcers.FineDetailsParser
import group.flowbird.mpp.parcers.OrderParser
import group.flowbird.mpp.parcers.ParkingSessionListParser
import group.flowbird.mpp.parcers.PosParser
import group.flowbird.mpp.parcers.StringParser
import group.flowbird.mpp.reimpl.webservices.ParsingException
import group.flowbird.mpp.reimpl.webservices.parser.ParserXml
import okhttp3.ResponseBody
import org.w3c.dom.Node
import retrofit2.Converter

class ParseResponseConverter<Result, Pars : AParser<Result>>(private val resultClass: Class<out Result>) :
    Converter<ResponseBody, Result> {
    /**
     * The cast to Pars is unchecked because of erasure, so a mismatch between parser and result
     * type shows up only where the result is used.
     */
    private fun createParser(rootNode: Node, initClass: Class<*>): Pars {
        return when (initClass) {
            OrderModel::class.java -> OrderParser(rootNode)
            String::class.java -> StringParser(rootNode)
            FineOrderDetails::class.java -> FineDetailsParser(rootNode)
            AutoRenewUpdateOrder::class.java -> AutoRenewUpdateOrderParser(rootNode)
            Pos::class.java -> PosParser(rootNode)
            ParkingSessions::class.java -> ParkingSessionListParser(rootNode)
            else -> throw IllegalArgumentException("No such Parser")
        } as Pars
    }

    override fun convert(responseBody: ResponseBody): Result? {
        return try {
            // The whole body is read into a string first, and the parsed root becomes the receiver
            // inside run.
            ParserXml.parseSource(responseBody.string()).run {
                createParser(this, resultClass).parse()
            }
        } catch (ex: ParsingException) {
            ex.printStackTrace()
            null
        }
    }
}
