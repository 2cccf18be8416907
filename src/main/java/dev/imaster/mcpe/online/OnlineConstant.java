/*
 * Holds shared constants for online play: a base type value, a servers file name, server status
 * and validation codes, chat commands, and preference keys.
 */
package dev.imaster.mcpe.online;

/**
 * Online Constant.
 */
public class OnlineConstant {

    public static  int BASE_TYPE = 7;

    public static  String GAME_SERVERS_FILE_NAME = "external_servers.txt";

    /**
     * Codes 0 and 1 mark a server as closed or open.
     */
    public static int SERVER_STATUS_CLOSE = 0;
    public static int SERVER_STATUS_OPEN = 1;

    public static int SERVER_VALIDATE_TYPE_NEED_REGISTER = 1;
    public static int SERVER_VALIDATE_TYPE_NO_COMMAND = 2;
    public static int SERVER_VALIDATE_TYPE_NONE = 3;

    public static String COMMAND_REGISTER = "/register";
    public static String COMMAND_LOGIN = "/login";

    /**
     * Keys under which the online username and password are stored.
     */
    public static String PREF_KEY_ONLINE_USERNAME = "OnlineUserName";
    public static String PREF_KEY_ONLINE_PASSWORD = "OnlinePassword";

}
