package com.zenlevio.common.api.rong;

/**
 * The chat server's token answer: {"code":200,"userId":"..","token":".."}.
 */
public class User {
    public int code;
    public String userId;
    public String token;

    public boolean isSuccess() {
        return code == 200;
    }
}
