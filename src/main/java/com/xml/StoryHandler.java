/*
 * Turns the text of each story element into a Story, in document order.
 */
package com.xml;

import java.util.ArrayList;

public class StoryHandler extends TextHandler<Story> {

    public StoryHandler() {
        super("story");
    }

    @Override
    Story create(StringBuilder text) {
        return new Story(text);
    }

    public ArrayList<Story> getStories() {
        return items;
    }
}
