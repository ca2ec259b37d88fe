/*
 * Builds an AUTHOR element holding one NAME child whose text is the name, empty by default.
 */
package group.flowbird.mpp.model.xml

class XmlEntryAuthorElement(val name:String?="") :
    XmlBodyElement(XmlElementType.AUTHOR, subElements = object: ArrayList<XmlBodyElement>() { init {
        add(XmlBodyElement(XmlElementType.NAME, subElements = name))
    }
    })
