/*
 * Re-serialises the message through an identity JAXP transformer to indent it, falling back to the
 * raw text on any failure. It then passes the head line and the result to
 * AndroidLogWriter.logChunked.
 */
package app.log.android;

import app.log.Logger;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class XmlLogWriter {

  // Logs msg as indented XML at debug level; text that does not parse as XML is logged as it is.
  public static void log(String tag, String msg, String headString) {
    String message = msg;
    // A null msg skips formatting and, through string concatenation, is logged as the word null.
    if (msg != null) {
      try {
        Source xmlInput = new StreamSource(new StringReader(msg));
        StringWriter writer = new StringWriter();
        // A new factory and transformer are made on every call; with no stylesheet, the
        // transformer copies the input, changing only its layout.
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        // Asks for a two-space indent through the indent-amount output property, which the JDK's
        // built-in transformer reads.
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
        transformer.transform(xmlInput, new StreamResult(writer));
        // The output begins with an XML declaration, since omitting it is not requested.
        message = writer.toString();
      } catch (Exception e) {
        message = msg;
      }
    }
    AndroidLogWriter.logChunked(2, tag, headString + Logger.LINE_SEPARATOR + message);
  }
}
