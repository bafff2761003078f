/*
 * Carries either a new avatar URL or a modified flag, depending on the constructor used; the
 * unused form reads as null or false.
 */
package com.drataren.xunhao.event;

public class UpdateAvatarEvent {
    private String avatarUrl;
    private boolean isModify;
    private String email;
    public UpdateAvatarEvent(String avatarUrl){
        this.avatarUrl = avatarUrl;
    }
    public UpdateAvatarEvent(boolean isModify){
        this.isModify = isModify;
    }
    public String getAvatarUrl(){
        return avatarUrl;
    }
    public boolean getIsModify(){
        return isModify;
    }
}
