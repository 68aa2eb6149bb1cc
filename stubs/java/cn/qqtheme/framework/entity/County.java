// Stand-in for the AndroidPicker library's address entity (County), as the server sends it: a name and its parts.
package cn.qqtheme.framework.entity;

public class County {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
