/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.norvetra.lanviria.model;

public class StringJsonModel {
}
