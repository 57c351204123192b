/*
 * Converts Chinese text to Hanyu Pinyin with pinyin4j, either as the first letter of each
 * character's reading or as full toneless readings. Characters outside the handled set are copied
 * unchanged, and for a character with several readings only the first is used.
 */
package com.taldera.zhiyuan.client.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /**
     * 汉语拼音首字母
     * @param  chinese 字符串
     * @return 拼音首字母
     */
    public static String toPinyinInitials(String chinese) {
    	String initials = "";
    	 // chinese must be non-null. The default output format is used, so a reading is lowercase
    	 // letters followed by a tone number, and only its first letter is kept: "北京" gives "bj".
    	 for (int i = 0; i < chinese.length(); i++) {
    		 char c = chinese.charAt(i);
    		 String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(c);
    		 if (pinyinArray!=null) {
    			 initials+=pinyinArray[0].charAt(0);//取汉语拼音第一个读音的首字符
    		 } else {
    			 initials+=c;
    		 }
         }
         return initials;
    }
    /**
     * 汉语转拼音
     */
    public static String toPinyin(String s)
    {

        char[] b = s.toCharArray();
        String[] b2 = new String[b.length];

        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        String result = "";
        try {
            for (char word : b) {
                // Only U+4E00 to U+9FA5 goes through pinyin4j, with lowercase, toneless output and
                // ü written as v, so "北京A" becomes "beijingA".
                if (Character.toString(word).matches("[\\u4E00-\\u9FA5]+")) {

                    result += PinyinHelper.toHanyuPinyinStringArray(word, format)[0];// 只取一个发音，如果是多音字，仅取第一个发音
                } else {
                    result += Character.toString(word);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // An exception stops the loop, and the text converted so far is returned.
            e.printStackTrace();
        }
        return result;
    }
}
