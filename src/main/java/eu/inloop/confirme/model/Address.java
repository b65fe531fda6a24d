/*
 * Plain mutable holder for a postal address, nested in Distributor.
 */
package eu.inloop.confirme.model;

public class Address {

    public String street;
    public String city;
    public String country;
}
