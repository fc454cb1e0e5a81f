/*
 * Wraps a single String, scalar, behind one getter and setter.
 */
package com.rentaza.app.ui.entity;

public class GoodsTipsEntity {
    private String scalar;

    public String getScalar() {
        return scalar;
    }

    public void setScalar(String scalar) {
        this.scalar = scalar;
    }
}
