/*
 * Holds the server base URL and the preference keys used to store and read the logged-in user's
 * id, name and tokens.
 */
package com.alrorio.basecamp.Common;

public class Constants {

    public final static String BASEURL = "https://basecamp.example:8017/";

    public final static String USER_ID = "userID";
    public final static String USER_FIRST_NAME = "userName";
    public final static String USER_TOKEN = "userToken";
    public final static String USER_FCM_TOKEN = "userFcmToken";
}
