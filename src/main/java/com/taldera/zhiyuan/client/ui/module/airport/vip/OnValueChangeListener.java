/*
 * Callback through which a count view reports each value it sets.
 */
package com.taldera.zhiyuan.client.ui.module.airport.vip;

public interface OnValueChangeListener {

    void onValueChanged(int value);
}
