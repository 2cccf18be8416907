/*
 * Wraps one shared FirebaseRemoteConfig instance for the app. initialize() sets a 30-second
 * minimum fetch interval, registers true as the default for both upgrade-button keys, then starts
 * a fetch-and-activate; the typed getters read through that instance. initialize() must run before
 * any getter, because remoteConfig stays null until then. None of the async calls is awaited, so
 * reads made soon after initialize() can still see the defaults.
 */
package dev.imaster.base.manager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfigManager {
    public final static String GP_UPGRADE_BT_ENABLE_KEY="gp_upgrade_bt_enable";
    public final static String GP_UPGRADE_BT_ENABLE_V7_KEY="gp_upgrade_bt_enable_v7";

    /**
     * Created eagerly when the class loads; the private constructor does nothing, so all setup
     * waits for initialize().
     */
    private static FirebaseRemoteConfigManager instance=new FirebaseRemoteConfigManager();
    public FirebaseRemoteConfig remoteConfig;

    private FirebaseRemoteConfigManager(){

    }

    public void initialize(){
        this.remoteConfig= FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings=new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(30).build();
        this.remoteConfig.setConfigSettingsAsync(configSettings);

        // Both keys default to true, so the upgrade buttons read as enabled until a fetched value
        // says otherwise.
        Map<String,Object> defaultConfig=new HashMap<>();
        defaultConfig.put(GP_UPGRADE_BT_ENABLE_KEY,true);
        defaultConfig.put(GP_UPGRADE_BT_ENABLE_V7_KEY,true);

        this.remoteConfig.setDefaultsAsync(defaultConfig);
        // The returned task is not observed; fetched values reach the getters only after
        // activation completes in the background.
        this.remoteConfig.fetchAndActivate();

    }

    public static FirebaseRemoteConfigManager getInstance(){
        return instance;
    }
    public boolean getBoolean(String key){
        return this.remoteConfig.getBoolean(key);
    }
    public String getString(String key){
        return this.remoteConfig.getString(key);
    }
    public double getDouble(String key){
        return this.remoteConfig.getDouble(key);
    }
    public long getLong(String key){
        return this.remoteConfig.getLong(key);
    }
}
