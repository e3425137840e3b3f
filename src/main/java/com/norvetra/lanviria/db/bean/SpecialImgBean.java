/*
 * Holds one page of pictures and the next page number. Each SpecialImg is Serializable, so a
 * single picture can pass through Java serialization while the page holder itself cannot.
 */
package com.norvetra.lanviria.db.bean;

import java.io.Serializable;
import java.util.List;

public class SpecialImgBean {
    private int nextpage;
    private List<SpecialImg> piclist;

    public int getNextpage() {
        return nextpage;
    }

    public List<SpecialImg> getPiclist() {
        return piclist;
    }

    public static class SpecialImg implements Serializable {
        private String id;
        private String info;
        private String pic;

        public String getId() {
            return id;
        }

        public String getInfo() {
            return info;
        }

        public String getPic() {
            return pic;
        }
    }
}
