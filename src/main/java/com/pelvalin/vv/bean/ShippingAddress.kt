/*
 * Holds mutable, mostly nullable address and contact strings that Android components can pass to
 * each other as a Parcel. The primary constructor's init block copies its 31 arguments into the
 * matching properties. The Parcel constructor reads those strings back in the same order that
 * writeToParcel writes them. The province_text and city_text getters return province_name or
 * city_name when their own value is empty, and that substituted value is what gets written.
 */
package com.pelvalin.vv.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class ShippingAddress(address: String?, address_id: String?, address_name: String?, address_type: String?, best_time: String?, city: String?, city_name: String?, city_text: String?, consignee: String?, country: String?, country_code: String?, country_name: String?, district: String?, district_text: String?, email: String?, first_name: String?, gender: String?, house_no: String?, is_default: String, last_name: String?, mobile: String?, project_name: String?, province: String?, province_name: String?, province_text: String?, sign_building: String?, tax_code_type: String?, tax_code_value: String?, tel: String?, user_id: String?, zipcode: String?) :
    Parcelable {

    var address: String? = null
    var address_id: String? = null
    var address_name: String? = null
    var address_type: String? = null
    var best_time: String? = null
    var city: String? = null
    var city_name: String? = null
    var consignee: String? = null
    var country: String? = null
    var country_code: String? = null
    var country_name: String? = null
    var district: String? = null
    var district_text: String? = null
    var email: String? = null
    var first_name: String? = null
    var gender: String? = null
    var house_no: String? = null
    /**
     * This property has no initializer, so the assignment in init is what satisfies Kotlin's
     * definite-assignment rule; it is the only non-null property.
     */
    var is_default: String
    var last_name: String? = null
    var mobile: String? = null
    var project_name: String? = null
    var province: String? = null
    var province_name: String? = null
    var sign_building: String? = null
    var tax_code_type: String? = null
    var tax_code_value: String? = null
    var tel: String? = null
    var user_id: String? = null
    var zipcode: String? = null

    // Falls back to province_name when no explicit text is set
    var province_text: String? = null
        get() {
            // TextUtils.isEmpty is true for both null and "": with the field set to "" and
            // province_name set to "North", the getter returns "North".
            return if (TextUtils.isEmpty(field)) {
                province_name
            } else field
        }

    // Falls back to city_name when no explicit text is set
    var city_text: String? = null
        get() {
            // This follows the same rule as province_text: a null or "" value yields city_name,
            // which may itself be null.
            return if (TextUtils.isEmpty(field)) {
                city_name
            } else field
        }

    /**
     * This block runs after the null property initializers above, so each default is overwritten
     * by its argument; province_text and city_text store the raw argument, and the fallback
     * applies only when they are read.
     */
    init {
        this.address = address
        this.address_id = address_id
        this.address_name = address_name
        this.address_type = address_type
        this.best_time = best_time
        this.city = city
        this.city_name = city_name
        this.consignee = consignee
        this.country = country
        this.country_code = country_code
        this.country_name = country_name
        this.district = district
        this.district_text = district_text
        this.email = email
        this.first_name = first_name
        this.gender = gender
        this.house_no = house_no
        this.is_default = is_default
        this.last_name = last_name
        this.mobile = mobile
        this.project_name = project_name
        this.province = province
        this.province_name = province_name
        this.sign_building = sign_building
        this.tax_code_type = tax_code_type
        this.tax_code_value = tax_code_value
        this.tel = tel
        this.user_id = user_id
        this.zipcode = zipcode
        this.province_text = province_text
        this.city_text = city_text
    }

    /**
     * The strings are read by position, and each read must line up with the write at the same
     * position in writeToParcel or values shift into the wrong properties. The nineteenth read is
     * is_default, and its !! throws NullPointerException if a null string was written there.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()!!,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    /**
     * This returns 0 because only strings go into the parcel, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.address)
        dest.writeString(this.address_id)
        dest.writeString(this.address_name)
        dest.writeString(address_type)
        dest.writeString(best_time)
        dest.writeString(city)
        dest.writeString(city_name)
        // This write goes through the getter, so an empty city_text writes city_name instead;
        // after a round trip, that value is stored as city_text and no longer follows changes to
        // city_name.
        dest.writeString(city_text)
        dest.writeString(consignee)
        dest.writeString(country)
        dest.writeString(country_code)
        dest.writeString(country_name)
        dest.writeString(district)
        dest.writeString(district_text)
        dest.writeString(email)
        dest.writeString(first_name)
        dest.writeString(gender)
        dest.writeString(house_no)
        dest.writeString(is_default)
        dest.writeString(last_name)
        dest.writeString(mobile)
        dest.writeString(project_name)
        dest.writeString(province)
        dest.writeString(province_name)
        // This is the same getter substitution as city_text, here taking province_name.
        dest.writeString(province_text)
        dest.writeString(sign_building)
        dest.writeString(tax_code_type)
        dest.writeString(tax_code_value)
        dest.writeString(tel)
        dest.writeString(user_id)
        dest.writeString(zipcode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingAddress> = object : Parcelable.Creator<ShippingAddress> {
            override fun createFromParcel(source: Parcel): ShippingAddress {
                return ShippingAddress(source)
            }

            override fun newArray(size: Int): Array<ShippingAddress?> {
                return arrayOfNulls(size)
            }
        }
    }

}
