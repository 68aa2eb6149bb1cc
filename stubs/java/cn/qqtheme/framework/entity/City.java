// Stand-in for the AndroidPicker library's address entity (City), as the server sends it: a name and its parts.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class City {
    private String name;
    private List<County> counties = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<County> getCounties() {
        return counties;
    }

    @Override
    public String toString() {
        return name;
    }
}
