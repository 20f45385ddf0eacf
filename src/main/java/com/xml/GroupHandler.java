/*
 * Turns the text of each name element into a Group, in document order.
 */
package com.xml;

import java.util.ArrayList;

public class GroupHandler extends TextHandler<Group> {

    public GroupHandler() {
        super("name");
    }

    @Override
    Group create(StringBuilder text) {
        return new Group(text);
    }

    public ArrayList<Group> getGroups() {
        return items;
    }
}
