// Stand-in for AMap search SDK BusStep: small replacement written from the app's callers.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** A walk (null when there is none) followed by a bus ride (no lines on the last, walk-only step). */
public class BusStep implements Parcelable {
    private final RouteBusWalkItem walk;
    private final List<RouteBusLineItem> busLines;

    public BusStep(RouteBusWalkItem walk, List<RouteBusLineItem> busLines) {
        this.walk = walk;
        this.busLines = busLines;
    }

    public RouteBusWalkItem getWalk() { return walk; }
    public List<RouteBusLineItem> getBusLines() { return busLines; }
    public RouteBusLineItem getBusLine() { return busLines.isEmpty() ? null : busLines.get(0); }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel p, int flags) {
        p.writeParcelable(walk, flags);
        p.writeTypedList(busLines);
    }

    public static final Creator<BusStep> CREATOR = new Creator<BusStep>() {
        @Override public BusStep createFromParcel(Parcel p) {
            return new BusStep(p.readParcelable(RouteBusWalkItem.class.getClassLoader()), p.createTypedArrayList(RouteBusLineItem.CREATOR));
        }
        @Override public BusStep[] newArray(int n) { return new BusStep[n]; }
    };
}
