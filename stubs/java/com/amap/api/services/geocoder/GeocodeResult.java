// Stand-in for AMap search SDK GeocodeResult: small replacement written from the app's callers
// (only named as a callback parameter; no forward geocoding is asked for).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
