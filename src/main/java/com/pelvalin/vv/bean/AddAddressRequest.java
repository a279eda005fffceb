/*
 * Turns an address form into the body of the save-address call, and back into a list entry.
 * processAddAddressRequest fills the form from a saved ShippingAddress for editing, while the
 * constructor wraps a form the user typed. The presenter then writes the form's JSON into address
 * through setAddress. Once the server answers with an id, processShippingAddress rebuilds a
 * ShippingAddress from the same form and is_default, so the list can show it without reloading.
 */
package com.pelvalin.vv.bean;

/**
 * Body of the save-address request. The fields are the wire names: address_id (empty for a new
 * address), is_default (0/1) and address, the JSON text of addAddressInfo that the presenter sets
 * before sending. addAddressInfo itself is transient so it is not sent a second time.
 */
public class AddAddressRequest {
    /**
     * A request made only through the constructor keeps this "" and is_default 0, so it is sent as
     * a new, non-default address.
     */
    private String address_id = "";
    private int is_default;
    private String address;
    private transient AddAddressInfo addAddressInfo;

    /**
     * The form is kept as given, and address stays null until setAddress is called.
     */
    public AddAddressRequest(AddAddressInfo addAddressInfo) {
        this.addAddressInfo = addAddressInfo;
    }

    /**
     * Builds the request that edits a saved address, copying its fields into the form's names:
     * address is line 1, sign_building line 2 and tel the phone.
     */
    public static AddAddressRequest processAddAddressRequest(ShippingAddress shippingAddress) {
        // Each getter result is copied as is, so nulls in the saved address stay null in the form.
        AddAddressInfo info = new AddAddressInfo();
        info.setFirst_name(shippingAddress.getFirst_name());
        info.setLast_name(shippingAddress.getLast_name());
        info.setPhone(shippingAddress.getTel());
        info.setAddress_1(shippingAddress.getAddress());
        info.setAddress_2(shippingAddress.getSign_building());
        info.setHouse_no(shippingAddress.getHouse_no());
        info.setCity_text(shippingAddress.getCity_text());
        info.setProvince(shippingAddress.getProvince());
        info.setProvince_text(shippingAddress.getProvince_text());
        info.setCountry(shippingAddress.getCountry());
        info.setZip(shippingAddress.getZipcode());
        info.setTax_code_type(shippingAddress.getTax_code_type());
        info.setTax_code_value(shippingAddress.getTax_code_value());
        AddAddressRequest request = new AddAddressRequest(info);
        // A null id becomes "", so an entry without an id is saved as a new address.
        request.address_id = shippingAddress.getAddress_id() == null ? "" : shippingAddress.getAddress_id();
        // Only the exact string "1" counts as default; null, "0" or "true" all give 0.
        request.is_default = "1".equals(shippingAddress.is_default()) ? 1 : 0;
        return request;
    }

    /**
     * The saved address as the address list shows it, under the id the server gave it.
     */
    public ShippingAddress processShippingAddress(String countryName, String addressId) {
        // The form passed to the constructor must be non-null here.
        AddAddressInfo info = addAddressInfo;
        // Null name parts are read as "", and the trim below drops the joining space: only "Ann"
        // gives "Ann", and both null gives "".
        String consignee = (info.getFirst_name() == null ? "" : info.getFirst_name()) + " "
                + (info.getLast_name() == null ? "" : info.getLast_name());
        // String.valueOf turns is_default back into "1" or "0", matching what
        // processAddAddressRequest reads. The phone fills two constructor slots, and the nulls are
        // values the form does not hold.
        return new ShippingAddress(info.getAddress_1(), addressId, null, "SHIPPING", null, null, null,
                info.getCity_text(), consignee.trim(), info.getCountry(), null, countryName, null, null, null,
                info.getFirst_name(), null, info.getHouse_no(), String.valueOf(is_default), info.getLast_name(),
                info.getPhone(), null, info.getProvince(), null, info.getProvince_text(), info.getAddress_2(),
                info.getTax_code_type(), info.getTax_code_value(), info.getPhone(), null, info.getZip());
    }

    /**
     * Returns the held form itself, so changes made through it show up in processShippingAddress.
     */
    public AddAddressInfo getAddAddressInfo() {
        return addAddressInfo;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    /**
     * The address form; the field names are the keys the server reads.
     */
    public static class AddAddressInfo {
        /**
         * Every field is null until it is set; neither conversion fills in defaults.
         */
        private String first_name;
        private String last_name;
        private String phone;
        private String address_1;
        private String address_2;
        private String house_no;
        private String city_text;
        private String province;
        private String province_text;
        private String country;
        private String zip;
        private String tax_code_type;
        private String tax_code_value;

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public void setLast_name(String last_name) {
            this.last_name = last_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress_1() {
            return address_1;
        }

        public void setAddress_1(String address_1) {
            this.address_1 = address_1;
        }

        public String getAddress_2() {
            return address_2;
        }

        public void setAddress_2(String address_2) {
            this.address_2 = address_2;
        }

        public String getHouse_no() {
            return house_no;
        }

        public void setHouse_no(String house_no) {
            this.house_no = house_no;
        }

        public String getCity_text() {
            return city_text;
        }

        public void setCity_text(String city_text) {
            this.city_text = city_text;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince_text() {
            return province_text;
        }

        public void setProvince_text(String province_text) {
            this.province_text = province_text;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getZip() {
            return zip;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }

        public String getTax_code_type() {
            return tax_code_type;
        }

        public void setTax_code_type(String tax_code_type) {
            this.tax_code_type = tax_code_type;
        }

        public String getTax_code_value() {
            return tax_code_value;
        }

        public void setTax_code_value(String tax_code_value) {
            this.tax_code_value = tax_code_value;
        }
    }
}
