/*
 * Pulls through the stream. For each string start tag, it collects every text event up to the
 * matching end tag, then adds a Translation if the tag has a name attribute. The stream is always
 * closed, and a parse error surfaces as an IOException, so callers handle a single exception type.
 */
package group.flowbird.mpp.translation;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the string entries of a downloaded strings.xml: one Translation per
 * {@code <string name="key">text</string>}, the text as written (markup inside an entry adds its
 * text only).
 */
public class ResourcesParser {

    public List<Translation> parse(InputStream in) throws IOException {
        List<Translation> translations = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser detect it from the XML declaration.
            parser.setInput(in, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"string".equals(parser.getName())) {
                    continue;
                }
                String name = parser.getAttributeValue(null, "name");
                // Depth of the start tag. The inner loop stops only at the end tag of this same
                // depth, so the ends of nested markup are skipped. For example, <string
                // name="a">x<b>y</b></string> gives "xy".
                int depth = parser.getDepth();
                StringBuilder text = new StringBuilder();
                while (!((event = parser.next()) == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
                    if (event == XmlPullParser.TEXT) {
                        text.append(parser.getText());
                    }
                }
                if (name != null) {
                    Translation translation = new Translation();
                    translation.setName(name);
                    translation.setTransaltion(text.toString());
                    translations.add(translation);
                }
            }
        } catch (XmlPullParserException e) {
            throw new IOException("Malformed strings file", e);
        } finally {
            in.close();
        }
        return translations;
    }
}
