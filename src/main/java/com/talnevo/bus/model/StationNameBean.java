/*
 * A single suggested name, with a setter so entries can be built as well as parsed.
 */
package com.talnevo.bus.model;

/**
 * 站点名称联想
 */
public class StationNameBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
