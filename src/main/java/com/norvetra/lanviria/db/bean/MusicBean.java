/*
 * Defines a type with no state, accessors or behavior.
 */
package com.norvetra.lanviria.db.bean;

public class MusicBean {
}
