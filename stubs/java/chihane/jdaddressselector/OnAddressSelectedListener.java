// Stand-in for JDAddressSelector's OnAddressSelectedListener: told the chosen address once the
// last level that has entries is chosen (levels without entries are null).
package chihane.jdaddressselector;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county, Street street);
}
