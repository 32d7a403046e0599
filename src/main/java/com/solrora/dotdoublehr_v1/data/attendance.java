/*
 * Mutable holder for three strings, tv_name, tv_class and tv_state, each read and written only
 * through its own getter and setter; nothing is checked or defaulted, so an unset field reads as
 * null.
 */
package com.solrora.dotdoublehr_v1.data;

public class attendance{
    private String tv_name;
    private String tv_class;
    private String tv_state;
    public String getTvName() {
        return this.tv_name;
    }

    public void setTvName(String tv_name) {
        this.tv_name = tv_name;
    }

    public String getTvClass() {
        return this.tv_class;
    }

    public void setTvClass(String tv_class) {
        this.tv_class = tv_class;
    }

    public String getTvState() {
        return this.tv_state;
    }

    public void setTvState(String tv_state) {
        this.tv_state = tv_state;
    }
}
