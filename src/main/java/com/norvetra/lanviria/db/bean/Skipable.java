/*
 * Contract for data that carries what a jump needs: id, idtype, style, extra, origin, url, thumb
 * and describe strings.
 */
package com.norvetra.lanviria.db.bean;

/**
 * Interface for data jump
 */

public interface Skipable {
    String getId();

    String getStyle();

    String getExtra();

    String getOrigin();

    String getIdtype();

    String getUrl();

    String getThumb();

    String getDescribe();
}
