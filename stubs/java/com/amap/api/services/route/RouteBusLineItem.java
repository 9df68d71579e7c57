// Stand-in for AMap search SDK RouteBusLineItem: small replacement written from the app's callers.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;

import java.util.List;

/** A ride on one line from a departure to an arrival station; distance in metres, duration in seconds. */
public class RouteBusLineItem extends BusLineItem implements Parcelable {
    private final BusStationItem departure, arrival;
    private final List<BusStationItem> passStations;
    private final float distance, duration;

    public RouteBusLineItem(String busLineName, String busLineId, BusStationItem departure, BusStationItem arrival,
                            List<BusStationItem> passStations, float distance, float duration) {
        super(busLineName, busLineId);
        this.departure = departure;
        this.arrival = arrival;
        this.passStations = passStations;
        this.distance = distance;
        this.duration = duration;
    }

    public BusStationItem getDepartureBusStation() { return departure; }
    public BusStationItem getArrivalBusStation() { return arrival; }
    /** The stations between departure and arrival. */
    public List<BusStationItem> getPassStations() { return passStations; }
    public int getPassStationNum() { return passStations.size(); }
    public float getDistance() { return distance; }
    public float getDuration() { return duration; }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel p, int flags) {
        p.writeString(busLineName);
        p.writeString(busLineId);
        p.writeParcelable(departure, flags);
        p.writeParcelable(arrival, flags);
        p.writeTypedList(passStations);
        p.writeFloat(distance);
        p.writeFloat(duration);
    }

    public static final Creator<RouteBusLineItem> CREATOR = new Creator<RouteBusLineItem>() {
        @Override public RouteBusLineItem createFromParcel(Parcel p) {
            ClassLoader cl = BusStationItem.class.getClassLoader();
            return new RouteBusLineItem(p.readString(), p.readString(), p.readParcelable(cl), p.readParcelable(cl),
                    p.createTypedArrayList(BusStationItem.CREATOR), p.readFloat(), p.readFloat());
        }
        @Override public RouteBusLineItem[] newArray(int n) { return new RouteBusLineItem[n]; }
    };
}
