/*
 * Receives the list position of a tapped item.
 */
package com.lorvanix.ky3h.inter;

/**
 * 列表项点击回调，传回被点的列表下标。
 */
public interface ClickPositionCallBack {
    void onItemClickBack(int position);
}
