/*
 * Mutable three-level region tree in which provinces hold city lists and cities hold area lists.
 * Every field has a default of an empty string or an empty list, so each class has a no-argument
 * constructor.
 */
package com.ixvolix.bean

import java.util.ArrayList

class ProvinceInfoBean {
    var code = ""
    var name = ""
    var cityList = ArrayList<CityInfoBean>()

    /**
     * The city list prints through each city's own toString, so one call dumps the whole nested
     * tree.
     */
    override fun toString(): String {
        return "ProvinceInfoBean(code='$code', name='$name', cityList=$cityList)"
    }

    class CityInfoBean {
        var code = ""
        var name = ""
        var areaList = ArrayList<AreaInfoBean>()

        override fun toString(): String {
            return "CityInfoBean(code='$code', name='$name', areaList=$areaList)"
        }

        class AreaInfoBean {
            var code = ""
            var name = ""

            override fun toString(): String {
                return "AreaInfoBean(code='$code', name='$name')"
            }

        }
    }
}
