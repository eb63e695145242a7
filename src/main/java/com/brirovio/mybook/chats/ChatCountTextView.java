/*
 * A TextView that shows an unread-message count as a badge: setCount stores the number, writes the
 * text and then calls setState, which switches between the read and unread background drawables.
 */
package com.brirovio.mybook.chats;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brirovio.mybook.R;

public class ChatCountTextView extends TextView {

	private static String READ = "READ";
	private static String UN_READ = "UN_READ";
	
	
	public ChatCountTextView(Context context) {
		super(context);
		init();
	}
	
	public ChatCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ChatCountTextView, 0, 0);

        try {
        	this.count = a.getInt(R.styleable.ChatCountTextView_chatCount, 0);
        	init();
        	setupCount();
        } finally {
            a.recycle();
        }
	}
	
	private int count = 0;
	private String state = READ;
	
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
		setupCount();
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
		setupState();
	}

	private void init(){
		this.setTextColor(this.getResources().getColor(R.color.green_label_color));
		// setPadding takes pixels, so these 5s are not scaled for screen density.
		this.setPadding(5, 5, 5, 5);
	}


	private void setupState(){
		// Any state other than READ, UN_READ included, picks the unread drawable; a null state
		// falls back to the read one.
		if(getState() != null && !getState().equals(ChatCountTextView.READ)) {
			this.setBackgroundResource(R.drawable.ic_chat_unread);
		} else {
			this.setBackgroundResource(R.drawable.ic_chat_read);
		}
	}

	private void setupCount(){
		// Example: 12 shows "9+", 3 shows "3", and 0 or a negative number shows empty text; only a
		// count above 0 selects the unread drawable.
		if(getCount() > 9) {
			this.setText("9+");
		} else {
			if(getCount() <1) {
				this.setText("");
			} else {
				this.setText(getCount()+"");
			}
		}
		
		setState(getCount() > 0 ? UN_READ : READ);
	}
	
}
