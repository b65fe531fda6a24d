/*
 * Product as emitted by ProductApi, with nested records for its manufacturer, distributor and
 * reseller.
 */
package eu.inloop.confirme.model;

public class Product {

    public String barcode;
    public String name;
    public Manufacturer manufacturer;
    public Distributor distributor;
    public Reseller reseller;
    public String userAdded;
    public String dateAdded;
    public int status;
}
