/*
 * Gives list items the label that ITextAdapter shows for them.
 */
package com.alralor.dialog.pojo;

public interface IText {

    String getText();
}
