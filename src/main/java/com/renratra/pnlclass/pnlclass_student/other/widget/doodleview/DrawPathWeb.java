package com.renratra.pnlclass.pnlclass_student.other.widget.doodleview;

import java.util.List;
import java.util.Map;

/**
 * One stroke as it is sent to the teacher and saved: its points in view pixels (maps with
 * "point_x" and "point_y") and the size of the doodle board it was drawn on, so the points can be
 * turned into fractions of the board.
 */
public class DrawPathWeb {
    private List<Map<String, Float>> maps;
    private int width;
    private int height;

    public List<Map<String, Float>> getMaps() {
        return maps;
    }

    public void setMaps(List<Map<String, Float>> maps) {
        this.maps = maps;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
