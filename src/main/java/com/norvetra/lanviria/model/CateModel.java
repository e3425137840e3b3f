/*
 * Adds accessors for the inherited Cate fields cate_id, name and type; type can be set here but
 * has no getter.
 */
package com.norvetra.lanviria.model;

import com.norvetra.lanviria.db.bean.Cate;

public class CateModel extends Cate {
    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
