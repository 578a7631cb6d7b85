/*
 * Mutable holder for an address split into province, city, district, street and postcode strings.
 * Every field starts null, and each getter returns whatever its setter last stored, with no
 * validation. Because postcode is a string, it keeps any leading zeros.
 */
package cc.peltador.developer.model;

public class AddressInfo {
    private String province;
    private String city;
    private String district;
    private String street;
    private String postcode;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
