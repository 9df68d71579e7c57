// Stand-in for AMap search SDK RegeocodeAddress: small replacement written from the app's callers.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress, city, district;

    public RegeocodeAddress(String formatAddress, String city, String district) {
        this.formatAddress = formatAddress;
        this.city = city;
        this.district = district;
    }

    public String getFormatAddress() { return formatAddress; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
}
