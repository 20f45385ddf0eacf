/*
 * A layer2 item with its asset path; getLayer3Objs returns the same list that addLayer3Objs
 * appends to.
 */
package com.xml;

import java.util.ArrayList;

public class Layer2Obj extends XmlObj<Layer3Obj> {

    public Layer2Obj(StringBuilder name) {
        super(name);
    }

    public void setLayer3RootPath(String rootPath) {
        path = rootPath;
    }

    public void addLayer3Objs(ArrayList<Layer3Obj> objs) {
        children.addAll(objs);
    }

    public ArrayList<Layer3Obj> getLayer3Objs() {
        return children;
    }
}
