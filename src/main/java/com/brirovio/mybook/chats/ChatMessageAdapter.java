/*
 * Turns the caller's list of ChatMessage into three kinds of list rows: date separators, a typing
 * indicator, and message bubbles aligned right for the current user and left for the other user.
 * The list is the caller's own object and is changed in place by addMessage and popMessage, which
 * keep any typing placeholder added through them as the single last item. getView reuses rows by
 * view type and caches their child views in a ViewHolder tag.
 */
package com.brirovio.mybook.chats;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.brirovio.mybook.R;
import com.brirovio.mybook.chats.network.RequestProcessor;
import com.brirovio.mybook.chats.utils.Constants;
import com.brirovio.mybook.chats.utils.Utils;
import com.brirovio.mybook.chats.vo.ChatMessage;
import com.brirovio.mybook.chats.vo.User;
import com.brirovio.mybook.utils.SharedPreferenceManager;

import java.util.Date;
import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {

    /**
     * Not copied. Changes made here are visible to the activity that passed the list in.
     */
    private List<ChatMessage> mList;
    private Context mContext;
    private ImageLoader mImageLoader;
    private User withUser;
    private boolean eventAlreadyLogged = false;
    /**
     * Used to compare each message's sender with the stored USER_ID.
     */
    private SharedPreferenceManager preferenceManager;

    public ChatMessageAdapter(Context context, List<ChatMessage> list, User withUser) {

        mContext = context;
        mList = list;
        mImageLoader = RequestProcessor.getInstance(mContext).getImageLoader();
        this.withUser = withUser;
        preferenceManager = new SharedPreferenceManager(mContext);
    }

    /**
     * Drops a second consecutive typing placeholder. Otherwise any trailing placeholder is removed
     * first, then the message is appended. For example, [msg, typing] + new message gives [msg,
     * new], and [msg, typing] + typing stays unchanged.
     */
    public void addMessage(ChatMessage message) {
        if (mList.size() > 0 && mList.get(getCount() - 1).isTyping() && message.isTyping()) {
            return;
        }
        popMessage();
        mList.add(message);
        notifyDataSetChanged();
    }

    /**
     * Removes the last item only when it is a typing placeholder, and refreshes the list only in
     * that case. An empty list is left alone.
     */
    public void popMessage() {
        if (mList.size() > 0 && mList.get(getCount() - 1).isTyping()) {
            mList.remove(getCount() - 1);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * The values must run from 0 to ITEM_VIEW_TYPE_COUNT − 1, because ListView uses them as
     * indexes into its recycler.
     */
    private static final int ITEM_VIEW_TYPE_SEPARATOR = 0;
    private static final int ITEM_VIEW_TYPE_REGULAR = 1;
    private static final int ITEM_VIEW_TYPE_TYPING = 2;

    private static final int ITEM_VIEW_TYPE_COUNT = 3;

    @Override
    public int getItemViewType(int position) {
        // Separator is checked first, so an item flagged as both separator and typing renders as a
        // separator.
        if (mList.get(position).isSeparator()) {
            return ITEM_VIEW_TYPE_SEPARATOR;
        }

        if (mList.get(position).isTyping()) {
            return ITEM_VIEW_TYPE_TYPING;
        }

        return ITEM_VIEW_TYPE_REGULAR;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only message bubbles can be selected or clicked. Separators and the typing row cannot.
        return getItemViewType(position) == ITEM_VIEW_TYPE_REGULAR;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position. Rows are read from mList directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        ChatMessage message = mList.get(i);
        int type = getItemViewType(i);
        View view = convertView;
        // A non-null convertView always comes from the same view type, so its tagged holder has
        // the fields this type needs.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder holder = new ViewHolder();
            if (type == ITEM_VIEW_TYPE_SEPARATOR) {
                view = new TextView(mContext);
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ((TextView) view).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                // 5 dp of padding, converted to pixels with the device density factor.
                int padding = Utils.convertDpToPixel(Constants.deviceDensityFactor, 5f);
                view.setPadding(padding, padding, padding, padding);
                holder.chatMessageSeparator = (TextView) view;
            } else if (type == ITEM_VIEW_TYPE_TYPING) {
                view = inflater.inflate(R.layout.chat_message_item_typing_layout, null);
                holder.chatMessageItemTypingUserProfilePic = (NetworkImageView) view.findViewById(R.id.chatMessageItemTypingUserProfilePic);
            } else {
                view = inflater.inflate(R.layout.chat_message_item_layout, null);
                holder.chatMessageItemLeftUserProfilePic = (NetworkImageView) view.findViewById(R.id.chatMessageItemLeftUserProfilePic);
                holder.chatMessageItemRightUserProfilePic = (NetworkImageView) view.findViewById(R.id.chatMessageItemRightUserProfilePic);
                holder.chatMessageText = (TextView) view.findViewById(R.id.chatMessageText);
                holder.chatParentLayout = (LinearLayout) view.findViewById(R.id.chatParentLinearLayout);
            }
            view.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        if (type == ITEM_VIEW_TYPE_SEPARATOR) {
            Date date = new Date();
            // Shows "Today" when the separator's local date, year included, equals today's.
            // Otherwise it shows the "MMM d" text, such as "Mar 3".
            if (Utils.getLocalDate(message.getCreatedOn(), "yyyy MMM d").equalsIgnoreCase(Utils.getLocalDate(Utils.formatToUTC(date), "yyyy MMM d"))) {
                holder.chatMessageSeparator.setText("Today");
                holder.chatMessageSeparator.setTextColor(Color.GRAY);
            } else {
                holder.chatMessageSeparator.setText(Utils.getLocalDate(message.getCreatedOn(), "MMM d"));
                holder.chatMessageSeparator.setTextColor(Color.GRAY);
            }
        } else if (type == ITEM_VIEW_TYPE_TYPING) {
            // Clearing the URL first drops any image left over from the recycled row before the
            // avatar loads.
            holder.chatMessageItemTypingUserProfilePic.setImageUrl(null, mImageLoader);
            holder.chatMessageItemTypingUserProfilePic.setImageUrl(withUser.getAvatarImage(), mImageLoader);
        } else {
            holder.chatMessageItemLeftUserProfilePic.setImageUrl(null, mImageLoader);
            holder.chatMessageItemRightUserProfilePic.setImageUrl(null, mImageLoader);
            // Messages sent by the current user go on the right with the right picture. All other
            // messages go on the left with withUser's avatar.
            if (message.getFromUserId() == preferenceManager.getIntData("USER_ID")) {

                holder.chatMessageItemLeftUserProfilePic.setVisibility(View.GONE);
                holder.chatMessageItemRightUserProfilePic.setVisibility(View.VISIBLE);
                holder.chatMessageItemRightUserProfilePic.setImageUrl("", mImageLoader);
                holder.chatParentLayout.setGravity(Gravity.END);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.chatMessageText.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // A rule value of 0 removes the opposite alignment. Without it, a recycled row
                // would keep both the left and right rules.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                holder.chatMessageText.setLayoutParams(layoutParams);

            } else {

                holder.chatMessageItemLeftUserProfilePic.setVisibility(View.VISIBLE);
                holder.chatMessageItemRightUserProfilePic.setVisibility(View.GONE);
                holder.chatMessageItemLeftUserProfilePic.setImageUrl(withUser.getAvatarImage(), mImageLoader);
                holder.chatParentLayout.setGravity(Gravity.START);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.chatMessageText.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                holder.chatMessageText.setLayoutParams(layoutParams);

            }
            holder.chatMessageText.setText(message.getMessage());
        }
        return view;
    }

    /**
     * Only the fields for the row's own view type are set. The rest stay null.
     */
    private static class ViewHolder {

        NetworkImageView chatMessageItemLeftUserProfilePic;
        NetworkImageView chatMessageItemRightUserProfilePic;
        TextView chatMessageText;
        LinearLayout chatParentLayout;
        TextView chatMessageSeparator;

        NetworkImageView chatMessageItemTypingUserProfilePic;

    }

}
