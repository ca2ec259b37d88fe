package group.flowbird.mpp.utils;

import android.util.Log;

import androidx.annotation.Nullable;

import group.flowbird.mpp.analytics.CrashlyticsManager;
import group.flowbird.mpp.model.DateHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.transform.TransformerException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Misc methods to help with XHTML.
 */
public abstract class XhtmlUtils
{

	public final static XPath XPathInstance;

	static
	{
		// One XPath instance is shared by every method; XPath objects are not thread-safe, so
		// concurrent use from several threads is not covered.
		XPathInstance = XPathFactory.newInstance()
				.newXPath();
	}

	/**
	 * Protected constructor, to discourage the instantiation of this class.
	 */
	protected XhtmlUtils() throws InstantiationException
	{
		throw new InstantiationException("You cannot instantiate this !");
	}

	/**
	 * Returns the String representation of a Document.
	 *
	 * @param element The node to print.
	 * @return The printed node, or an empty String if printing failed.
	 */
	public static String documentToString(Node element)
	{
		// An empty string is returned whenever printing fails, so callers cannot tell failure from
		// an empty document.
		String output = "";
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try
		{
			ParkeonUtils.printDocument(element, baos);
			output = baos.toString();
		}
		catch (IOException | TransformerException e)
		{
			BkLog.e(XhtmlUtils.class.getSimpleName(), "", e);
			CrashlyticsManager.report(e);
		}
		finally
		{
			try
			{
				baos.close();
			}
			catch (IOException e)
			{
				BkLog.e(XhtmlUtils.class.getSimpleName(),
						"Error while printing XHTML",
						e);
				CrashlyticsManager.report(e);
			}
		}

		return output;
	}


	/**
	 * Returns the DateHolder contained by the given duration.
	 *
	 * @param element The element holding the ISO 8601-formatted duration.
	 * @return The DateHolder contained by the given duration, or null.
	 */
	public static DateHolder getDuration(Element element)
	{
		return IsoUtils.formatDate(element);
	}
	
	/**
	 * Returns the DateHolder contained by the given duration.
	 *
	 * @param report The ISO 8601-formatted duration report.
	 * @return The DateHolder contained by the given duration, or null.
	 */
	public static DateHolder getDurationForHourlyReminder(String report)
	{
		return IsoUtils.formatDateForHourlyReminder(report);
	}
	
	/**
	 * Returns the DateHolder contained by the given duration.
	 *
	 * @param report The ISO 8601-formatted duration report.
	 * @return The DateHolder contained by the given duration, or null.
	 */
	public static DateHolder getDurationForLongReminder(String report)
	{
		return IsoUtils.formatDateForLongReminder(report);
	}

	/**
	 * Removes the first child of the specified <code>parent</code>, if it is present. Nothing happens if the first
	 * child is null.
	 *
	 * @param parent The parent element.
	 */
	public static void removeFirstChildIfPresent(Element parent)
	{
		Node firstChild = parent.getFirstChild();
		if (firstChild != null)
		{
			// Only the first child node is removed, which may be a text or whitespace node rather
			// than an element.
			parent.removeChild(firstChild);
		}
	}

	/**
	 * Sets a CDATA text node for only <code>element</code>
	 *
	 * @param element The object to work on
	 * @param value   new element value
	 */
	public static void setOnlyStringCdataToElement(Element element, String value)
	{
		// A null element or value leaves the element untouched instead of clearing it.
		if (element == null || value == null)
		{
			return;
		}
		final Document doc = element.getOwnerDocument();
		if (doc != null)
		{
			try
			{
				// The CDATA node is created before the old children are removed, so a creation
				// failure leaves the element unchanged.
				CDATASection cData = doc.createCDATASection(value);

				// The child list is live, so remove from the end
				NodeList nodes = element.getChildNodes();
				int length = nodes.getLength();
				for (int j = length - 1; j >= 0; j--)
				{
					element.removeChild(nodes.item(j));
				}
				// After this the element holds only the CDATA node, replacing all earlier text and
				// child elements.
				element.appendChild(cData);
			}
			catch (DOMException e)
			{
				Log.d(XhtmlUtils.class.getSimpleName(), e.getMessage());
			}
		}
	}

