/*
 * Event carrying the recomputed cache size for SettingActivity to display.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

class CacheClearedEvent {

    final SettingActivity owner;

    String cacheSize;

    CacheClearedEvent(SettingActivity owner) {
        this.owner = owner;
    }
}
