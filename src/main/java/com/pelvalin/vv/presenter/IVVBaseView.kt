/*
 * Callbacks that report a request's success data or error, each tagged with its request code.
 */
package com.pelvalin.vv.presenter

interface IVVBaseView {

    fun onSucess(data:Any?,reqCode:Int)

    fun onError(code:Int,msg:String?,reqCode: Int)
}
