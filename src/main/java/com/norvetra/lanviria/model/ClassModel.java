/*
 * Pairs a name with a checked flag, both read-only here; the flag defaults to false.
 */
package com.norvetra.lanviria.model;

public class ClassModel {
    private boolean checked;
    private String name;

    public boolean isChecked() {
        return checked;
    }

    public String getName() {
        return name;
    }
}
