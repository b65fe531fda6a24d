/*
 * Mutable holder for a reseller's name and link, nested in Product.
 */
package eu.inloop.confirme.model;

public class Reseller {

    public String name;
    public String url;
}
