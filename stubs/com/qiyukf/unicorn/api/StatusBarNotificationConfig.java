package com.qiyukf.unicorn.api;

/**
 * Stand-in for the chat SDK's notification settings; the stand-in posts no notifications.
 */
public class StatusBarNotificationConfig {
}
