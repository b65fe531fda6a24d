/*
 * Mutable product record like Product, but without distributor, reseller or status.
 */
package eu.inloop.confirme.model;

public class NewProduct {
    public String barcode;
    public String name;
    public Manufacturer manufacturer;
    public String userAdded;
    public String dateAdded;
}