	/**
	 * Returns the first XHTML element matching the specified XPath query, or null if no such element could be found.
	 *
	 * @param xpath The XPath query.
	 * @param from  The document to look from.
	 * @return The first XHTML element matching the specified XPath query, or null if no such element could be found.
	 */
	@Nullable
	public static Element getElementForXpath(String xpath, Node from)
	{
		Element ret = null;
		try
		{
			// A query matching a non-element node throws ClassCastException, which is caught,
			// reported and gives null.
			ret = (Element) XPathInstance.evaluate(xpath, from, XPathConstants.NODE);
		}
		catch (Exception e)
		{
			BkLog.e(XhtmlUtils.class.getSimpleName(), "Problem getting element : " + xpath, e);
			CrashlyticsManager.report("Problem getting element : " + xpath);
			CrashlyticsManager.report(e);
		}
		return ret;
	}

	/**
	 * Returns the first XHTML Attribute matching the specified XPath query, or null if no such attribute could be found.
	 *
	 * @param xpath The XPath query.
	 * @param from  The document to look from.
	 * @return The first XHTML attribute matching the specified XPath query, or null if no such attribute could be found.
	 */
	public static Attr getAttributeForXpath(String xpath, Node from)
	{
		Attr ret = null;
		try
		{
			// Only XPathExpressionException is caught, so a query matching a non-attribute node
			// throws ClassCastException to the caller.
			ret = (Attr) XPathInstance.evaluate(xpath, from, XPathConstants.NODE);
		}
		catch (XPathExpressionException e)
		{
			BkLog.e(XhtmlUtils.class.getSimpleName(), "Problem getting attribute : " + xpath, e);
			CrashlyticsManager.report("Problem getting attribute : " + xpath);
			CrashlyticsManager.report(e);
		}
		return ret;
	}

	/**
	 * Returns the text content of the first XHTML element matching the specified XPath query, or the specified default
	 * value if no such element could be found.
	 *
	 * @param xpath        The XPath query.
	 * @param from         The document to look from.
	 * @param defaultValue The default value to return.
	 * @return The text content of the first XHTML element matching the specified XPath query, or the specified default
	 * value if no such element could be found.
	 */
	public static String getStringContentFromElementByXpath(String xpath,
			Node from,
			String defaultValue)
	{
		return getStringValueFromElement(getElementForXpath(xpath, from), defaultValue);
	}

	/**
	 * Returns the text content of the item of <code>from</code> named <code>nodeNmae</code>, or the specified default
	 * value if no such item could be found.
	 *
	 * @param from         The attributes to look in.
	 * @param nodeNmae     The item's name.
	 * @param defaultValue The default value to return.
	 * @return The text content of the named item, or the specified default value if no such item could be found.
	 */
	public static String getStringContentFromAttr(NamedNodeMap from,
			String nodeNmae,
			String defaultValue)
	{
		String result = defaultValue;
		if (from != null)
		{

			Node node = from.getNamedItem(nodeNmae);
			if (node != null)
			{
				// Returns the item's text even when it is empty, so the default applies only when
				// the item is absent.
				result = node.getTextContent();
			}
		}
		return result;
	}

	/**
	 * Returns the text content of the item of <code>from</code> with the specified name, or null if no such item
	 * could be found.
	 *
	 * @param from  The attributes to look in.
	 * @param xpath The item's name.
	 * @return The text content of the named item, or null if no such item could be found.
	 */
	public static String getStringContentFromAttr(NamedNodeMap from, String xpath)
	{
		return getStringContentFromAttr(from, xpath, null);
	}

	/**
	 * Returns the value of the first XHTML Attribute matching the specified XPath query, or null if no such attribute
	 * could be found.
	 *
	 * @param xpath The XPath query.
	 * @param from  The document to look from.
	 * @return The text content of the first XHTML attribute matching the specified XPath query, or null if no such
	 * attribute could be found.
	 */
	public static String getStringContentFromAttrByXpath(String xpath, Node from)
	{
		String retour = null;
		Attr element = getAttributeForXpath(xpath, from);
		if (element != null)
		{
			try
			{
				retour = element.getTextContent();
			}
			catch (DOMException e)
			{
				// ignored
			}
		}
		return retour;
	}

	/**
	 * Returns the text content of the first XHTML element matching the specified XPath query, or null if no such
	 * element could be found.
	 *
	 * @param xpath The XPath query.
	 * @param from  The document to look from.
	 * @return The text content of the first XHTML element matching the specified XPath query, or null if no such
	 * element could be found.
	 */
	@Nullable
	public static String getStringContentFromElementByXpath(String xpath, Node from)
	{
		return getStringValueFromElement(getElementForXpath(xpath, from), null);
	}

