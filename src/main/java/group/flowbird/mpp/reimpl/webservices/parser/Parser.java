package group.flowbird.mpp.reimpl.webservices.parser;

import group.flowbird.mpp.reimpl.webservices.ParsingException;

/**
 * Builds a business object from a source string.
 */
public interface Parser<TBusinessObject> {
	/**
	 * Parse the source string to build an object.
	 *
	 * @param source
	 *            The source as string.
	 * @return The built object
	 * @throws ParsingException
	 *             If an error occurs while parsing.
	 */
	public TBusinessObject parse(String source) throws ParsingException;
}
