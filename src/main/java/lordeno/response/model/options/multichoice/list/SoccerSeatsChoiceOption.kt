package lordeno.response.model.options.multichoice.list

/**
 * The manager of the options that applies to soccer seats selection and more generally
 * all to the options that apply to a multiple-choice seats selection.
 */
class SoccerSeatsChoiceOption : MultiChoiceCustomizableListOption {

	/**
	 * The constructor of this manager.
	 * @param jsoData The options information encoded with a JSON format.
	 */
	constructor(jsoData: String) : super(jsoData)

	/**
	 * The list of seats that can be selected as part of the main purchase.
	 * @see getDataItems
	 */
	val seatsIds : List<String>
		get() = getDataItems { it }.keys.toList()

}