	/**
	 * Returns the text content of the specified <code>element</code>, or the specified default value if no such element
	 * could be found.
	 *
	 * @param element      The element to work on.
	 * @param defaultValue The default value to return.
	 * @return The text content of the element, or the specified default value if it could not be read.
	 */
	@Nullable
	public static String getStringValueFromElement(Element element, String defaultValue)
	{
		String result = getStringValueFromElement(element);
		// An element with no text returns an empty string, not the default; the default applies
		// only when the element is missing or unreadable.
		return result != null ? result : defaultValue;
	}

	/**
	 * Returns the text content of the specified <code>element</code>, or null if no such element could be found.
	 *
	 * @param element The element to work on.
	 * @return The text content of the element, or null if it could not be read.
	 */
	@Nullable
	public static String getStringValueFromElement(Element element)
	{
		String retour = null;
		if (element != null)
		{
			try
			{
				retour = element.getTextContent();
			}
			catch (DOMException e)
			{
				// ignored
			}
		}
		return retour;
	}

	/**
	 * Returns a boolean from the content of the first XHTML element matching the specified XPath query, or false if no
	 * such element could be found or if the parsing failed.
	 *
	 * @param xpath The XPath query.
	 * @param from  The document to look from.
	 * @return The boolean content of the first element matching the specified XPath query, or false if no such value
	 * could be found.
	 */
	@NotNull
	public static boolean getBooleanContentFromElementByXpath(String xpath, Node from)
	{
		return getBooleanContentFromElementByXpath(xpath, from, false);
	}

	/**
	 * Returns a boolean from the content of the first XHTML element matching the specified XPath query, or the
	 * specified default value if no such element could be found or if the parsing failed.
	 *
	 * @param xpath        The XPath query.
	 * @param from         The document to look from.
	 * @param defaultValue The daulft value to return.
	 * @return The boolean content of the first element matching the specified XPath query, or the default value if no
	 * such value could be found.
	 */
	public static boolean getBooleanContentFromElementByXpath(String xpath,
			Node from,
			boolean defaultValue)
	{
		boolean result = defaultValue;
		try
		{
			String stringContent = getStringContentFromElementByXpath(xpath, from);
			if (stringContent != null)
			{
				// Any content other than a case-insensitive "true" gives false, even when the
				// default is true.
				result = Boolean.valueOf(stringContent);
			}
		}
		catch (Exception e)
		{
		}
		return result;
	}

	/**
	 * Returns an int from the content of the first XHTML element matching the specified XPath query, or 0 if no such
	 * element could be found or if the parsing failed.
	 *
	 * @param xpath The XPath query.
	 * @param from  The document to look from.
	 * @return The int content of the first element matching the specified XPath query, or 0.
	 */
	public static int getIntContentFromElementByXpath(String xpath, Node from)
	{
		int result = 0;
		try
		{
			String stringContent = getStringContentFromElementByXpath(xpath, from);
			// A missing element gives null, which makes valueOf throw, so the result falls back to
			// 0; non-numeric text and surrounding spaces also give 0.
			result = Integer.valueOf(stringContent);
		}
		catch (Exception e)
		{
		}
		return result;
	}

	public static DateHolder getDuration(String from)
	{
		return IsoUtils.formatDate(from);
	}

	/**
	 * Sets an attribute on the first XHTML element matching the specified XPath query, if such an element exists.
	 *
	 * @param from  The document to look from.
	 * @param path  The XPath query.
	 * @param key   The attribute name.
	 * @param value The value to set.
	 */
	public static void injectAttr(Document from, String path, String key, String value)
	{
		// Only the first matching element receives the attribute; an existing attribute with the
		// same name is overwritten.
		Element elem = getElementForXpath(path, from);
		if (elem != null)
		{
			elem.setAttribute(key, value);
		}
	}

	/**
	 * Drops the first XHTML element matching the specified XPath query from its parent.
	 *
	 * @param from The document to look from.
	 * @param path The XPath query.
	 */
	public static void dropElement(Document from, String path)
	{

		Element elem = getElementForXpath(path, from);
		if (elem != null)
		{
			Node parent = elem.getParentNode();
			if (parent != null)
			{
				parent.removeChild(elem);
			}
		}
	}

	public static String enforceUrl(String input)
	{
		if (input == null)
		{
			return "";
		}
		// Every occurrence is replaced, including ones inside query values, and the pattern is
		// treated as a regular expression.
		return input.replaceAll("http://", "https://");
	}
}
