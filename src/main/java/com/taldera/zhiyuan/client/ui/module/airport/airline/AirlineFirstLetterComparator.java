package com.taldera.zhiyuan.client.ui.module.airport.airline;

import java.util.Comparator;

import com.taldera.zhiyuan.client.city.City;

/**
 * 航空公司按照首字母排序
 */
public class AirlineFirstLetterComparator implements Comparator {
    /**
     * Names starting with '@' sort first and those with '#' sort last. Others, and two with the same
     * mark, compare by the whole upper-cased first-letter string. Each first letter must be non-empty.
     */
    private int compareAirlines(City lhs, City rhs) {
        if (lhs.getFirstLetter().toUpperCase().charAt(0) == rhs.getFirstLetter().toUpperCase().charAt(0)) {
            return lhs.getFirstLetter().toUpperCase().compareTo(rhs.getFirstLetter().toUpperCase());
        }
        // '@' 开头的排在前面，'#' 开头的排在后面
        if (lhs.getFirstLetter().toUpperCase().charAt(0) != '@'
                && rhs.getFirstLetter().toUpperCase().charAt(0) != '#') {
            return (lhs.getFirstLetter().toUpperCase().charAt(0) == '#'
                    || rhs.getFirstLetter().toUpperCase().charAt(0) == '@') ? 1 :
                    lhs.getFirstLetter().toUpperCase().substring(0).
                            compareTo(rhs.getFirstLetter().toUpperCase().substring(0));
        } else {
            return -1;
        }
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareAirlines((City) lhs, (City) rhs);
    }
}
