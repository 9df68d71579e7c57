/*
 * Routes the fragment's location and schedule actions through runtime checks of the coarse
 * location permission. Each WithCheck method runs the action directly when the permission is
 * granted. When a rationale should be shown, it hands a PermissionRequest to showWhy; otherwise it
 * asks the system with its own request code. The fragment must forward its result to
 * onRequestPermissionsResult, where that code picks the action, showNotAsk or showDenied.
 */
package com.talnevo.bus.ui.homepage;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class RealBusFragment1PermissionsDispatcher {
    /**
     * Location uses code 0 and schedules use 1, so the two flows stay apart in the result handler
     * though they ask for the same permission.
     */
    private static final int REQUEST_REQUESTLOCATION = 0;

    private RealBusFragment1PermissionsDispatcher() {
    }

    static void requestLocationWithCheck(RealBusFragment1 target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTLOCATION)) {
            target.requestLocation();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_REQUESTLOCATION)) {
            // The fragment can call proceed or cancel on this object after explaining.
            target.showWhy(new RequestLocationPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_REQUESTLOCATION, REQUEST_REQUESTLOCATION);
        }
    }

    private static final String[] PERMISSION_REQUESTLOCATION = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * The fragment is held weakly so a pending rationale does not keep it alive; both methods do
     * nothing once it has been collected.
     */
    private static final class RequestLocationPermissionRequest implements PermissionRequest {
        private final WeakReference<RealBusFragment1> weakTarget;

        private RequestLocationPermissionRequest(RealBusFragment1 target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            RealBusFragment1 target = this.weakTarget.get();
            if (target != null) {
                // Asks the system directly, so the answer arrives in onRequestPermissionsResult
                // with code 0.
                target.requestPermissions(RealBusFragment1PermissionsDispatcher.PERMISSION_REQUESTLOCATION, REQUEST_REQUESTLOCATION);
            }
        }

        public void cancel() {
            RealBusFragment1 target = this.weakTarget.get();
            if (target != null) {
                target.showDenied();
            }
        }
    }

    private static final int REQUEST_REQUESTSCHEDULES = 1;
    /**
     * Same single-entry array as location, kept separately under its own request code.
     */
    private static final String[] PERMISSION_REQUESTSCHEDULES = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

    static void requestSchedulesWithCheck(RealBusFragment1 target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTSCHEDULES)) {
            target.requestSchedules();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_REQUESTSCHEDULES)) {
            target.showWhy(new RequestSchedulesPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_REQUESTSCHEDULES, REQUEST_REQUESTSCHEDULES);
        }
    }

    private static final class RequestSchedulesPermissionRequest implements PermissionRequest {
        private final WeakReference<RealBusFragment1> weakTarget;

        private RequestSchedulesPermissionRequest(RealBusFragment1 target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            RealBusFragment1 target = this.weakTarget.get();
            if (target != null) {
                target.requestPermissions(RealBusFragment1PermissionsDispatcher.PERMISSION_REQUESTSCHEDULES, RealBusFragment1PermissionsDispatcher.REQUEST_REQUESTSCHEDULES);
            }
        }

        public void cancel() {
            RealBusFragment1 target = this.weakTarget.get();
            if (target != null) {
                target.showDenied();
            }
        }
    }

    /**
     * Unknown request codes fall to default and are ignored.
     */
    static void onRequestPermissionsResult(RealBusFragment1 target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTLOCATION:
                // For apps targeting below API 23 the grant array is not used; the live permission
                // state decides, and a missing permission goes straight to showDenied.
                if (target.getActivity().getApplicationInfo().targetSdkVersion < 23 &&  !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTLOCATION)) {
                    target.showDenied();
                    return;
                }

                // Example: code 0 with results {PERMISSION_GRANTED} runs requestLocation. A
                // refusal with no rationale to show calls showNotAsk; any other refusal calls
                // showDenied.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestLocation();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_REQUESTLOCATION)) {
                    target.showNotAsk();
                } else {
                    target.showDenied();
                }
                break;
            case REQUEST_REQUESTSCHEDULES:
                // Same older-target rule as for location, applied to the schedule permission.
                if (target.getActivity().getApplicationInfo().targetSdkVersion < 23  && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTSCHEDULES)) {
                    target.showDenied();
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestSchedules();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_REQUESTSCHEDULES)) {
                    target.showNotAsk();
                } else {
                    target.showDenied();
                }
                break;
            default:
                break;
        }

    }
}
