/*
 * Mutable holder for a distributor's name, link and address, nested in Product.
 */
package eu.inloop.confirme.model;

public class Distributor {

    public String name;
    public String url;
    public Address adress;
}
