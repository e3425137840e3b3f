/*
 * Only nests DataBean.SectionListBean, which holds a single target string; the outer classes carry
 * no fields.
 */
package com.norvetra.lanviria.db.bean;

public class FellowBean {
    public static class DataBean {
        public static class SectionListBean {
            private String target;

            public String getTarget() {
                return target;
            }
        }
    }
}
