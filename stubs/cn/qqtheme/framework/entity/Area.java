// Stand-in for AndroidPicker (cn.qqtheme.framework, not served): a named area of the address picker's data.
package cn.qqtheme.framework.entity;

public abstract class Area {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    /** The name a wheel shows for this area. */
    public String getName() {
        return areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
