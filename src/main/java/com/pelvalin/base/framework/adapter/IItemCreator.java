/*
 * An adapter drives each item view through three steps: create it, release it before reuse, then
 * update it with its position's entity.
 */
package com.pelvalin.base.framework.adapter;

import android.view.LayoutInflater;

/**
 * 功能：通过构造器创建Item
 * 使用场景：在adapter中使用，可以在加载每个item的时候执行一些操作（比如加载网络等）。
 * 注意点：请耗时操作尽量在{@link #onUpdateItem}中执行，或者在holder中缓存执行
 */

public interface IItemCreator<V, T> {

    V onCreateItem(LayoutInflater layoutInflater, int position, T entity);

    void onReleaseItem(V view, T entity);

    void onUpdateItem(V view, int position, T entity);


}
