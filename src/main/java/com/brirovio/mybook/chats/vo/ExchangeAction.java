/*
 * Enumerates chat exchange actions, each bound to a fixed integer code from 1 to 5 that getAction
 * returns.
 */
package com.brirovio.mybook.chats.vo;

public enum ExchangeAction {
    HIDE_BLOCK(1),
    UNHIDE_UNBLOCK(2),
    DELETE(3),
    CLOSE(4),
    SEARCH_AGAIN(5);

    private final int action;

    ExchangeAction(int value) {
        this.action = value;
    }

    public int getAction() {
        return this.action;
    }
}
