/*
 * Turns the text of each name element into a Layer1Obj, in document order.
 */
package com.xml;

import java.util.ArrayList;

public class Layer1Handler extends TextHandler<Layer1Obj> {

    public Layer1Handler() {
        super("name");
    }

    @Override
    Layer1Obj create(StringBuilder text) {
        return new Layer1Obj(text);
    }

    public ArrayList<Layer1Obj> getLayer1Objs() {
        return items;
    }
}
