/*
 * Public class with no fields or methods; only the implicit constructor.
 */
package com.teldero.hxgtproperty.pojo;

public class PwdOpen {
}
