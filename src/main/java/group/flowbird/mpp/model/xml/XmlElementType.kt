/*
 * Lists the element kinds the model builds; each constant overrides toString to give its lowercase
 * name text, for example "div" for DIV and "a" for A.
 */
package group.flowbird.mpp.model.xml

/**
 * Constant order fixes the ordinal values, so reordering changes the results of ordinal() and
 * values().
 */
enum class XmlElementType {
    XML_TITLE {
        // XML_TITLE alone yields "?xml" with a leading question mark, unlike the plain words of
        // every other constant.
        override fun toString(): String {
            return "?xml"
        }
    },
    ENTRY {
        override fun toString(): String {
            return "entry"
        }
    },
    DIV {
        override fun toString(): String {
            return "div"
        }
    },
    SPAN {
        override fun toString(): String {
            return "span"
        }
    },
    A {
        override fun toString(): String {
            return "a"
        }
    },
    UL {
        override fun toString(): String {
            return "ul"
        }
    },
    LI {
        override fun toString(): String {
            return "li"
        }
    },
    ID {
        override fun toString(): String {
            return "id"
        }
    },
    TITLE {
        override fun toString(): String {
            return "title"
        }
    },
    UPDATED {
        override fun toString(): String {
            return "updated"
        }
    },
    AUTHOR {
        override fun toString(): String {
            return "author"
        }
    },
    NAME {
        override fun toString(): String {
            return "name"
        }
    },
    CATEGORY {
        override fun toString(): String {
            return "category"
        }
    },
    CONTENT {
        override fun toString(): String {
            return "content"
        }
    };
}
