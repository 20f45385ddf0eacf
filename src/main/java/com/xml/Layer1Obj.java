/*
 * A layer1 item with its asset path; getLayer2Objs returns the same list that addLayer2Objs
 * appends to.
 */
package com.xml;

import java.util.ArrayList;

public class Layer1Obj extends XmlObj<Layer2Obj> {

    public Layer1Obj(StringBuilder name) {
        super(name);
    }

    public void setLayaer2RootPath(String rootPath) {
        path = rootPath;
    }

    public void addLayer2Objs(ArrayList<Layer2Obj> objs) {
        children.addAll(objs);
    }

    public ArrayList<Layer2Obj> getLayer2Objs() {
        return children;
    }
}
