/*
 * Plain public fields for one custom-bus line; Serializable, so a whole detail can be put in an
 * Intent extra or Bundle.
 */
package com.talnevo.bus.model;

import java.io.Serializable;
import java.util.List;

/**
 * 定制公交线路详情
 */
public class ActiveLineDetail implements Serializable {
    public int id;
    public String lineName;
    public String startStation;
    public String endStation;
    public String departTime;
    public String price;
    public int seats;//余座
    public List<String> stations;//途经站点
    public String remark;
}
