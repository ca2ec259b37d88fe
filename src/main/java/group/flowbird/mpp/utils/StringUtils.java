package group.flowbird.mpp.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Vector;

/**
 * Misc String utilities.
 */
public class StringUtils
{

	/**
	 * ASCII replacements for the characters 192 to 255.
	 */
	private static final Vector<String> asciiReplacements;


	static
	{
		// The list must hold exactly 64 entries, one per code 192 to 255 in order, because toAscii
		// indexes it by key minus 192; adding or removing one shifts every later mapping.
		asciiReplacements = new Vector<String>();
		asciiReplacements.add(new String("A"));
		asciiReplacements.add(new String("A"));
		asciiReplacements.add(new String("A"));
		asciiReplacements.add(new String("A"));
		asciiReplacements.add(new String("A"));
		asciiReplacements.add(new String("A"));
		asciiReplacements.add(new String("AE"));
		asciiReplacements.add(new String("C"));
		asciiReplacements.add(new String("E"));
		asciiReplacements.add(new String("E"));
		asciiReplacements.add(new String("E"));
		asciiReplacements.add(new String("E"));
		asciiReplacements.add(new String("I"));
		asciiReplacements.add(new String("I"));
		asciiReplacements.add(new String("I"));
		asciiReplacements.add(new String("I"));
		asciiReplacements.add(new String("D"));
		asciiReplacements.add(new String("N"));
		asciiReplacements.add(new String("O"));
		asciiReplacements.add(new String("O"));
		asciiReplacements.add(new String("O"));
		asciiReplacements.add(new String("O"));
		asciiReplacements.add(new String("O"));
		asciiReplacements.add(new String("*"));
		asciiReplacements.add(new String("0"));
		asciiReplacements.add(new String("U"));
		asciiReplacements.add(new String("U"));
		asciiReplacements.add(new String("U"));
		asciiReplacements.add(new String("U"));
		asciiReplacements.add(new String("Y"));
		// An empty replacement deletes the character from the output, shortening the string.
		asciiReplacements.add(new String(""));
		asciiReplacements.add(new String("B"));
		asciiReplacements.add(new String("a"));
		asciiReplacements.add(new String("a"));
		asciiReplacements.add(new String("a"));
		asciiReplacements.add(new String("a"));
		asciiReplacements.add(new String("a"));
		asciiReplacements.add(new String("a"));
		asciiReplacements.add(new String("ae"));
		asciiReplacements.add(new String("c"));
		asciiReplacements.add(new String("e"));
		asciiReplacements.add(new String("e"));
		asciiReplacements.add(new String("e"));
		asciiReplacements.add(new String("e"));
		asciiReplacements.add(new String("i"));
		asciiReplacements.add(new String("i"));
		asciiReplacements.add(new String("i"));
		asciiReplacements.add(new String("i"));
		asciiReplacements.add(new String("d"));
		asciiReplacements.add(new String("n"));
		asciiReplacements.add(new String("o"));
		asciiReplacements.add(new String("o"));
		asciiReplacements.add(new String("o"));
		asciiReplacements.add(new String("o"));
		asciiReplacements.add(new String("o"));
		asciiReplacements.add(new String("/"));
		asciiReplacements.add(new String("0"));
		asciiReplacements.add(new String("u"));
		asciiReplacements.add(new String("u"));
		asciiReplacements.add(new String("u"));
		asciiReplacements.add(new String("u"));
		asciiReplacements.add(new String("y"));
		asciiReplacements.add(new String(""));
		asciiReplacements.add(new String("y"));
		asciiReplacements.add(new String("y"));
	}


	/**
	 * Private constructor, to discourage the instantiation of this class.
	 *
	 * @throws UnsupportedOperationException
	 */
	private StringUtils()
	{
		throw new UnsupportedOperationException(
				"This is an utility class that should not be instantiated.");
	}


	public static <T> String listToString(List<T> list, String separator)
	{
		StringBuilder result = new StringBuilder();
		// An empty list gives an empty string and the separator is only placed between items,
		// never after the last one.
		for (int i = 0; i < list.size(); i++)
		{
			// Items are appended with their toString, so a null item appears as the text null.
			result.append(list.get(i));
			if (i != list.size() - 1)
			{
				result.append(separator);
			}
		}
		return result.toString();
	}

	public static String toAscii(String text)
	{
		// A null text throws a NullPointerException here; characters outside 192 to 255 are kept
		// unchanged.
		StringBuilder out = new StringBuilder(text);
		// Walk backwards so that replacements of another length keep the earlier indexes aligned
		for (int i = text.length() - 1; i >= 0; i--)
		{
			int key = (int) text.charAt(i);
			if (key >= 192 && key <= 255)
			{
				out.replace(i, i + 1, asciiReplacements.get(key - 192));
			}
		}
		return out.toString();
	}

	/**
	 * Indicates if two strings are equals in regard to {@link String#equals(Object)}.
	 *
	 * @param s1 The first string, may be null
	 * @param s2 The second string, may be null
	 * @return true if both are null or equal
	 */
	public static boolean equals(final String s1, final String s2)
	{
		// The null check comes first so s1.equals is never called on null.
		return s1 != null && s1.equals(s2) || (s1 == null && s2 == null);
	}

	/**
	 * Returns true if string str is null or contains only whitespace
	 */
	public static boolean isEmpty(String str)
	{
		// Whitespace-only strings count as empty because of the trim.
		return (str == null) || (str.trim().length() == 0);
	}


	public static String capitalize(String str)
	{
		// A null delimiter array means whitespace separates words.
		return capitalize(str, null);
	}

