/*
 * Holds the channel name string shared by registration, GetChannelName and login users.
 */
package com.obbenix.callback;

public class ChannelNames
{
    public final  static String XiaoMi = "XiaoMi";
}
