/*
 * Crops a bitmap to a square whose side is its shorter edge, keeping the top-left region, and
 * encodes that square as JPEG bytes at quality 100.
 */
package com.pelvalin.vv.common.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect

import java.io.ByteArrayOutputStream

//图片大小处理
fun bmpToByteArray(bmp:Bitmap, needRecycle:Boolean):ByteArray {

    var newBmp:Bitmap?=null
    // A 300x500 bitmap yields a 300x300 square; RGB_565 keeps no alpha.
    if (bmp.height>bmp.width){
        newBmp=Bitmap.createBitmap(bmp.width,bmp.width,Bitmap.Config.RGB_565)
    }else{
        newBmp=Bitmap.createBitmap(bmp.height,bmp.height,Bitmap.Config.RGB_565)
    }

    val canvas=Canvas(newBmp)
    canvas.drawBitmap(bmp,Rect(0, 0, newBmp!!.width,newBmp.height), Rect(0, 0, newBmp.width,newBmp.height),null)

    // Recycling waits until drawing is done, since the canvas reads the source bitmap.
    if (needRecycle){
        bmp.recycle()
    }

    var output:ByteArrayOutputStream?=null
    output = ByteArrayOutputStream()
    newBmp!!.compress(Bitmap.CompressFormat.JPEG,100,output)
    newBmp.recycle()

    val result=output.toByteArray()
    try {
        output.close()
    }catch (e:Exception){
        e.printStackTrace()
    }

    return result
}
