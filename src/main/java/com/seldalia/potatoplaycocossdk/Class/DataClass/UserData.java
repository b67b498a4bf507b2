/*
 * Holds a user's id, name, avatar and type as given. Only the first three have getters, and
 * emptyUser sets all four to empty strings.
 */
package com.seldalia.potatoplaycocossdk.Class.DataClass;

public class UserData {

    private String id;
    private String name;
    private String avatar;
    private String type;

    public UserData(String id, String name, String avatar, String type) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.type = type;
    }

    public static UserData emptyUser() {
        return new UserData("", "", "", "");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
