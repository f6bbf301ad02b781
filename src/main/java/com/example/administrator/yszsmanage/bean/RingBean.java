/*
 * Holds a color string, a name and a float value. There are no setters, so values given to the
 * full constructor stay as set, while the no-argument constructor leaves null strings and 0.0f.
 */
package com.example.administrator.yszsmanage.bean;

public class RingBean {

    private String color;
    private String name;
    private float value;

    public RingBean() {
    }

    public RingBean(String color, String name, float value) {
        this.color = color;
        this.name = name;
        this.value = value;
    }

    public String getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }
}
