/*
 * Looks up a stop's sequence number by name and counts the stops to an operating vehicle that has
 * not yet reached it.
 */
package com.talnevo.bus.view

import android.util.Log

import com.talnevo.bus.ui.real.model.DeviceInfo
import com.talnevo.bus.ui.real.model.RealSiteInfo

fun findStationSequence(
    sites: List<RealSiteInfo>,
    name: String
): Int {
    return sites.filter {
        it.name == name
    }.map {
        // Returns from the whole function at the first match; 0 if no name matches.
        return it.stationSequence
    }.firstOrNull() ?: 0
}


fun findSecondSiteCount(
    devices: List<DeviceInfo>,
    stationSequence: Int,
    siteCount: Int
): Int {
    return devices.sortedByDescending {
        it.seqNum
    }.filter {
        it.seqNum < stationSequence && it.isOperation
    }.filter {
        stationSequence - it.seqNum > siteCount
    }.map {
        Log.d(
            "BusView", "第二辆" + "currentStation:" + it.currentStation
                    + ",seqNum:" + it.seqNum + ",距离当前序号stationSequence:"
                    + stationSequence + "站点相差" + (stationSequence - it.seqNum) + "站"
        )
        // Returns at the first survivor of the descending sort, which is the nearest vehicle more
        // than siteCount stops away: stop 10, siteCount 2, seqNums 9, 7, 5 give 3.
        return stationSequence - it.seqNum
    }.firstOrNull() ?: -1
}
