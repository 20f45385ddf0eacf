/*
 * The top content level: a named group that keeps its asset path and appends layer1 items.
 */
package com.xml;

import java.util.ArrayList;

public class Group extends XmlObj<Layer1Obj> {

    public Group(StringBuilder name) {
        super(name);
    }

    public void setLayaer1RootPath(String rootPath) {
        path = rootPath;
    }

    public void addLayer1Objs(ArrayList<Layer1Obj> objs) {
        children.addAll(objs);
    }
}
