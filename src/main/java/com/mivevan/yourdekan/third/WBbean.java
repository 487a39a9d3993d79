/*
 * Public fields Gson can fill by name from Weibo user data: gender, screen_name, avatar_large.
 */
package com.mivevan.yourdekan.third;

public class WBbean {

    public String gender;
    public String screen_name;
    public String avatar_large;
}
