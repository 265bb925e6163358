/*
 * Wraps one shared Gson instance and JSON parser behind a lazily created singleton, so callers can
 * turn JSON text or trees into objects, lists or a JsonObject and back. The static getters read a
 * named field from a JsonObject and return the given default when the field is absent. The
 * instance methods only delegate to Gson; the list helpers decode into an array type first and
 * copy it into an ArrayList.
 */
package com.example.fanyu.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class JsonUtils {

    private final Gson gson;
    private volatile JsonParser jsonParser;


    private static volatile JsonUtils parser;

    private JsonUtils() {
        gson = new Gson();
        this.jsonParser = new JsonParser();

    }

    public static JsonUtils getParser() {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads, and the second null check inside the lock stops two threads that both saw null
        // from each creating an instance.
        if (parser == null) {
            synchronized (JsonUtils.class) {
                if (parser == null) {
                    parser = new JsonUtils();
                }
            }
        }
        return parser;
    }


    /**
     * getAsJsonObject throws IllegalStateException when the text parses to something other than an
     * object, such as an array.
     */
    public JsonObject parse(String object) {
        return jsonParser.parse(object).getAsJsonObject();
    }


    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String jsonString, Class<T> tClass) {
        return gson.fromJson(jsonString, tClass);
    }

    public <T> T fromJson(JsonElement element, Class<T> tClass) {
        return gson.fromJson(element, tClass);
    }

    public <T> T fromJson(JsonElement element, TypeToken<T> typeToken) {
        return gson.fromJson(element, typeToken.getType());
    }

    /**
     * clazz must be an array type such as Item[].class so Gson knows the element type; the decoded
     * array is then copied in order into a list sized to fit it.
     */
    public <T> ArrayList<T> jsonToArrayList(String json, Class<T[]> clazz) {
        T[] array = gson.fromJson(json, clazz);
        ArrayList<T> list = new ArrayList<>(array.length);
        for (T item : array) {
            list.add(item);
        }
        return list;

    }

    public <T> ArrayList<T> jsonToArrayList(JsonElement jsonElement, Class<T[]> clazz) {
        T[] array = gson.fromJson(jsonElement, clazz);
        ArrayList<T> list = new ArrayList<>(array.length);
        for (T item : array) {
            list.add(item);
        }
        return list;

    }

    /**
     * Reads the field as a string and parses it, so both 3.5 and "3.5" give 3.5, while "abc" falls
     * back to defaultVal instead of throwing.
     */
    public static double getStringAsDouble(JsonObject item, String name, double defaultVal)
    {
        double result = defaultVal;
        if (item.has(name))
        {
            String text = item.get(name).getAsString();
            try
            {
                result = Double.parseDouble(text);
            }
            catch (NumberFormatException e)
            {
            }
        }
        return result;
    }

    /**
     * Unlike getStringAsDouble, a present but non-numeric value makes the conversion throw instead
     * of returning the default, and a field holding JSON null still counts as present.
     */
    public static double get(JsonObject object, String name, double defaultValue) {
        if (object.has(name))
            return object.get(name).getAsDouble();
        return defaultValue;
    }

    public static String get(JsonObject object, String name, String defaultValue) {
        if (object.has(name))
            return object.get(name).getAsString();
        return defaultValue;
    }
    public static int get(JsonObject object, String name, int defaultValue) {
        if (object.has(name))
            return object.get(name).getAsInt();
        return defaultValue;
    }



}
