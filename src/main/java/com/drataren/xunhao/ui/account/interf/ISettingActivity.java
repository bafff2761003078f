/*
 * Marker interface for a settings screen; it declares no callbacks.
 */
package com.drataren.xunhao.ui.account.interf;

public interface ISettingActivity {
}
