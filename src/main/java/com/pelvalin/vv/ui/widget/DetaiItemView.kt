/*
 * Shows one name and value detail row from the item_detail layout. Only the one-argument
 * constructor inflates the layout and looks up both text views. Views made by the other
 * constructors keep null views, so setAttrValue still stores the strings but skips the display
 * through the safe calls.
 */
package com.pelvalin.vv.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.pelvalin.vv.R

class DetaiItemView : FrameLayout{

    private var name:String = ""
    private var value:String = ""

    private var tv_name:TextView?=null
    private var tv_value:TextView?=null

    constructor(context: Context) : super(context){
        LayoutInflater.from(context).inflate(R.layout.item_detail, this, true)
        tv_name = findViewById(R.id.tv_name)
        tv_value = findViewById(R.id.tv_value)

        init(context)
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init(context)
    }


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init(context)
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    fun init(context: Context){

    }

    /**
     * Both arguments are non-null here, unlike the bank-transfer row, so callers must supply their
     * own fallback for missing values.
     */
    fun setAttrValue(name:String,value:String){
        this.name = name
        this.value = value

        tv_name?.text = this.name
        tv_value?.text = this.value
    }
}
