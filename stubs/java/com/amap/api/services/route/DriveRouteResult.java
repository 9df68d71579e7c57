// Stand-in for AMap search SDK DriveRouteResult: small replacement written from the app's callers
// (only named as a callback parameter; no drive route is ever asked for).
package com.amap.api.services.route;

public class DriveRouteResult {
}
