/*
 * Mutable holder for manufacturer details, nested in Product and NewProduct.
 */
package eu.inloop.confirme.model;

public class Manufacturer {

    public String name;
    public String url;
    public String logoUrl;
    public String country;
}
