/*
 * Public fields that Gson can fill by name from QQ user data.
 */
package com.mivevan.yourdekan.third;

public class QQbean {

   public String gender;
   public String nickname;
   public String figureurl_2;
}
