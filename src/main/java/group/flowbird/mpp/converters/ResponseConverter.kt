/*
 * Turns XML into a business object. ParserXml parses the text into a DOM Document, which the given
 * initializer maps to the result. A ParsingException is printed and yields null. The String
 * overload runs the same steps on text the caller already holds, without a ResponseBody.
 */
package group.flowbird.mpp.converters

import group.flowbird.mpp.reimpl.webservices.ParsingException
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer
import group.flowbird.mpp.reimpl.webservices.parser.ParserXml
import okhttp3.ResponseBody
import org.w3c.dom.Document
import retrofit2.Converter

class ResponseConverter<Init : Initializer<Result, Document>, Result>(private val initializer: Init) :
    Converter<ResponseBody, Result> {

    private fun parseBusinessObject(value: String): Result? {
        return try {
            initializer.initBusinessObject(ParserXml.parseSource(value))
        } catch (ex: ParsingException) {
            ex.printStackTrace()
            null
        }
    }

    override fun convert(value: ResponseBody): Result? {
        return parseBusinessObject(value.string())
    }

    fun convert(value: String): Result? {
        return parseBusinessObject(value)
    }
}
