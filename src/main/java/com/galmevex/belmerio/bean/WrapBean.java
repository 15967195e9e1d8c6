package com.galmevex.belmerio.bean;

import java.util.List;

/**
 * Generic titled list; the list field keeps the name jingyu as it stands.
 */
public class WrapBean<T> {

    public String title;
    public List<T> jingyu;

}
