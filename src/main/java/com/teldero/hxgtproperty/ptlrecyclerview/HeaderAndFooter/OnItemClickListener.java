package com.teldero.hxgtproperty.ptlrecyclerview.HeaderAndFooter;

/**
 * A tap on a data row; position counts data rows only, without the header.
 */
public interface OnItemClickListener {
    void OnItemClick(int position);
}
