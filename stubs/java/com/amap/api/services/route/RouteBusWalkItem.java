// Stand-in for AMap search SDK RouteBusWalkItem: small replacement written from the app's callers.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

/** A walk in a bus path: distance in metres, duration in seconds. */
public class RouteBusWalkItem implements Parcelable {
    private final LatLonPoint origin, destination;
    private final float distance;
    private final long duration;

    public RouteBusWalkItem(LatLonPoint origin, LatLonPoint destination, float distance, long duration) {
        this.origin = origin;
        this.destination = destination;
        this.distance = distance;
        this.duration = duration;
    }

    public LatLonPoint getOrigin() { return origin; }
    public LatLonPoint getDestination() { return destination; }
    public float getDistance() { return distance; }
    public long getDuration() { return duration; }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel p, int flags) {
        p.writeParcelable(origin, flags);
        p.writeParcelable(destination, flags);
        p.writeFloat(distance);
        p.writeLong(duration);
    }

    public static final Creator<RouteBusWalkItem> CREATOR = new Creator<RouteBusWalkItem>() {
        @Override public RouteBusWalkItem createFromParcel(Parcel p) {
            ClassLoader cl = LatLonPoint.class.getClassLoader();
            return new RouteBusWalkItem(p.readParcelable(cl), p.readParcelable(cl), p.readFloat(), p.readLong());
        }
        @Override public RouteBusWalkItem[] newArray(int n) { return new RouteBusWalkItem[n]; }
    };
}
