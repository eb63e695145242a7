/*
 * Backs a list of chats in which each row is a SwapableLayout. getView reuses rows through a
 * ViewHolder, fills the centre view from a Chat and builds the side ActionButtons according to the
 * chat's status. Every clickable piece carries the row position as its tag, and the shared
 * listeners parse that tag back and report the position, plus the button's viewId for side
 * buttons, to the ExchangeSearchItemListener given to the constructor. setChatList replaces the
 * whole list at once and triggers a redraw.
 */
package com.brirovio.mybook.chats;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.brirovio.mybook.R;
import com.brirovio.mybook.chats.network.RequestProcessor;
import com.brirovio.mybook.chats.utils.Constants;
import com.brirovio.mybook.chats.utils.Utils;
import com.brirovio.mybook.chats.vo.Chat;
import com.brirovio.mybook.chats.vo.ExchangeAction;

import java.util.ArrayList;
import java.util.List;

/*********************************
 * This is the main adapter for chat list
 * The chat list is swapable list
 * *******************************/
public class ChatAdapter extends BaseAdapter{
	
	
	private Context	mContext;
	private	ExchangeSearchItemListener chatItemListListener;
	private ImageLoader mImageLoader;
	
	/**
	 * Starts empty; setChatList can replace it with null, which getCount treats as zero rows.
	 */
	private List<Chat> chatList = new ArrayList<Chat>();
	
	private static class ViewHolder {
		NetworkImageView chatListItemUserProfilePic;
		TextView chatListItemDateTxt;
		TextView chatListItemProfileNameTextView;
		
		SwapableLayout swapableLayout;
		ChatCountTextView chatListItemChatCount;
		TextView chatListItemIsRated;
	}
	
	public ChatAdapter(Context _mContext, ExchangeSearchItemListener _chatItemListListener){
		this.mContext = _mContext;
		this.mImageLoader = RequestProcessor.getInstance(mContext).getImageLoader();
		this.chatItemListListener= _chatItemListListener;
	}
	
	
	public List<Chat> getChatList() {
		return chatList;
	}


