// Stand-in for AMap search SDK BusPath: small replacement written from the app's callers.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** One way between two points by bus: its steps, distances in metres, duration in seconds, cost in yuan. */
public class BusPath implements Parcelable {
    private final List<BusStep> steps;
    private final float walkDistance, busDistance, cost;
    private final long duration;

    public BusPath(List<BusStep> steps, float walkDistance, float busDistance, long duration, float cost) {
        this.steps = steps;
        this.walkDistance = walkDistance;
        this.busDistance = busDistance;
        this.duration = duration;
        this.cost = cost;
    }

    public List<BusStep> getSteps() { return steps; }
    public float getDistance() { return walkDistance + busDistance; }
    public float getWalkDistance() { return walkDistance; }
    public float getBusDistance() { return busDistance; }
    public long getDuration() { return duration; }
    public float getCost() { return cost; }
    /**
     * Always false in this stub, while the public SDK reports whether the path uses night buses.
     */
    public boolean isNightBus() { return false; }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel p, int flags) {
        p.writeTypedList(steps);
        p.writeFloat(walkDistance);
        p.writeFloat(busDistance);
        p.writeLong(duration);
        p.writeFloat(cost);
    }

    public static final Creator<BusPath> CREATOR = new Creator<BusPath>() {
        @Override public BusPath createFromParcel(Parcel p) {
            return new BusPath(p.createTypedArrayList(BusStep.CREATOR), p.readFloat(), p.readFloat(), p.readLong(), p.readFloat());
        }
        @Override public BusPath[] newArray(int n) { return new BusPath[n]; }
    };
}
