/*
 * Keeps one process-wide GameVersionManager that parses the installed game's version name, read
 * through McInstallInfoUtil, into a shared GameVersion. The name is split on dots into a
 * comparable id and into major and group numbers, with text fallbacks for parts that aren't
 * numbers. checkGameVersionChanged reads the name again. When the name differs, it saves the
 * previous major id and version id and then reparses into the same GameVersion object, so callers
 * holding it see the new values.
 */
package dev.imaster.pesdk.util;

import dev.imaster.base.util.McInstallInfoUtil;
import android.content.Context;

public class GameVersionManager {

    /**
     * Created on the first getInstance call. Later calls ignore their context argument and return
     * this instance.
     */
    private static GameVersionManager instance;
    private Context context;
    private GameVersion gameVersion;
    private String gameVersionName;
    private String oldMainId;
    private long oldGameVersionId;


    private GameVersionManager(Context context) {
        this.gameVersion = new GameVersion();
        this.oldMainId = null;
        // 1 is reported as the previous id until a version change is seen.
        this.oldGameVersionId = 1L;
        this.context = context;
        initGameVersion();
    }

    public long getOldGameVersionId() {
        return oldGameVersionId;
    }

    public String getOldMainId() {
        return oldMainId;
    }

    public static synchronized GameVersionManager getInstance(Context context) {
        if (instance == null) {
            instance = new GameVersionManager(context);
        }
        return instance;
    }

    /**
     * @return 游戏版本对象
     */
    public GameVersion getGameVersion() {
        return gameVersion;
    }

    public boolean checkGameVersionChanged() {
        boolean gameVersionChanged = false;
        String name = McInstallInfoUtil.getMinecraftVersionName(context);
        // A null name is not treated as a change, so the last parse is kept.
        if (name != null && !name.equals(gameVersionName)) {
            // 版本发生变化
            oldMainId = gameVersion.getMainId();
            oldGameVersionId = gameVersion.getGameVersionId();
            initGameVersion();
            gameVersionChanged = true;
        }
        return gameVersionChanged;
    }

    /**
     * 初始化游戏版本
     */
    private void initGameVersion() {
        gameVersionName = McInstallInfoUtil.getMinecraftVersionName(context);
        // A null name leaves the GameVersion as it was, though gameVersionName is still set to
        // null.
        if (gameVersionName != null) {
            gameVersion.setVersionName(gameVersionName);

            String[] strings = gameVersionName.split("[.]");
            if (strings.length > 0) {
                long id = 0;
                for (int i = 0; i < strings.length; i++) {
                    int num = 0;
                    try {
                        num = Integer.parseInt(strings[i]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Each part takes two decimal digits, weighted by its place from the start
                    // over four places: "1.9" and "1.9.0" give 1090000, and "1.2.0.7" gives
                    // 1020007, so ids compare across names with different numbers of parts.
                    id += num * Math.pow(10, (3 - i) * 2);

                }
                gameVersion.setGameVersionId(id);


                switch (strings.length) {
                    case 1:
                        // 例如 2
                        try {
                            int mainId = Integer.parseInt(strings[0]);
                            // A single number n gives mainId 100n and group 10000n, so "2" gives
                            // 200 and 20000, the same as "2.0".
                            gameVersion.setMainId(100 * mainId);
                            gameVersion.setVersionGroup(10000 * mainId);
                        } catch (NumberFormatException e) {
                            // The raw text serves as both fallbacks, and -1 tells the getters to
                            // use them.
                            gameVersion.setMainId(-1L);
                            gameVersion.setUnknownMainId(strings[0]);
                            gameVersion.setVersionGroup(-1L);
                            gameVersion.setUnknownVersionGroup(strings[0]);
                        }
                        break;
                    case 2:
                        // 例如 1.9
                        try {
                            int mainId = Integer.parseInt(strings[0]);
                            int group = Integer.parseInt(strings[1]);
                            // "1.9" gives mainId 109 and group 10900, shown as "0109" and
                            // "010900".
                            gameVersion.setMainId(mainId * 100 + group);
                            gameVersion.setVersionGroup(mainId * 10000 + group * 100);
                        } catch (NumberFormatException e) {
                            gameVersion.setMainId(-1L);
                            gameVersion.setVersionGroup(-1L);
                            // The fallbacks join the parts without the dot, e.g. "1.x" gives "1x".
                            gameVersion.setUnknownMainId(strings[0] + strings[1]);
                            gameVersion.setUnknownVersionGroup(strings[0] + strings[1]);
                        }
                        break;
                    default:
                        // 例如 1.9.0
                        try {
                            int mainId = Integer.parseInt(strings[0]);
                            int group = Integer.parseInt(strings[1]);
                            // "1.16.2" gives mainId 116 and group 11602. Parts after the third are
                            // ignored here, though they count toward the id.
                            gameVersion.setMainId(mainId * 100 + group);
                            try {
                                int build = Integer.parseInt(strings[2]);
                                gameVersion.setVersionGroup(mainId * 10000 + group * 100 + build);
                            } catch (NumberFormatException e) {
                                gameVersion.setVersionGroup(-1L);
                                // When only the build part isn't numeric, the number prefix is
                                // added first and then joined to the raw text, e.g. "1.9.b" gives
                                // "10900b", while mainId stays numeric.
                                gameVersion.setUnknownVersionGroup(mainId * 10000 + group * 100 + strings[2]);
                            }
                        } catch (NumberFormatException e) {
                            gameVersion.setMainId(-1L);
                            gameVersion.setUnknownMainId(strings[0] + strings[1]);
                            gameVersion.setVersionGroup(-1L);
                            // When the major or group part isn't numeric, the first three raw
                            // parts are joined with no dots, e.g. "a.9.0" gives "a90".
                            gameVersion.setUnknownVersionGroup(strings[0] + strings[1] + strings[2]);
                        }
                        break;
                }
            }
        }
    }

}
