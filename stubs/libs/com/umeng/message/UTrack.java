// Stands in for Umeng push's UTrack (com.umeng.umsdk:push): only the alias callback type; see PushAgent.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
