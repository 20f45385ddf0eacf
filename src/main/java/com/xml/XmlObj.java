/*
 * The base of the content items; toString gives the name, which list adapters show as the row
 * label.
 */
package com.xml;

import java.util.ArrayList;

/**
 * An item read from the content tree: its name, the asset path it was read from and its children.
 */
abstract class XmlObj<C> {
    /**
     * The handler's builder itself, held by reference.
     */
    protected StringBuilder name;
    protected String path;
    protected ArrayList<C> children = new ArrayList<C>();

    XmlObj(StringBuilder name) {
        this.name = name;
    }

    public StringBuilder getName() {
        return name;
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
