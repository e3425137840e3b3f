package com.norvetra.lanviria.db.bean;

/**
 * simple interface for data(object) jump skip.
 */
public interface SimpleSkipable {

  String getId();

  String getIdtype();

  String getExtra();

  String getStyle();
}
