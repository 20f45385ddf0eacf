/*
 * Turns the text of each name element into a Layer2Obj, in document order.
 */
package com.xml;

import java.util.ArrayList;

public class Layer2Handler extends TextHandler<Layer2Obj> {

    public Layer2Handler() {
        super("name");
    }

    @Override
    Layer2Obj create(StringBuilder text) {
        return new Layer2Obj(text);
    }

    public ArrayList<Layer2Obj> getLayer2Objs() {
        return items;
    }
}
