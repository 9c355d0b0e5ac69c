package com.teldero.hxgtproperty.pojo;

/**
 * The door-opening record of the record list screen; the same row as OpenRecord.
 */
public class Record extends OpenRecord {
}
