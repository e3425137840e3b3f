/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.norvetra.lanviria.model;

public class IntroModel {
}
