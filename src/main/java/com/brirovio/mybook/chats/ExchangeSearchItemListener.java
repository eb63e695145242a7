package com.brirovio.mybook.chats;

/**
 * Callbacks from a chat list row (ChatAdapter): a swipe option button, the row itself, and the
 * "rated" label of a completed chat. Each gets the row's position in the list.
 */
public interface ExchangeSearchItemListener {

    /**
     * action is the ExchangeAction code of the button tapped.
     */
    void onSwapOptionClick(int position, int action);

    /**
     * The row itself was tapped, as opposed to one of its swipe option buttons.
     */
    void onCenterViewClick(int position);

    void onRateViewClick(int position);
}
