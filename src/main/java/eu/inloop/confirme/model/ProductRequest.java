/*
 * Holds the barcode and coordinates as strings, matching the barcode, lat and lon form fields.
 */
package eu.inloop.confirme.model;

public class ProductRequest {

    public String barcode;
    public String lat;
    public String lon;

    public ProductRequest(String barcode, String lat, String lon) {
        this.barcode = barcode;
        this.lat = lat;
        this.lon = lon;
    }
}
