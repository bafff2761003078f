package com.qiyukf.unicorn.api;

/**
 * Stand-in for the chat SDK's power-saving settings; the stand-in keeps no connection open.
 */
public class SavePowerConfig {
}
