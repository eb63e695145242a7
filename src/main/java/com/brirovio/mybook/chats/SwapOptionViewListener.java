package com.brirovio.mybook.chats;

/**
 * Told by SwapableLayout when one of its option buttons is tapped.
 */
public interface SwapOptionViewListener {

    /**
     * btn is the tapped button itself, not a position or action code.
     */
    void onOptionViewClick(ActionButton btn);
}
