/*
 * Declares an empty type with no fields or methods.
 */
package com.norvetra.lanviria.db.bean;

public class ShortVideoDetailBean {
}
