/*
 * Models the banner response payload: a title, sized banner images and sub-categories with titled
 * children, with each entry carrying a native config of link and type fields.
 */
package com.pelvalin.vv.bean

class BannerDataResponse : BaseResponse<BannerDataResponse.Data>() {
    data class Data(
        val banners: List<Banner>,
        val subCat: List<SubCat>,
        val title: String
    )
    data class Banner(
        val height: Int,
        val image: String,
        val nativeConfig: NativeConfig,
        val width: Int
    )
    data class SubCat(
        val children: List<Children>,
        val nativeConfig: NativeConfigX,
        val title: String
    )
    data class NativeConfig(
        val filter: String,
        val from: String,
        val gid: String,
        val nativeUrl: String,
        val type: Int
    )
    /**
     * Uses the package-level NativeConfig, written fully qualified because the nested NativeConfig
     * in this class would otherwise shadow it.
     */
    data class Children(
        val nativeConfig: com.pelvalin.vv.bean.NativeConfig,
        val title: String
    )

    data class NativeConfigX(
        val filter: String,
        val from: String,
        val gid: String,
        val nativeUrl: String,
        val type: Int
    )
}
