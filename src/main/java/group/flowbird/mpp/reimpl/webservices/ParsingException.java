/*
 * Checked exception that wraps an exception raised while parsing, keeping it as the cause.
 */
package group.flowbird.mpp.reimpl.webservices;

public class ParsingException extends Exception {

	public ParsingException(Exception e) {
		super(e);
	}

}
