// Stand-in for JDAddressSelector's model.Street: one entry of the address level it names.
package chihane.jdaddressselector.model;

public class Street {
    public int id;
    public int county_id;
    public String name;
}
