/*
 * Declares a class with no fields or methods.
 */
package com.teldero.hxgtproperty.adapter;

public class BaseAdapter {
}
