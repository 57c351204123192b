package com.taldera.zhiyuan.client.ui.module.intro;

import e.a.a.a.c_2;

public class IntroSlideBuilder extends c_2<IntroSlideBuilder, IntroSlideFragment> {

    /**
     * Always builds a ResIntroSlideFragment.
     */
    public IntroSlideFragment a() {
        IntroSlideFragment frag = new ResIntroSlideFragment();
        frag.setArguments(a);
        return frag;
    }

    /**
     * The key must match the "mResId" read in ResIntroSlideFragment.readResIdArgument.
     */
    public IntroSlideBuilder withResId(int resId) {
        a.putInt("mResId", resId);
        return this;
    }
}
