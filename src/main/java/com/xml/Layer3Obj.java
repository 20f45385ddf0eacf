/*
 * A story entry: the name is its title, the path is the story's asset path, and it has no
 * children.
 */
package com.xml;

public class Layer3Obj extends XmlObj<Void> {

    public Layer3Obj(StringBuilder storyName) {
        super(storyName);
    }

    public StringBuilder getStoryName() {
        return name;
    }

    public String getStoryPath() {
        return path;
    }

    public void SetStoryPath(String storyPath) {
        path = storyPath;
    }
}
