package lordeno.response.model.options.multichoice.list

/**
 * The possible layout page of a cart service.
 */
enum class MultiChoiceCustomizableListLayoutTypes {
    /**
     * The layout is about choose a data element in a list of some items.
     */
    SOCCER_SEATS_PICKER,
    /**
     * The layout is undefined.
     */
    UNDEFINED
}
