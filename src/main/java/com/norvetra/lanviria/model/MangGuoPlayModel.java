/*
 * Holds play information as ints and Strings along with a list of VideoDefinitionModel entries,
 * each field exposed unchanged through a getter and setter.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class MangGuoPlayModel {

    private int position;
    private String ver;
    /**
     * isothercdn is an int, not a boolean, so callers compare it against a number.
     */
    private int isothercdn;
    private String info;
    /**
     * status is a String here, unlike the int fields around it.
     */
    private String status;
    private String loc;
    /**
     * The single-letter field t keeps the accessor names getT and setT.
     */
    private int t;
    private String idc;
    /**
     * definitions is null until set, and the getter returns the same list instance.
     */
    private List<VideoDefinitionModel> definitions;

    public List<VideoDefinitionModel> getDefinitions() {
        return definitions;
    }

    public void setDefinitions(List<VideoDefinitionModel> definitions) {
        this.definitions = definitions;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public int getIsothercdn() {
        return isothercdn;
    }

    public void setIsothercdn(int isothercdn) {
        this.isothercdn = isothercdn;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public String getIdc() {
        return idc;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }


}
