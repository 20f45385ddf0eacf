/*
 * The SAX callback base shared by all the loaders: a subclass names the tag and says how the
 * collected text becomes an item.
 */
package com.xml;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;

/**
 * Collects the text of every element named tag, in file order, as one item each.
 */
abstract class TextHandler<T> extends DefaultHandler {
    protected ArrayList<T> items = new ArrayList<T>();
    private String tag;
    /**
     * Non-null only between a matching start tag and end tag; this is how characters decides
     * whether text belongs to an item.
     */
    private StringBuilder text;

    TextHandler(String tag) {
        this.tag = tag;
    }

    abstract T create(StringBuilder text);

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (qName.equals(tag)) {
            text = new StringBuilder();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // SAX may deliver one element's text in several pieces, so the pieces are appended.
        // Whitespace and line breaks are kept, not trimmed.
        if (text != null) {
            text.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // The builder is handed to create as it is, then dropped, so text outside the tag is
        // skipped.
        if (qName.equals(tag)) {
            items.add(create(text));
            text = null;
        }
    }
}
