/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.mivevan.yourdekan.cos;

public class COSBean {
}
