/*
 * A compound view that inflates a layout holding one Button and keeps its label, label colour and
 * background in fields, with setters that update both the field and the button. Clicks on the
 * inner button reach onClick here and are passed on, together with this view, to the registered
 * OnActionButtonClickListener, so a caller reads the view's viewId or tag to tell buttons apart.
 */
package com.brirovio.mybook.chats;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brirovio.mybook.R;

public class ActionButton extends LinearLayout implements View.OnClickListener {

	
	/**
	 * Without attributes the fields keep their defaults when setupView runs, so a background
	 * resource of 0 and a colour of 0 are applied and the label stays null until the setters are
	 * called, as ChatAdapter does.
	 */
	public ActionButton(Context context) {
        super(context);
        setupView();
    }
	
	public ActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes missing from the XML fall back to 0 for the background resource, label colour
        // and viewId, and to null for the label.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ActionButton, 0, 0);

        try {
        	this.bgDrawable = a.getResourceId(R.styleable.ActionButton_bgDrawable, 0);
        	this.label = a.getString(R.styleable.ActionButton_label);
        	this.labelColor = a.getColor(R.styleable.ActionButton_labelColor, 0);
        	this.viewId = a.getInt(R.styleable.ActionButton_viewId, 0);
        } finally {
            a.recycle();
        }
        
        // Runs after the attributes are read so the inflated button picks up the styled label,
        // label colour and background.
        setupView();
    }
	
	private void setupView(){
		LayoutInflater  inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		// With attachToRoot true the inflated layout becomes a child of this LinearLayout; btn
		// must be found here before any setter runs, because the setters write straight to it.
		content = inflater.inflate( R.layout.action_button, this, /* attachToRoot = */ true); 
		
		btn = (Button) content.findViewById(R.id.actionBtn);
		btn.setOnClickListener(this);
		btn.setText(label);
		btn.setBackgroundResource(bgDrawable);
		btn.setTextColor(labelColor);
	}
	

	private Button btn;
	private int bgDrawable;
	/**
	 * Kept only as data for listeners to read; nothing in this view uses it for display.
	 */
	private int viewId;
	private String label;
	private int labelColor;
	
	private View content;
	private OnActionButtonClickListener mListener;
	
	public interface OnActionButtonClickListener {
		public void onActionButtonClick(ActionButton btn);
	}
	
	public Button getButton() {
		return this.btn;
	}

	public int getBgDrawable() {
		return bgDrawable;
	}

	public void setBgDrawable(int bgDrawable) {
		this.bgDrawable = bgDrawable;
		btn.setBackgroundResource(bgDrawable);
	}

	public int getViewId() {
		return viewId;
	}

	public void setViewId(int viewId) {
		this.viewId = viewId;
	}
	
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
		this.btn.setText(label);
	}
	
	
	public int getLabelColor() {
		return labelColor;
	}

	public void setLabelColor(int labelColor) {
		this.labelColor = labelColor;
		this.btn.setTextColor(labelColor);
	}

	public void setOnActionButtonClickListener(OnActionButtonClickListener listener) {
		this.mListener = listener;
	}
	
	@Override
	public void onClick(View view) {
		this.mListener.onActionButtonClick(this);
		
	}

	
	
}
