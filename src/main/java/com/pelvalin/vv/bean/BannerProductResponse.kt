/*
 * A banner product response whose payload is typed as a ProductListBean through BaseResponse.
 */
package com.pelvalin.vv.bean

class BannerProductResponse : BaseResponse<ProductListBean>()
