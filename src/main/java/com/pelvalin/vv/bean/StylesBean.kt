package com.pelvalin.vv.bean

/**
 * @descrition 样式模型类
 */
data class StylesBean(
    var guideDeatil: GuideDetailBean, var children: List<StyleItemBean>,
    var id: String, var name: String, var nameEn: String, var type: Int
)
