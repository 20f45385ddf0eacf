/*
 * Turns the text of each name element into a Layer3Obj, in document order.
 */
package com.xml;

import java.util.ArrayList;

public class Layer3Handler extends TextHandler<Layer3Obj> {

    public Layer3Handler() {
        super("name");
    }

    @Override
    Layer3Obj create(StringBuilder text) {
        return new Layer3Obj(text);
    }

    public ArrayList<Layer3Obj> getLayer3Objs() {
        return items;
    }
}
