/*
 * Carries one read-only Int position, set on construction; as a plain class, instances compare by
 * identity.
 */
package com.pelvalin.vv.bean.event

class BannerPageEvent(val position: Int)
