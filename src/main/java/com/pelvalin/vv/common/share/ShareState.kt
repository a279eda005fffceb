package com.pelvalin.vv.common.share

/**
 * @description 分享的状态
 */
enum class ShareState {
    //成功
    Success,
    //失败
    Failure,
    //取消
    Cancel

}
