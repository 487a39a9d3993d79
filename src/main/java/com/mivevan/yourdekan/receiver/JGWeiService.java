/*
 * Subclass of JPush's JCommonService that adds no code; all behaviour comes from the parent.
 */
package com.mivevan.yourdekan.receiver;

import cn.jpush.android.service.JCommonService;

public class JGWeiService extends JCommonService {
}
