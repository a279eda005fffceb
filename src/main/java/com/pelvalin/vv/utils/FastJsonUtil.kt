package com.pelvalin.vv.utils

import com.alibaba.fastjson.JSON

/**
 * JSON through fastjson, for request parameters.
 */
object FastJsonUtil {

    fun toJson(obj: Any?): String = JSON.toJSONString(obj)

    /**
     * The top-level fields of a JSON object, without null values (form fields cannot be null).
     */
    fun toMap(json: String): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        // An input that parses to null gives an empty map.
        JSON.parseObject(json)?.forEach { (key, value) ->
            if (value != null) {
                map[key] = value
            }
        }
        return map
    }
}
