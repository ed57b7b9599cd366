/*
 * Orders map entries of string keys and integer values for sorting; the comparison itself is
 * declared native.
 */
package com.hn.union.honorad;

import com.yyt.if_.do_.Eks.Fnni.MGzJrG.QarMod;

import java.util.Comparator;
import java.util.Map;

public class EntryValueComparator implements Comparator<Map.Entry<String, Integer>> {
    @Override
    public native int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2);

    static{QarMod.int_(76);}
}
