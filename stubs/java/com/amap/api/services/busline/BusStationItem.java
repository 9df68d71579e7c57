// Stand-in for AMap search SDK BusStationItem: small replacement written from the app's callers.
package com.amap.api.services.busline;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public class BusStationItem implements Parcelable {
    private final String id, name;
    private final LatLonPoint point;

    public BusStationItem(String id, String name, LatLonPoint point) {
        this.id = id;
        this.name = name;
        this.point = point;
    }

    public String getBusStationId() { return id; }
    public String getBusStationName() { return name; }
    public LatLonPoint getLatLonPoint() { return point; }

    @Override public String toString() { return name; }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel p, int flags) {
        p.writeString(id);
        p.writeString(name);
        p.writeParcelable(point, flags);
    }

    public static final Creator<BusStationItem> CREATOR = new Creator<BusStationItem>() {
        @Override public BusStationItem createFromParcel(Parcel p) {
            return new BusStationItem(p.readString(), p.readString(), p.readParcelable(LatLonPoint.class.getClassLoader()));
        }
        @Override public BusStationItem[] newArray(int n) { return new BusStationItem[n]; }
    };
}
