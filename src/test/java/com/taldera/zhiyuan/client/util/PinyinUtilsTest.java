/*
 * Checks pinyin conversion: initials take one lowercase letter per Chinese character, full pinyin
 * drops tones and writes ü as v, and Latin letters, digits and hyphens pass through unchanged.
 */
package com.taldera.zhiyuan.client.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PinyinUtilsTest {

    @Test
    public void initialsTakeTheFirstLetterOfEachReadingAndKeepOtherChars() {
        assertEquals("bjsdgjjc", PinyinUtils.toPinyinInitials("北京首都国际机场"));
        assertEquals("T3hzl", PinyinUtils.toPinyinInitials("T3航站楼"));
        assertEquals("", PinyinUtils.toPinyinInitials(""));
    }

    @Test
    public void fullPinyinIsLowercaseWithoutTonesAndWritesUAsV() {
        assertEquals("shanghaihongqiao", PinyinUtils.toPinyin("上海虹桥"));
        assertEquals("lvliang", PinyinUtils.toPinyin("吕梁"));
        assertEquals("T2-beijing", PinyinUtils.toPinyin("T2-北京"));
    }
}
