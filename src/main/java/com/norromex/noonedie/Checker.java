/*
 * Single-method predicate contract; implementations report a yes-or-no condition through check().
 */
package com.norromex.noonedie;

public interface Checker {
    boolean check();    
}
