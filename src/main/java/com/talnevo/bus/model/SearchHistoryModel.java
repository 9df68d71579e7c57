/*
 * A start and end pair whose equality goes to RegionInfo.equals, so a search counts as repeated
 * when both ends match on title, station and coordinates; Objects.equals makes two missing ends
 * equal.
 */
package com.talnevo.bus.model;

import java.util.Objects;

/**
 * 换乘查询历史: 起点和终点
 */
public class SearchHistoryModel {
    public RegionInfo startRegion;
    public RegionInfo endRegion;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SearchHistoryModel)) {
            return false;
        }
        SearchHistoryModel m = (SearchHistoryModel) o;
        return Objects.equals(startRegion, m.startRegion) && Objects.equals(endRegion, m.endRegion);
    }

    @Override
    public int hashCode() {
        return Objects.hash(startRegion, endRegion);
    }
}
