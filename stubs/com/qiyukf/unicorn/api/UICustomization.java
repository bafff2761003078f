package com.qiyukf.unicorn.api;

/**
 * Stand-in for the chat SDK's look settings: colours (ARGB ints) of the chat's title bar and send
 * button, applied by ServiceMessageFragment.
 */
public class UICustomization {
    public int titleBackgroundColor;
    public int titleBarStyle;
    public int buttonBackgroundColorList;
    public int buttonTextColor;
}