	public void setChatList(List<Chat> chatList) {
		// The caller's list is kept by reference, so later changes made to it appear only after
		// another notifyDataSetChanged.
		this.chatList = chatList;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return chatList == null ? 0 : chatList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.chatList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * One listener instance serves the side buttons of every row; the position comes from the
	 * button tag set in getView and viewId is the ExchangeAction code, so the listener learns both
	 * the row and the action.
	 */
	private SwapOptionViewListener swapOptionViewListener = new SwapOptionViewListener(){
		@Override
		public void onOptionViewClick(ActionButton btn) {
			int position = Integer.parseInt(String.valueOf(btn.getTag()));
			chatItemListListener.onSwapOptionClick(position, btn.getViewId());
		}};
	
	private View.OnClickListener onCenterViewClick = new View.OnClickListener(){

		@Override
		public void onClick(View centerView) {
			// The tag holds the Integer position set in getView; String.valueOf followed by
			// parseInt turns it back into an int.
			int position = Integer.parseInt(String.valueOf(centerView.getTag()));
			chatItemListListener.onCenterViewClick(position);
		}};
		
	private View.OnClickListener onRateViewClick = new View.OnClickListener(){

		@Override
		public void onClick(View centerView) {
			int position = Integer.parseInt(String.valueOf(centerView.getTag()));
			chatItemListListener.onRateViewClick(position);
		}};


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Chat chat = this.chatList.get(position);
		
		View row  = convertView;
		
		// New one-slot arrays are made on every call because fresh buttons are built for each
		// bind.
		ActionButton[] rightBtns = new ActionButton[1];
		ActionButton[] leftBtns = new ActionButton[1];
		
			if(row == null){
			    LayoutInflater inflater=((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		    	
			    // The root of this layout must be a SwapableLayout, since it is cast to one just
			    // below.
			    row = inflater.inflate(R.layout.chat_list_item_layout, null);
			    
				ViewHolder holder = new ViewHolder();
				holder.swapableLayout = (SwapableLayout) row;
				
				holder.swapableLayout.setSwapOptionViewListener(this.swapOptionViewListener);
				View centerView = holder.swapableLayout.getCenterView();
				centerView.setOnClickListener(this.onCenterViewClick);
				
				holder.chatListItemUserProfilePic = 	(NetworkImageView)centerView.findViewById(R.id.chatListItemUserProfilePic);
				holder.chatListItemDateTxt = (TextView)centerView.findViewById(R.id.chatListItemDateTxt);
				holder.chatListItemProfileNameTextView = (TextView)centerView.findViewById(R.id.chatListItemProfileNameTextView);
				holder.chatListItemChatCount = (ChatCountTextView)centerView.findViewById(R.id.chatListItemChatCount);
				holder.chatListItemIsRated = (TextView)centerView.findViewById(R.id.chatListItemIsRated);
				
				row.setTag(holder);
			}
			
			
			ViewHolder holder = (ViewHolder)row.getTag();
			// Runs on every bind, for new and recycled rows alike, before this chat's side buttons
			// are set.
			holder.swapableLayout.reset();
			
			// status 5: blocked, status 6: completed
			if(chat.getStatus() == Constants.ServerConstants.HIDDEN) {
				 // Hidden chats get only an UnBlock button on the right and no left buttons, and
				 // the name turns red.
				 ActionButton action = new ActionButton(mContext);
				 action.setLabel("UnBlock");
				 action.setViewId(ExchangeAction.UNHIDE_UNBLOCK.getAction());
				 action.setTag(position);
				 action.setBgDrawable(R.drawable.green_solid_btn);
				 action.setLabelColor(Color.parseColor("#FFFFFF"));
				 rightBtns[0] = action;
				 holder.swapableLayout.setRightBtns(rightBtns,false);
				 holder.swapableLayout.setLeftBtns(new ActionButton[0]);
				 holder.chatListItemProfileNameTextView.setTextColor(mContext.getResources().getColor(android.R.color.holo_red_light));
			} else if(chat.getStatus() == Constants.ServerConstants.DEAL_DONE) {
				// Completed deals get no swipe buttons on either side.
				holder.swapableLayout.setRightBtns(new ActionButton[0],false);
				holder.swapableLayout.setLeftBtns(new ActionButton[0]);
				holder.chatListItemProfileNameTextView.setTextColor(mContext.getResources().getColor(android.R.color.black));
			} else {
				 // Any other status gets Block on the right and Close on the left, each tagged
				 // with the position so the swap listener can map the click back to this row.
				 ActionButton action = new ActionButton(mContext);
				 action.setLabel("Block");
				 action.setViewId(ExchangeAction.HIDE_BLOCK.getAction());
				 action.setTag(position);
				 action.setBgDrawable(R.drawable.red_action_btn);
				 action.setLabelColor(Color.parseColor("#FFFFFF"));
				 rightBtns[0] = action;
				 
				 ActionButton action2 = new ActionButton(mContext);
				 action2.setLabel("Close");
				 action2.setViewId(ExchangeAction.CLOSE.getAction());
				 action2.setTag(position);
				 action2.setBgDrawable(R.drawable.blue_action_btn);
				 action2.setLabelColor(Color.parseColor("#FFFFFF"));
				 leftBtns[0] = action2;
				 
				 holder.chatListItemProfileNameTextView.setTextColor(mContext.getResources().getColor(android.R.color.black));
				 holder.swapableLayout.setRightBtns(rightBtns,false);
				 holder.swapableLayout.setLeftBtns(leftBtns);
			}
			
			// Clearing the URL first stops a recycled row from keeping the previous chat's avatar
			// when this chat has none.
			holder.chatListItemUserProfilePic.setImageUrl(null, mImageLoader);
			
			if(chat.getWithUser().getAvatarImage() != null && !chat.getWithUser().getAvatarImage().isEmpty()){
				holder.chatListItemUserProfilePic.setImageUrl(chat.getWithUser().getAvatarImage(), mImageLoader);
			}
			holder.chatListItemDateTxt.setText(Utils.getLocalDate(chat.getLastMessageDate(),"MMM d") );
			holder.chatListItemProfileNameTextView.setText(chat.getWithUser().getName());
			// Set again on every bind so that a centre click reports this row's position, not the
			// position the row was first created for.
			holder.swapableLayout.getCenterView().setTag(position);

			// The count is set even for completed deals, where the badge is then hidden just
			// below.
			holder.chatListItemChatCount.setCount(chat.getUnreadCount());
			
			// Completed deals show the rating label in place of the unread badge; its colour shows
			// whether a rating exists.
			if(chat.getStatus() == Constants.ServerConstants.DEAL_DONE) {
				holder.chatListItemIsRated.setVisibility(View.VISIBLE);
				holder.chatListItemChatCount.setVisibility(View.GONE);

				if(chat.isRated()) {
					// A recycled row that was unrated loses its rate click here.
					holder.chatListItemIsRated.setOnClickListener(null);
					holder.chatListItemIsRated.setTextColor(mContext.getResources().getColor(R.color.background_blue));
				} else {
					// Only unrated completed chats register the rate click.
					holder.chatListItemIsRated.setTag(position);
					holder.chatListItemIsRated.setOnClickListener(this.onRateViewClick);
					holder.chatListItemIsRated.setTextColor(mContext.getResources().getColor(R.color.green_label_color));
				}
			} else {
				holder.chatListItemIsRated.setVisibility(View.GONE);
				holder.chatListItemChatCount.setVisibility(View.VISIBLE);
			}

			return row;
	}
}
