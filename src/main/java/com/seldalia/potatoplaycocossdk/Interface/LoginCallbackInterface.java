/*
 * Gets a login's result code, callback name and user data.
 */
package com.seldalia.potatoplaycocossdk.Interface;

import com.seldalia.potatoplaycocossdk.Class.DataClass.UserData;

public interface LoginCallbackInterface {
    void onCallback(int code, String cbName, UserData userData);
}
