// Stand-in for JDAddressSelector's model.City: one entry of the address level it names.
package chihane.jdaddressselector.model;

public class City {
    public int id;
    public int province_id;
    public String name;
}
