package com.teldero.hxgtproperty.pojo;

/**
 * The older name of Repair, kept for the task list screens. It is parcelled as a Repair.
 */
public class Task extends Repair {
}
