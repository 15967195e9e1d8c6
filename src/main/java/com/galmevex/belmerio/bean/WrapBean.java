/*
 * Pairs a title with a list of items of any type.
 */
package com.galmevex.belmerio.bean;

import java.util.List;

/**
 * Generic titled list.
 */
public class WrapBean<T> {

    public String title;
    public List<T> jingyu;

}
