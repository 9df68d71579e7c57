/*
 * Only the station name is kept for a nearby stop.
 */
package com.talnevo.bus.model;

/**
 * 某点附近的站点
 */
public class SiteInfo {
    public String name;
}
