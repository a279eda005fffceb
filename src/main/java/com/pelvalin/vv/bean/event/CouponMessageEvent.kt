/*
 * Carries one read-only Boolean flag; as a plain class, instances compare by identity.
 */
package com.pelvalin.vv.bean.event

class CouponMessageEvent(val show: Boolean)
