package com.pelvalin.vv.utils

/**
 * LinkedHashMap that drops its eldest entry once it holds more than maxSize entries; with
 * accessOrder true the eldest is the least recently used.
 */
class LruHashMap<K, V>(initialCapacity: Int, loadFactor: Float, accessOrder: Boolean, private val maxSize: Int)
    : LinkedHashMap<K, V>(initialCapacity, loadFactor, accessOrder) {

    /**
     * Checked after each insert: with maxSize 2, adding a third entry removes the eldest, so size
     * stays 2.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
}
