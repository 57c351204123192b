/*
 * Callback that SideBar invokes with the letter under the finger each time the touched slot
 * changes to a valid one.
 */
package com.taldera.zhiyuan.client.ui.widget.sidebar;

public interface OnTouchingLetterChangedListener {

	void onTouchingLetter(String letter);
}
