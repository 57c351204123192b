/*
 * Contract for fetching the homepage banner, returned directly rather than through an Observable.
 */
package com.taldera.zhiyuan.client.api.contract;

import com.taldera.zhiyuan.client.banner.Banner;

public interface HomepageAdApi {

    public abstract Banner getHomepageAd();
}
