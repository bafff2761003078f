package com.drataren.xunhao.model.entity.shoppingcart;

import java.util.List;

/**
 * A province, city or district; select and childAreas are kept by the area picker only.
 */
public class Area {

    private int id;
    private String name;
    private transient boolean select;
    private transient List<Area> childAreas;

    public Area() {
    }

    public Area(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Selects this area and unselects the others of the list.
     */
    public void setSelect(List<Area> areas) {
        for (Area area : areas) {
            area.setSelect(area == this);
        }
        select = true;
    }

    public List<Area> getChildAreas() {
        return childAreas;
    }

    public void setChildAreas(List<Area> childAreas) {
        this.childAreas = childAreas;
    }
}
