/*
 * Carries just the cart item count as an int, which reads 0 when absent.
 */
package com.norvetra.lanviria.model;

public class CartNumModel {
    private int cart_num;

    public int getCart_num() {
        return cart_num;
    }
}
