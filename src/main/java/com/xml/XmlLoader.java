/*
 * Runs one SAX parse per call. Each public method picks the handler for one content level. parse
 * opens the asset, feeds it through a new parser and returns the handler with whatever items it
 * collected.
 */
package com.xml;

import android.content.Context;

import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads one asset file with SAX; a file that can't be read leaves its handler empty.
 */
public class XmlLoader {

    public static GroupHandler parseGroup(String assetPath, Context context) {
        return parse(assetPath, context, new GroupHandler());
    }

    public static Layer1Handler parseLayer1(String assetPath, Context context) {
        return parse(assetPath, context, new Layer1Handler());
    }

    public static Layer2Handler parseLayer2(String assetPath, Context context) {
        return parse(assetPath, context, new Layer2Handler());
    }

    public static Layer3Handler parseLayer3(String assetPath, Context context) {
        return parse(assetPath, context, new Layer3Handler());
    }

    public static StoryHandler parseStory(String assetPath, Context context) {
        return parse(assetPath, context, new StoryHandler());
    }

    private static <H extends DefaultHandler> H parse(String assetPath, Context context, H handler) {
        // The stream is closed whether or not parsing succeeds.
        try (InputStream in = context.getAssets().open(assetPath)) {
            SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handler;
    }
}
