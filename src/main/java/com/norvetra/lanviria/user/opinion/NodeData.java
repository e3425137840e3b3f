/*
 * Holds the text of one tree node; the third-level binder renders this text as HTML.
 */
package com.norvetra.lanviria.user.opinion;

public class NodeData {

    public String name;

    public NodeData(String name) {
        this.name = name;
    }
}
