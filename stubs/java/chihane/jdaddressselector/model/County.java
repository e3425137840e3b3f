// Stand-in for JDAddressSelector's model.County: one entry of the address level it names.
package chihane.jdaddressselector.model;

public class County {
    public int id;
    public int city_id;
    public String name;
}
