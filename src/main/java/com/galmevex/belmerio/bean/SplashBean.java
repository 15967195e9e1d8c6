/*
 * Plain holder for one entry of the splash list response, with every field kept as a String.
 */
package com.galmevex.belmerio.bean;

/**
 *  这个和欢迎页背景的页面有关
 */

public class SplashBean {
    public String ad_id;
    public String ad_content;
    public String status;
    public String thumb;
    public String ad_name;
    public String type;
    public String url;
}
