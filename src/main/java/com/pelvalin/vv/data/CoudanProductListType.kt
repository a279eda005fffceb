/*
 * Subclassing Guava's TypeToken keeps the generic type List<SubcatListBean> available at runtime.
 */
package com.pelvalin.vv.data

import com.google.common.reflect.TypeToken
import com.pelvalin.vv.bean.SubcatListBean

class CoudanProductListType : TypeToken<List<SubcatListBean>>()
