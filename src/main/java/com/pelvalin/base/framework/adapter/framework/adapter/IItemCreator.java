package com.pelvalin.base.framework.adapter.framework.adapter;

import android.view.LayoutInflater;

/**
 * 创造父类条目
 */
public interface IItemCreator<V, T> {
    /**
     * 创建View
     *
     * @param inflater 布局
     * @param viewType 类型
     * @param t        数据源属性T
     * @return V
     */
    V onCreateItem(LayoutInflater inflater, int viewType, T t);

    /**
     * 释放View
     *
     * @param v 要释放的V
     * @param t 数据源属性T
     */
    void onReleaseItem(V v, T t);

    /**
     * 更新数据到View
     *
     * @param v        更新的VIew
     * @param position 位置
     * @param t        数据源属性
     */
    void onUpdateItem(V v, int position, T t);
}
