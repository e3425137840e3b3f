/*
 * Checks the city lookups in CityDao, used through its getInstance singleton, against the bundled
 * city data. A known city must resolve by full name and by short name to the same record and list
 * its districts. Unknown names, a null name and unknown codes must give null or an empty list.
 */
package com.norvetra.lanviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norvetra.lanviria.db.bean.Area;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.dao.CityDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The city database shipped in the assets, as MainActivity's located-city lookup and the city picker read it. */
@RunWith(RobolectricTestRunner.class)
public class CityDaoTest {

    @Test
    public void locatedCityIsFoundByNameAndShortNameWithItsDistricts() {
        City city = CityDao.getInstance().getCity("杭州市");
        assertEquals(330100, city.code);
        assertEquals(330000, city.province);
        assertEquals("hangzhou", city.pinyin);
        assertEquals("hz", city.py);
        // The short-name lookup must land on the same record as the full-name lookup, so both
        // agree on the code.
        assertEquals(city.code, CityDao.getInstance().getCitySort("杭州").code);
        List<Area> districts = CityDao.getInstance().getChildCity(city.code);
        // Thirteen districts are expected, and each must carry the parent's code in citycode.
        assertEquals(13, districts.size());
        for (Area area : districts) {
            assertEquals(city.code, area.citycode);
        }
    }

    @Test
    public void unknownCityIsNullAndUnknownCodeHasNoDistricts() {
        assertNull(CityDao.getInstance().getCity("Atlantis"));
        // The cast picks the String overload of getCity, and a null name must give null rather
        // than throwing.
        assertNull(CityDao.getInstance().getCity((String) null));
        assertTrue(CityDao.getInstance().getChildCity(999999).isEmpty());
    }
}
