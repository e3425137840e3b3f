/*
 * Loads the system build.prop file from the device root directory into a Properties table once, at
 * construction, and exposes lookups that delegate straight to that table. Callers get an instance
 * only through load(), which passes on any IOException from opening or reading the file.
 */
package com.norvetra.util.system;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BuildProp {

    /**
     * Filled once by the constructor; every accessor below reads this table.
     */
    private final Properties props = new Properties();

    /**
     * 加载build.prop，如果抛IOException请自己捕获
     * @throws IOException
     */
    private BuildProp() throws IOException {
        File buildProp = new File(Environment.getRootDirectory(), "build.prop");
        props.load(new FileInputStream(buildProp));
    }

    public boolean hasKey(final Object key) {
        return props.containsKey(key);
    }

    public boolean hasValue(final Object value) {
        return props.containsValue(value);
    }

    /**
     * Returns the table's own entry view, so changes made through it alter this instance.
     */
    public Set<Map.Entry<Object,Object>> entries() {
        return props.entrySet();
    }

    public String getProperty(final String name) {
        return props.getProperty(name);
    }

    public String getPropertyOrDefault(final String name, String defaultValue) {
        return props.getProperty(name,defaultValue);
    }

    public boolean isEmpty() {
        return props.isEmpty();
    }

    public Enumeration<Object> keyEnumeration() {
        return props.keys();
    }

    public Set<Object> keySet() {
        return props.keySet();
    }

    public int size() {
        return props.size();
    }

    public Collection<Object> values() {
        return props.values();
    }

    /**
     * Each call rereads the file and builds a new, independent instance.
     */
    public static BuildProp load() throws IOException { return new BuildProp(); }

}
