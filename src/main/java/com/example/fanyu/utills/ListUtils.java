package com.example.fanyu.utills;

import com.google.gson.JsonArray;

import java.util.Collection;

/**
 * Emptiness checks for lists and JSON arrays.
 */
public class ListUtils {

    /**
     * True when the list is neither null nor empty.
     */
    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * True when the JSON array is neither null nor empty.
     */
    public static boolean isNotEmpty(JsonArray array) {
        return array != null && array.size() > 0;
    }
}
