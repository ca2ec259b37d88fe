package group.flowbird.mpp.translation;

import app.helpers.CodeHelpers;

/**
 * A translation item made of a key and its text.
 */
public class Translation {

	/**
	 * The translation key.
	 */
	private String name;

	/**
	 * The translation text.
	 */
	private String translation;

	/**
	 * Gets the translation key.
	 *
	 * @return the translation key.
	 */
	public String getName() {
		// Returns the key as stored, unchanged.
		return name;
	}

	/**
	 * Gets the translation text.
	 *
	 * @return The translation text.
	 */
	public String getTransaltion() {
		// Stored text keeps its outer characters; one is cut from each end when read, e.g.
		// "\"Hi\"" becomes "Hi".
		return CodeHelpers.substringTrim(translation, 1, 1);
	}

	/**
	 * Sets the translation key.
	 *
	 * @param name
	 *            The translation key to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Sets the translation text, with all backslashes removed.
	 *
	 * @param rawTranslation
	 *            The translation text to set.
	 */
	public void setTransaltion(String rawTranslation) {
		// Throws NullPointerException on null input; stripping backslashes drops escapes, so
		// "a\\\"b" becomes "a\"b".
		this.translation = rawTranslation.replace("\\", "");
	}
}
