/*
 * Plain serializable holder for one draft block, read and written through its public fields.
 */
package com.norvetra.lanviria.user;

import java.io.Serializable;

/**
 * One block of a saved thread draft (text or image), as the old thread editor reads it back.
 */
public class DraftItem implements Serializable {
    public String message;
    public String uri;
    public boolean type;
    public String aid;
}
