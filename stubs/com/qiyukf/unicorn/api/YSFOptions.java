package com.qiyukf.unicorn.api;

/**
 * Stand-in for the chat SDK's options given to Unicorn.init.
 */
public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public SavePowerConfig savePowerConfig;
    public UICustomization uiCustomization;
    public OnMessageItemClickListener onMessageItemClickListener;
}
