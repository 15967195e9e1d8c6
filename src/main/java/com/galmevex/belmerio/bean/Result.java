/*
 * Generic response wrapper: a code and msg, plus data typed per call.
 */
package com.galmevex.belmerio.bean;

/**
 * 接口返回的对象
 */

public class Result<T> {
    public String code;
    public String msg;
    public T data;
}
