/*
 * Persists a list of City entries as one serialized string in an airline preference and reads it
 * back. Before saving, saveAirlines fills in each entry's search fields. Municipality entries get
 * their province as their city name. A first letter, upper-case pinyin initials and full pinyin
 * for both city and airport name are then derived through PinyinUtils. Both directions log and
 * swallow IOException, so a failed load returns null and a failed save stores nothing.
 */
package com.taldera.zhiyuan.client.util;

import com.taldera.zhiyuan.client.prefs.AirlinePreference;
import com.taldera.zhiyuan.client.city.City;

import java.io.IOException;
import java.util.List;

public class AirlineListManager {
    private static final String TAG = Logger.class.getSimpleName();

    /**
     * Returns null, not an empty list, when deserialization throws IOException, so callers must
     * handle a null result.
     */
    public static List<City> loadAirlines(AirlinePreference pref) {
        List<City> list = null;
        try {
            list = Serializer.deserializeList(pref.getAirlineList().get());
        } catch (IOException e) {
            Logger.logWarn(TAG, "getAirlineList IOException:" + e.getMessage());
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Mutates the passed City objects in place before serializing the whole list. Entries with a
     * null province skip all enrichment and are stored as they are. Each enriched entry needs a
     * non-empty city, since substring(0, 1) on an empty string throws and only IOException is
     * caught.
     */
    public static void saveAirlines(AirlinePreference pref, List<City> list) {
        try {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getProvince() != null) {
                    // For the five listed province values the city is overwritten with the
                    // province, e.g. province 重庆市 yields city 重庆市. Any other province leaves the
                    // city untouched.
                    switch (list.get(i).getProvince()) {
                        case "北京市":
                            list.get(i).setCity(list.get(i).getProvince());
                            break;
                        case "上海市":
                            list.get(i).setCity(list.get(i).getProvince());
                            break;
                        case "重庆市":
                            list.get(i).setCity(list.get(i).getProvince());
                            break;
                        case "深圳市":
                            list.get(i).setCity(list.get(i).getProvince());
                            break;
                        case "天津市":
                            list.get(i).setCity(list.get(i).getProvince());
                            break;
                    }

                    // The first-letter index comes from the city's first character. 重 and 长 are
                    // pinned to "c" instead of taking the converter's initial, so 重庆市 files under
                    // c. Both characters have more than one Mandarin reading.
                    switch (list.get(i).getCity().substring(0, 1)) {
                        case "重":
                            list.get(i).setFirstLetter("c");
                            break;
                        case "长":
                            list.get(i).setFirstLetter("c");
                            break;
                        default:
                            list.get(i).setFirstLetter(PinyinUtils.toPinyinInitials(list.get(i).getCity()).substring(0, 1));
                            break;
                    }

                    list.get(i).setSimpleCityPY(PinyinUtils.toPinyinInitials(list.get(i).getCity()).toUpperCase());
                    list.get(i).setSimpleAirportPY(PinyinUtils.toPinyinInitials(list.get(i).getName()).toUpperCase());
                    list.get(i).setAllCityPY(PinyinUtils.toPinyin(list.get(i).getCity()).toUpperCase());
                    list.get(i).setAllAirportPY(PinyinUtils.toPinyin(list.get(i).getName()).toUpperCase());

                }

            }
            // The list reaches storage only if serialization succeeds, and apply() writes the
            // preference asynchronously.
            pref.getAirlineListEditor().airlineListKey().put(Serializer.serializeList(list)).apply();
        } catch (IOException e) {
            Logger.logWarn(TAG, "saveAirlineList IOException:" + e.getMessage());
            e.printStackTrace();
        }
    }
}
