// Stand-in for AMap search SDK WalkRouteResult: small replacement written from the app's callers
// (only named as a callback parameter; no walk route is ever asked for).
package com.amap.api.services.route;

public class WalkRouteResult {
}
