/*
 * Gson target for the province JSON: each province holds its cities, and each city holds its
 * areas, by name.
 */
package com.example.fanyu.view.picker;

import java.util.List;

public class PickerJson2Address {

    public String name;
    public List<CityDTO> child;

    public static class CityDTO {

        public String name;
        public List<AreaDTO> child;

    }

    public static class AreaDTO {

        public String name;

    }
}
