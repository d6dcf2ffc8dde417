/*
 * Carries a group id and a feed type between Android components through Parcel. The string is
 * written first and then the int, and the Parcel constructor reads them in that order.
 */
package com.cydevia.miks.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupArticleItemParam implements Parcelable {

	/**
	 * Both fields are public and can be changed directly; the no-argument constructor leaves
	 * groupId null and feedType 0.
	 */
	public String groupId;
	public int feedType;

	public GroupArticleItemParam ()
	{

	}

	@Override
	public int describeContents ()
	{
		return 0;
	}

	@Override
	public void writeToParcel (Parcel dest, int flags)
	{
		// The write order, string then int, must match the read order in the Parcel constructor,
		// or feedType would be read from the wrong bytes.
		dest.writeString(groupId);
		dest.writeInt(feedType);
	}

	protected GroupArticleItemParam (Parcel in)
	{
		groupId = in.readString();
		feedType = in.readInt();
	}

	/**
	 * Android locates this by the name CREATOR to rebuild instances, so the name and modifiers
	 * must stay.
	 */
	public static final Creator<GroupArticleItemParam> CREATOR = new Creator<GroupArticleItemParam>()
	{
		@Override
		public GroupArticleItemParam createFromParcel (Parcel in)
		{
			return new GroupArticleItemParam(in);
		}

		@Override
		public GroupArticleItemParam[] newArray (int size)
		{
			return new GroupArticleItemParam[size];
		}
	};
}
