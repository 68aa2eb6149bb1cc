// Stand-in for the AndroidPicker library's address entity (Province), as the server sends it: a name and its parts.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province {
    private String name;
    private List<City> cities = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCities() {
        return cities;
    }

    @Override
    public String toString() {
        return name;
    }
}
