/*
 * Shared constants: request and response key names, login, error and type codes, link-matching
 * regex patterns and a page size. Interface fields are implicitly public static final, and each
 * one set from a literal is a compile-time constant copied into the classes that read it, so
 * changing a value means rebuilding those classes.
 */
package dev.imaster.mcpe.common.utils;

public interface Constant {

    //request
    String APP_REQUEST = "baseRequest";
    /**
     * Has the same value as KEY_TYPE below, so both names give the same key.
     */
    String APP_KEY_TYPE = "keyType";
    String APP_MAC = "mac";
    String APP_IP = "ip";
    String APP_VERSION = "appVersion";
    String APP_DEVICE_TYPE = "deviceType";
    String APP_LANGUAGE="test";
    String APP_TOKEN = "token";
    String APP_IMEI = "imei";
    String APP_DEVICE_INFO = "deviceInfo";
    //响应
    String APP_CODE = "code";
    String APP_RESULT = "result";
    String APP_STATUS = "status";
    String APP_MSG = "msg";

    int LOGIN_TYPE_FACEBOOK=1;
    int LOGIN_TYPE_GOOGLE=2;
    int LOGIN_TYPE_TWITTER=3;

    /**
     * Matches href=" then any whitespace, any number of CRLF pairs and more whitespace before
     * http, so a link split across lines still matches.
     */
    String HTTP_REX = "href=\"\\s*(\r\n|)*\\s*http";
    String HTTP_NOTIFICATION_REX = "\\s*( |)*\\s*http";
    String KEY_TYPE = "keyType";
    //请求是否需要加密
    String APP_REQUIRED_ENCODE="requireEncode";
    //游戏包版本
    String GAME_VERSION="gameVersion";

    //错误网络分类
    int NO_NETWORK = 0x001;
    int NO_RESULT = 0x002;
    int SERVER_EXCEPTION=0x003;
    int SHOW_LOADING=0x004;

    int PAGE_SIZE=10;

    //举报或收藏或提问地址
    int GAME_ROAD_REPORT_CODE=1;
    int GAME_ROAD_SAVE_CODE=2;
    int GAME_ROAD_QUERY_SAVE_CODE=3;

    int GAME_CREATE_DURATION=106;
    //游戏活着的送审时长
    int GAME_SURVIVAL_DURATION=105;
    int ADDON=116;
    /**
     * Several groups reuse the same numbers, such as SKIN and BLOCK_MINING both being 102, so a
     * code only has meaning together with its group.
     */
    int SKIN = 102;
    int TEXTURE = 104;
    int SEED = 108;
    int MAP = 101;
    //发表评论错误处理
    int MAX_INPUI_COMMENT_SIZE=600;

    //评论
    int TYPE_CONTENT=0;
    int TYPE_TITLE=1;
    //帮助系统
    int ARTICLE =2;
    int INFORMATION = 800;
    int PRAISE_CODE=1000;
    //登入类型
    int USER_SYSTEM=1;
    int USER_OLD_SYSTEM=0;
    int USER_UPDATE_NICKNAME=0X0001;
    int USER_UPDATE_SIGNATURE=0X0002;
    int USER_UPDATE_EMAIL=0X0003;
    int USER_UPDATE_SUBMIT_ABILITY=0X0004;

    int MONSTER_KILL=101;
    int BLOCK_MINING=102;
    int BLOCK_BUILD=103;
    int GAME_DEATH=104;
    int PLUGIN=106;

    int sppzType=101;
    int gggsType=102;
    int mmzzType=104;
    int sqblType=108;

}
