/*
 * Holds one story's text; getStory builds a new String from the builder on each call.
 */
package com.xml;

public class Story {
    private StringBuilder builder;

    public Story(StringBuilder builder) {
        this.builder = builder;
    }

    public String getStory() {
        return builder.toString();
    }

    public int getBuilderLength() {
        return builder.length();
    }
}
