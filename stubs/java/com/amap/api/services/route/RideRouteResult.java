// Stand-in for AMap search SDK RideRouteResult: small replacement written from the app's callers
// (only named as a callback parameter; no ride route is ever asked for).
package com.amap.api.services.route;

public class RideRouteResult {
}
