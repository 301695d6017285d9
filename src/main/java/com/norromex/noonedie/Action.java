/*
 * Single no-argument operation; ItemListListener looks one up by index and performs it.
 */
package com.norromex.noonedie;

interface Action {
    void perform();
}
