/*
 * Holds one read-only product_id, which may be null; as a plain class, instances compare by
 * identity.
 */
package com.pelvalin.vv.bean.event

class CancelFavoriteEvent(val product_id: String?)
