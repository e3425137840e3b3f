// Stand-in for the Baidu Location SDK's Address (com.baidu.location), which no registry serves: the address parts of a fix. Baidu's
// own city codes are not known here (cityCode stays null).
package com.baidu.location;

public final class Address {
    public final String address;
    public final String city;
    public final String cityCode;

    Address(String address, String city, String cityCode) {
        this.address = address;
        this.city = city;
        this.cityCode = cityCode;
    }
}
