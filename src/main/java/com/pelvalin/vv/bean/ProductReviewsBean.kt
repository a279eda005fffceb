/*
 * Parcelize generates the Parcelable code for a review page, its reviews and statistics.
 */
package com.pelvalin.vv.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class ProductReviewsBean(
    var currentPage: Int,
    var reviewList: List<Review>,
    var statistics: StatisticsBean
): Parcelable
