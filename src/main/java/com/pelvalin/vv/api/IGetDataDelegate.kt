/*
 * Lets a caller receive either a typed result or an error message.
 */
package com.pelvalin.vv.api

interface IGetDataDelegate<T> {
    fun getDataSuccess(t: T)
    fun getDataError(msg: String)
}
