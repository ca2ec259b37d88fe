package group.flowbird.mpp.reimpl.webservices.parser;

import android.util.Log;

import group.flowbird.mpp.reimpl.webservices.ParsingException;
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Parse a source as Xml.
 * <p>
 * The parse process is twofold: first, the parser builds an XML {@link Document} from the source with
 * {@link #parseSource(String)} or {@link #parseSource(InputStream)}. The Document is then passed on to an
 * {@link Initializer} that is responsible for filling in the businessObject.
 * <p>
 * The Initializer is given in the {@link ParserXml} constructor or set by class with
 * {@link #setInitializer(Class)}.
 */
public class ParserXml<TBusinessObject> implements InitializableParser<TBusinessObject> {

	/**
	 * Stays null with the no-argument constructor until setInitializer is called; parse fails
	 * before that.
	 */
	private Initializer<TBusinessObject, Document> initializer;

	public ParserXml() { }

	public ParserXml(Initializer<TBusinessObject, Document> initializer) {
		this.initializer = initializer;
	}

	/**
	 * Creates a factory that refuses external entities where the platform parser supports it.
	 */
	private static DocumentBuilderFactory newDocumentBuilderFactory() {
		// A new factory per call, so no configuration is shared between parses.
		final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		try {
			// Turning off external entities stops the parser from fetching outside content named
			// in the document.
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException ignored) {
			// features not supported by this parser
		}
		return documentBuilderFactory;
	}

	/**
	 * Used to parse the source to build a Document. The document is normalized.
	 *
	 * @param source
	 *            The source as string.
	 * @return The parsed and normalized Document
	 * @throws ParsingException
	 *             If an error occurs (failed to parse, the Document cannot be initialized).
	 */
	public static Document parseSource(String source) throws ParsingException {
		final DocumentBuilderFactory documentBuilderFactory = newDocumentBuilderFactory();
		// Leading whitespace before an XML declaration makes the parse fail, hence the trim; a
		// null source throws here.
		source = source.trim();
		// Uses the platform default charset, so non-ASCII text must match the declared encoding to
		// decode correctly.
		InputStream bais = new ByteArrayInputStream(source.getBytes());
		try {
			final DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			Document doc = documentBuilder.parse(bais);
			// Merges adjacent text nodes so initializers see one text node per element.
			doc.normalize();
			return doc;
		} catch (ParserConfigurationException pce) {
			throw new ParsingException(pce);
		} catch (SAXException saxe) {
			throw new ParsingException(saxe);
		} catch (IOException ioe) {
			throw new ParsingException(ioe);
		}
	}

	/**
	 * Used to parse the source to build a Document. The resulting document is normalized.
	 *
	 * @param is
	 *            The source as {@link InputStream}.
	 * @return The parsed and normalized document
	 * @throws ParsingException
	 *             If an error occurs (failed to parse, the Document cannot be initialized).
	 */
	public static Document parseSource(InputStream is) throws ParsingException {
		// The stream is neither closed nor trimmed here; the caller keeps ownership of it.
		final DocumentBuilderFactory documentBuilderFactory = newDocumentBuilderFactory();
		try {
			final DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			Document doc = documentBuilder.parse(is);
			doc.normalize();
			return doc;
		} catch (ParserConfigurationException pce) {
			throw new ParsingException(pce);
		} catch (SAXException saxe) {
			throw new ParsingException(saxe);
		} catch (IOException ioe) {
			throw new ParsingException(ioe);
		}
	}

	@Override
	public TBusinessObject parse(String source) throws ParsingException {
		Document document = parseSource(source);
		// Throws NullPointerException if no initializer was set by constructor or setInitializer.
		return initializer.initBusinessObject(document);
	}

	@Override
	public void setInitializer(Class<?> initializerClass) {
		try {
			// The cast is unchecked; a class of the wrong type only fails later, inside parse.
			initializer = (Initializer<TBusinessObject, Document>) initializerClass.newInstance();
		} catch (InstantiationException e) {
			// Both failure paths log then rethrow unchecked, so a bad class stops the caller
			// instead of leaving the old initializer.
			Log.e("ParserXml", String.format("Unable to create instance of %s (the constructor threw an Exception: not enough memory)", initializerClass), e);
			throw new RuntimeException("Unable to create instance of " + initializerClass, e);
		} catch (IllegalAccessException e) {
			Log.e("ParserXml", String.format("Unable to create instance of %s (default constructor not accessible)", initializerClass), e);
			throw new RuntimeException("Unable to create instance of " + initializerClass, e);
		}

	}
}