	/**
	 * <p>
	 * Capitalizes all the delimiter separated words in a String. Only the first letter of each word is changed.
	 * </p>
	 * <p>
	 * When <code>delimiters</code> is null, whitespace as defined by {@link Character#isWhitespace(char)} separates
	 * the words. A <code>null</code> input String returns <code>null</code>. Capitalization uses the Unicode title
	 * case, normally equivalent to upper case.
	 * </p>
	 * <pre>
	 * StringUtils.capitalize("")          = ""
	 * StringUtils.capitalize("i am FINE") = "I Am FINE"
	 * </pre>
	 *
	 * @param str        the String to capitalize, may be null
	 * @param delimiters the characters separating the words, null for whitespace
	 * @return capitalized String, <code>null</code> if null String input
	 */
	public static String capitalize(String str, char... delimiters)
	{
		int delimLen = (delimiters == null ? -1 : delimiters.length);
		// An empty delimiter array means no character separates words, so the string is returned
		// unchanged.
		if (str == null || str.length() == 0 || delimLen == 0)
		{
			return str;
		}
		int strLen = str.length();
		StringBuilder buffer = new StringBuilder(strLen);
		boolean capitalizeNext = true;
		for (int i = 0; i < strLen; i++)
		{
			char ch = str.charAt(i);

			boolean isDelimiter = false;
			if (delimiters == null)
			{
				isDelimiter = Character.isWhitespace(ch);
			}
			else
			{
				for (char delimiter : delimiters)
				{
					if (ch == delimiter)
					{
						isDelimiter = true;
						break;
					}
				}
			}
			if (isDelimiter)
			{
				buffer.append(ch);
				// Consecutive delimiters keep capitalizeNext set, so only the next non-delimiter
				// character changes.
				capitalizeNext = true;
			}
			else if (capitalizeNext)
			{
				buffer.append(Character.toTitleCase(ch));
				capitalizeNext = false;
			}
			else
			{
				buffer.append(ch);
			}
		}
		return buffer.toString();
	}

	/**
	 * Add these parameters to the path.
	 *
	 * @param path           The original path
	 * @param parametersHash The parameters to add
	 * @return new path with parameter added
	 */
	public static String insertParametersInPath(String path, Map<String, Object> parametersHash)
	{
		return insertParametersInPath(path, parametersHash, true);
	}

	/**
	 * Add these parameters to the path.
	 *
	 * @param path            The original path
	 * @param parametersHash  The parameters to add
	 * @param removeParameter if we remove the parameters added to the path
	 * @return new path with parameter added
	 */
	public static String insertParametersInPath(String path, Map<String, Object> parametersHash,
			boolean removeParameter)
	{
		StringBuilder pathBuffer = new StringBuilder(path);
		if (parametersHash != null)
		{
			List<String> parametersToRemove = null;
			if (removeParameter)
			{
				parametersToRemove = new ArrayList<String>();
			}
			// On applique les paramètres d'url s'il y en a un
			Iterator<Entry<String, Object>> parametersIterator = parametersHash.entrySet()
					.iterator();
			while (parametersIterator.hasNext())
			{
				Entry<String, Object> entry = parametersIterator.next();
				String key = entry.getKey();
				// Placeholders are written as the key in braces, for example {id} in /orders/{id}.
				String toReplace = String.format("{%s}", key);

				// Only the first occurrence of each placeholder is replaced; a repeated
				// placeholder keeps its later copies.
				int start = pathBuffer.indexOf(toReplace);
				int end = start + toReplace.length();

				if (start != -1)
				{
					// A null value for a matched key throws a NullPointerException here.
					pathBuffer.replace(start, end, entry.getValue().toString());
					// On supprimé le paramètres puisqu'il est déjà applique
					if (parametersToRemove != null)
					{
						parametersToRemove.add(key);
					}
				}
			}
			// Removal is delayed until after the loop because removing from the map while its
			// entry iterator is open would throw a ConcurrentModificationException; this mutates
			// the caller's map.
			if (parametersToRemove != null && parametersToRemove.size() > 0)
			{
				for (String key : parametersToRemove)
				{
					parametersHash.remove(key);
				}
			}
		}
		return pathBuffer.toString();
	}

	/**
	 * Add these parameters to the path url.
	 *
	 * @param url           The original path
	 * @param parametersMap The parameters to add
	 * @return new url with url params parameter added
	 */
	public static String buildUrl(String url, Map<String, Object> parametersMap)
	{
		String concatenatedUrl;
		if (parametersMap != null && parametersMap.size() > 0)
		{
			StringBuilder stringBuilder = new StringBuilder(url);
			int count = 0;
			// Keys and values are appended without URL encoding, and the order follows the map's
			// own iteration order.
			for (Entry<String, Object> entry : parametersMap.entrySet())
			{
				if (count == 0)
				{
					// A question mark is always added for the first parameter, so a url that
					// already has a query gets a second one.
					stringBuilder.append('?');
				}
				else
				{
					stringBuilder.append('&');
				}
				stringBuilder.append(entry.getKey());
				stringBuilder.append('=');
				stringBuilder.append(entry.getValue());

				++count;
			}
			concatenatedUrl = stringBuilder.toString();
		}
		else
		{
			concatenatedUrl = url;
		}
		return concatenatedUrl;
	}

	public static String getOnlyNumString(String s) {
		// A null input returns null; otherwise every non-digit is dropped, for example "+33 6-12"
		// gives "33612".
		return s != null ? s.replaceAll("[^0-9]","") : s;
	}
}
