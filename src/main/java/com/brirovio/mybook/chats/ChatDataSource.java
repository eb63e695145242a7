/*
 * Reads and writes chat messages in the local SQLite table chat_master, through a writable
 * database obtained from SQLiteDBHelper. Every query or update method calls open() itself, so
 * callers need not open first, and close() closes the helper. Messages are inserted as unsent,
 * listed per exchange chat with day separators for display, counted by unread state, and marked
 * read for a whole exchange chat or sent for one chatId. Boolean flags are stored as the integers
 * TRUE and FALSE.
 */
package com.brirovio.mybook.chats;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.brirovio.mybook.chats.utils.Utils;
import com.brirovio.mybook.chats.vo.ChatMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatDataSource {
	/**
	 * Set by open(); null until a method that calls open() has run.
	 */
	private  SQLiteDatabase database;
	private SQLiteDBHelper dbHelper;
	
	public static final String CHAT_MASTER_TABLE = "chat_master";
	
	public static final String COL_CHAT_MASTER_CHATID = "chatId";
	public static final String COL_CHAT_MASTER_EXCHANGECHATID = "exchangeChatId";
	public static final String COL_CHAT_MASTER_CREATEDON = "createdOn";
	public static final String COL_CHAT_MASTER_MESSAGE = "message";
	public static final String COL_CHAT_MASTER_ISREAD = "isRead";
	public static final String COL_CHAT_MASTER_FROMUSERID = "fromUserId";
	public static final String COL_CHAT_MASTER_TOUSERID = "toUserId";
	public static final String COL_CHAT_MASTER_FROMUSERNAME = "fromUserName";
	public static final String COL_CHAT_MASTER_FROMUSERPIC = "fromUserPic";
	public static final String COL_CHAT_MASTER_ISSENT = "isSent";
	
	/**
	 * The ten chat_master column names, in the same order as the COL_ constants above.
	 */
	public static final String[] chatMasterColumns = {
		COL_CHAT_MASTER_CHATID,
		COL_CHAT_MASTER_EXCHANGECHATID,
		COL_CHAT_MASTER_CREATEDON,
		COL_CHAT_MASTER_MESSAGE,
		COL_CHAT_MASTER_ISREAD,
		COL_CHAT_MASTER_FROMUSERID,
		COL_CHAT_MASTER_TOUSERID,
		COL_CHAT_MASTER_FROMUSERNAME,
		COL_CHAT_MASTER_FROMUSERPIC,
		COL_CHAT_MASTER_ISSENT
	};
	
	/**
	 * isRead and isSent are stored as these integers; the reads below treat any value above 0 as
	 * true.
	 */
	public static final int TRUE = 1;
	public static final int FALSE = 0;
	
	public ChatDataSource(){
		dbHelper = SQLiteDBHelper.getInstance();
	}
	
	public void open(){
		// Called at the start of every data method, so each call fetches the writable database
		// from the helper again.
		database = dbHelper.getWritableDatabase();
	}
	
	public void close(){
		dbHelper.close();
	}
	
	/*********************************
	 * A method to return list of chat messages for a
	 * specified exchange chat
	 * ********************************/
	public List<ChatMessage> getChatMessages(int _exchangeChatId){
		open();
		List<ChatMessage> chatMessages = new ArrayList<ChatMessage>();

		// The separator pass below compares each row with the one before it, so rows are read in
		// ascending chatId order and days group only as far as that order follows the dates.
		String selectQuery = "SELECT * FROM " + CHAT_MASTER_TABLE + " WHERE " + CHAT_MASTER_TABLE +"."+COL_CHAT_MASTER_EXCHANGECHATID + " = " + _exchangeChatId + " ORDER BY " + COL_CHAT_MASTER_CHATID+ " ASC";
	    Cursor cursor = database.rawQuery(selectQuery, null);
	    
	    cursor.moveToFirst();
	    
	    // Holds the previous row's formatted day and is updated at the end of each pass.
	    String lastDate = "";
	    
	    // An empty result makes moveToFirst land after the last row, so the loop is skipped and an
	    // empty list is returned.
	    while(!cursor.isAfterLast()){
	    	
	    	String currentDate = Utils.getLocalDate(cursor.getString(cursor.getColumnIndex(COL_CHAT_MASTER_CREATEDON)),"yyyy MMM d");
	    	ChatMessage chat = new ChatMessage();
	    	
	    	// A separator entry carrying only createdOn is inserted before the first message of
	    	// each local day (year included), so the list holds more items than the table has rows.
	    	if(!currentDate.equalsIgnoreCase(lastDate)){
	    		// Example: rows dated day A, day A and day B give five items: separator A,
	    		// message, message, separator B, message.
	    		ChatMessage chatSeperator = new ChatMessage();
	    		chatSeperator.setIsSeparator(true);
	    		chatSeperator.setCreatedOn(cursor.getString(cursor.getColumnIndex(COL_CHAT_MASTER_CREATEDON)));
	    		chatMessages.add(chatSeperator);
	    	}

	    	chat.setIsSeparator(false);
	    	chat.setChatId(cursor.getInt(cursor.getColumnIndex(COL_CHAT_MASTER_CHATID)));
	    	chat.setExchangeChatId(cursor.getInt(cursor.getColumnIndex(COL_CHAT_MASTER_EXCHANGECHATID)));
	    	chat.setCreatedOn(cursor.getString(cursor.getColumnIndex(COL_CHAT_MASTER_CREATEDON)));
	    	chat.setMessage(cursor.getString(cursor.getColumnIndex(COL_CHAT_MASTER_MESSAGE)));
	    	chat.setIsRead(cursor.getInt(cursor.getColumnIndex(COL_CHAT_MASTER_ISREAD)) > 0);
	    	chat.setFromUserId(cursor.getInt(cursor.getColumnIndex(COL_CHAT_MASTER_FROMUSERID)));
	    	chat.setToUserId(cursor.getInt(cursor.getColumnIndex(COL_CHAT_MASTER_TOUSERID)));
	    	chat.setFromUserName(cursor.getString(cursor.getColumnIndex(COL_CHAT_MASTER_FROMUSERNAME)));
	    	chat.setFromUserPic(cursor.getString(cursor.getColumnIndex(COL_CHAT_MASTER_FROMUSERPIC)));
	    	chat.setIsSent(cursor.getInt(cursor.getColumnIndex(COL_CHAT_MASTER_ISSENT)) > 0);
	    	chatMessages.add(chat);
	    	cursor.moveToNext();
	    	lastDate = currentDate;
	    }
	    cursor.close();

		return chatMessages;
	}

	/********************************
	 * A method to mark all chat messages read for a specified chat
	 * ******************************/
	public void markAllChatRead(int _exchangeChatId){
		open();
		
		ContentValues values = new ContentValues();
		values.put(COL_CHAT_MASTER_ISREAD, TRUE);
		
		// Marks every message of the exchange chat as read in a single update, whichever user sent
		// it.
		database.update(CHAT_MASTER_TABLE, values, COL_CHAT_MASTER_EXCHANGECHATID+ " = " + _exchangeChatId, null);
	}
	
	/**********************************
	 * A method to return unread mesages count for a specified chat
	 * ***********************************/
	public int getUnreadMessageCount(int _exchangeChatId){
		open();
		// Counts rows of this exchange chat whose isRead is 0; the long count is narrowed to int.
		long count = DatabaseUtils.queryNumEntries(database, CHAT_MASTER_TABLE, COL_CHAT_MASTER_EXCHANGECHATID+ " = " + _exchangeChatId + " AND " + COL_CHAT_MASTER_ISREAD + " = 0");
		return (int)count;
	}
	
	/**********************************
	 * A method to return total unread message count
	 * ***********************************/
	public int getTotalUnreadChatCount(){
		open();
		// The same count taken over all exchange chats at once.
		long count = DatabaseUtils.queryNumEntries(database, CHAT_MASTER_TABLE, COL_CHAT_MASTER_ISREAD + " = 0");
		return (int)count;
	}
	
	
	/***********************************
	 * unsynced messages,messages 
	 * which are saved into local db but not yet successfully posted over wire
	 * *********************************/
	public List<ChatMessage> getUnsentChats(int _fromUserId){
		open();
		List<ChatMessage> chatMessages = new ArrayList<ChatMessage>();

		// Selects only rows from the given sender that still have isSent = FALSE, oldest chatId
		// first; isRead and isSent are not copied into the results.
		String selectQuery = "SELECT * FROM " + CHAT_MASTER_TABLE + " WHERE " + CHAT_MASTER_TABLE +"."+COL_CHAT_MASTER_FROMUSERID + " = " + _fromUserId +
							 " AND " + CHAT_MASTER_TABLE + "."+COL_CHAT_MASTER_ISSENT+" = " + FALSE +
							 " ORDER BY " + COL_CHAT_MASTER_CHATID+ " ASC";
	    Cursor cursor = database.rawQuery(selectQuery, null);
	    
	    cursor.moveToFirst();
	    
	    while(!cursor.isAfterLast()){
	    	ChatMessage chat = new ChatMessage();
	    	chat.setChatId(cursor.getInt(cursor.getColumnIndex(COL_CHAT_MASTER_CHATID)));
	    	chat.setExchangeChatId(cursor.getInt(cursor.getColumnIndex(COL_CHAT_MASTER_EXCHANGECHATID)));
	    	chat.setCreatedOn(cursor.getString(cursor.getColumnIndex(COL_CHAT_MASTER_CREATEDON)));
	    	chat.setMessage(cursor.getString(cursor.getColumnIndex(COL_CHAT_MASTER_MESSAGE)));
	    	chat.setFromUserId(cursor.getInt(cursor.getColumnIndex(COL_CHAT_MASTER_FROMUSERID)));
	    	chat.setToUserId(cursor.getInt(cursor.getColumnIndex(COL_CHAT_MASTER_TOUSERID)));
	    	chat.setFromUserName(cursor.getString(cursor.getColumnIndex(COL_CHAT_MASTER_FROMUSERNAME)));
	    	chat.setFromUserPic(cursor.getString(cursor.getColumnIndex(COL_CHAT_MASTER_FROMUSERPIC)));
	    	chatMessages.add(chat);
	    	cursor.moveToNext();
	    }
	    cursor.close();

		return chatMessages;
	}
	
	/**************************************
	 * A method to store chat message into local db
	 * ************************************/
	public long insertChatMessage(ChatMessage chatMessage){
		
		open();
		long id = -1;
		
		ContentValues values = new ContentValues();
		values.put(COL_CHAT_MASTER_EXCHANGECHATID, chatMessage.getExchangeChatId());
		values.put(COL_CHAT_MASTER_CREATEDON, chatMessage.getCreatedOn());
		values.put(COL_CHAT_MASTER_MESSAGE, chatMessage.getMessage());
		values.put(COL_CHAT_MASTER_ISREAD, chatMessage.isRead() ? TRUE : FALSE);
		values.put(COL_CHAT_MASTER_FROMUSERID, chatMessage.getFromUserId());
		values.put(COL_CHAT_MASTER_TOUSERID, chatMessage.getToUserId());
		values.put(COL_CHAT_MASTER_FROMUSERNAME, chatMessage.getFromUserName());
		values.put(COL_CHAT_MASTER_FROMUSERPIC, chatMessage.getFromUserPic());
		// New rows always start unsent, whatever the message object holds, so each one stays in
		// getUnsentChats until markChatSent is called for its chatId.
		values.put(COL_CHAT_MASTER_ISSENT, FALSE);
		
		// insert returns the new row id, or -1 when the insert fails.
		id = database.insert(CHAT_MASTER_TABLE, null, values);

		return id;
		
	}
	
	/*******************************
	 * A method to mark the specified chat message has been sent to server
	 * ****************************/
	public void markChatSent(int _chatId){
		open();
		
		ContentValues values = new ContentValues();
		values.put(COL_CHAT_MASTER_ISSENT, TRUE);

		// Matches a single chatId; a chatId with no row updates nothing.
		database.update(CHAT_MASTER_TABLE, values, COL_CHAT_MASTER_CHATID+ " = " + _chatId, null);
	}
}
