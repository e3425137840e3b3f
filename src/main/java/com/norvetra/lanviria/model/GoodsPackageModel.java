/*
 * Wraps a code and a data object for package goods. DatasBean and BundleBean declare no fields and
 * serve only to nest GoodsListBean. GoodsListBean pairs loaded goods data (name, image, spec
 * names, texts and values, and per-spec price and storage rows) with state that callers set: a
 * checked flag, a spec-selected flag and SelectPackageModel references. Because that selection
 * state sits on the loaded items, replacing the list discards any choices already made.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class GoodsPackageModel {
    private int code;
    private DatasBean datas;

    public int getCode() {
        return code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        public static class BundleBean {
            public static class GoodsListBean {
                private boolean checked;
                private String goods_commonid;
                private String goods_image;
                private String goods_must;
                private String goods_name;
                /**
                 * This is a raw List, so its elements come back as Object and the caller must cast
                 * them; the same holds for the inner lists of spec_value.
                 */
                private List goods_spec;
                /**
                 * Set through setOldSelectPackageModel, separately from selectPackageModel, so one
                 * item can hold two SelectPackageModel references at once.
                 */
                private SelectPackageModel oldSelectPackageModel;
                private boolean selSpec;
                private SelectPackageModel selectPackageModel;
                private List<SpecListBean> spec_list;
                private List<String> spec_name;
                /**
                 * A list of string lists in which each inner list is its own group, so both the
                 * outer and inner levels can be null or empty.
                 */
                private List<List<String>> spec_text;
                private List<List> spec_value;

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }

                public String getGoods_commonid() {
                    return goods_commonid;
                }

                public String getGoods_image() {
                    return goods_image;
                }

                public String getGoods_must() {
                    return goods_must;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public List getGoods_spec() {
                    return goods_spec;
                }

                public void setOldSelectPackageModel(SelectPackageModel oldSelectPackageModel) {
                    this.oldSelectPackageModel = oldSelectPackageModel;
                }

                public boolean isSelSpec() {
                    return selSpec;
                }

                /**
                 * selSpec is stored independently of selectPackageModel, and setting one does not
                 * update the other, so callers must keep the two consistent.
                 */
                public void setSelSpec(boolean selSpec) {
                    this.selSpec = selSpec;
                }

                public SelectPackageModel getSelectPackageModel() {
                    return selectPackageModel;
                }

                public void setSelectPackageModel(SelectPackageModel selectPackageModel) {
                    this.selectPackageModel = selectPackageModel;
                }

                public List<SpecListBean> getSpec_list() {
                    return spec_list;
                }

                public List<String> getSpec_name() {
                    return spec_name;
                }

                public List<List<String>> getSpec_text() {
                    return spec_text;
                }

                public List<List> getSpec_value() {
                    return spec_value;
                }

                /**
                 * Every value here, including price, oprice and storage, is a string, so
                 * comparisons or sums need parsing first.
                 */
                public static class SpecListBean {
                    private String goods_id;
                    private String oprice;
                    private String price;
                    private String sid;
                    private String storage;

                    public String getGoods_id() {
                        return goods_id;
                    }

                    public String getOprice() {
                        return oprice;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public String getSid() {
                        return sid;
                    }

                    public String getStorage() {
                        return storage;
                    }
                }
            }
        }
    }
}
