/*
 * Holds app-wide state: the logged-in developer profile, server-sent config values and version
 * checks, plus startup of the crash, push and analytics libraries. Profile fields and config
 * values live in the properties file managed by ConfigStore, while the login flag lives separately
 * in the default SharedPreferences. saveDeveloper() and logout() keep the two stores in step, and
 * the getters read the file again on every call.
 */
package cc.peltador.developer.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.StrictMode;

import cc.peltador.developer.utils.StringUtils;

import cc.peltador.developer.entity.AppConfigVO;
import cc.peltador.developer.entity.Developer;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;
import java.util.Properties;

public class AppContext extends Application {
    /**
     * This is static so any class can use the typeface loaded in onCreate(); it is null until
     * onCreate() has run.
     */
    public static Typeface fontTypeface;

    public String getConfig(String key) {
        // Reads the properties file again on each call; a key that has never been set returns
        // null.
        return ConfigStore.getInstance(this).getValue(key);
    }

    private void setLogin(boolean flag) {
        // The flag is stored in the default SharedPreferences, not in the config file that holds
        // the user fields.
        SharedPreferences pref = ConfigStore.getDefaultPreferences(this);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("islogin", flag);
        // commit() writes synchronously, so isLogin() sees the new value as soon as this returns.
        editor.commit();
    }


    public void logout() {
        // Clears the login flag first and then removes the twenty user.* keys from the config
        // file.
        setLogin(false);
        clearUserData();
    }

    public void saveDeveloper(Developer developer) {
        saveProperties(new Properties() {
            {
                //开发者基本信息
                setProperty("user.id", String.valueOf(developer.getId()));
                // Properties rejects null values, so each nullable string is stored as "" instead.
                setProperty("user.email", developer.getUser_email() == null ? "" : developer.getUser_email());
                setProperty("user.pass", developer.getUser_pass() == null ? "" : developer.getUser_pass());
                setProperty("user.status", String.valueOf(developer.getUser_status()));
                setProperty("user.nickname", developer.getUser_nickname() == null ? "" : developer.getUser_nickname());
                setProperty("user.sex", developer.getUser_sex() == null ? "" : developer.getUser_sex());
                setProperty("user.telephone", developer.getUser_telephone() == null ? "" : developer.getUser_telephone());
                setProperty("user.avatar", developer.getUser_avatar() == null ? "" : developer.getUser_avatar());
                setProperty("user.type", String.valueOf(developer.getUser_type()));
                setProperty("user.token", developer.getUser_token() == null ? "" : developer.getUser_token());
                setProperty("user.devcoin", developer.getUser_devcoin() == null ? "" : developer.getUser_devcoin());
                setProperty("user.qq.openid", developer.getUser_qq_openid() == null ? "" : developer.getUser_qq_openid());
                setProperty("user.wx.openid", developer.getUser_wx_openid() == null ? "" : developer.getUser_wx_openid());
                setProperty("user.githubid", developer.getUser_githubid() == null ? "" : developer.getUser_githubid());
                //开发者扩展信息
                setProperty("user.address", developer.getUser_address() == null ? "" : developer.getUser_address());
                setProperty("user.description", developer.getUser_description() == null ? "" : developer.getUser_description());
                setProperty("user.company", developer.getUser_company() == null ? "" : developer.getUser_company());
                setProperty("user.position", developer.getUser_position() == null ? "" : developer.getUser_position());
                setProperty("user.industry", developer.getUser_industry() == null ? "" : developer.getUser_industry());
                setProperty("user.city", developer.getUser_city() == null ? "" : developer.getUser_city());
            }
        });
        // The login flag is set only after every profile field has been written to the config
        // file.
        setLogin(true);
    }

    public void putConfig(String key, String value) {
        ConfigStore.getInstance(this).putValue(key, value);
    }

    public void saveAppConfigs(List<AppConfigVO> appConfigVOS) {
        // A null or empty list leaves the stored config untouched.
        if (appConfigVOS != null && appConfigVOS.size() > 0) {
            for (AppConfigVO appConfigVO : appConfigVOS) {
                // Only the eight keys checked here are copied, and any other key from the server
                // is ignored; each putConfig rereads and rewrites the whole file.
                if ("versionCode".equals(appConfigVO.getConfig_key())) {
                    putConfig("versionCode", appConfigVO.getConfig_value());
                }
                if ("versionName".equals(appConfigVO.getConfig_key())) {
                    putConfig("versionName", appConfigVO.getConfig_value());
                }
                if ("validePhone".equals(appConfigVO.getConfig_key())) {
                    putConfig("validePhone", appConfigVO.getConfig_value());
                }
                if ("splashpic".equals(appConfigVO.getConfig_key())) {
                    putConfig("splashpic", appConfigVO.getConfig_value());
                }
                // An empty splashurl is not stored, so an earlier non-empty value stays in place.
                if ("splashurl".equals(appConfigVO.getConfig_key()) && !StringUtils.isEmpty(appConfigVO.getConfig_value())) {
                    putConfig("splashurl", appConfigVO.getConfig_value());
                }
                if ("userbgpic".equals(appConfigVO.getConfig_key())) {
                    putConfig("userbgpic", appConfigVO.getConfig_value());
                }
                if ("daypic".equals(appConfigVO.getConfig_key())) {
                    putConfig("daypic", appConfigVO.getConfig_value());
                }
                if ("minversion".equals(appConfigVO.getConfig_key())) {
                    putConfig("minversion", appConfigVO.getConfig_value());
                }
            }
        }
    }


    public void saveProperties(Properties ps) {
        ConfigStore.getInstance(this).putProperties(ps);
    }

    public void removeConfig(String... keys) {
        ConfigStore.getInstance(this).removeValues(keys);
    }

    public void clearUserData() {
        // Same twenty keys that saveDeveloper() writes, so nothing from the profile remains after
        // this.
        removeConfig("user.id", "user.email", "user.pass", "user.telephone", "user.nickname", "user.sex", "user.avatar",
                "user.status", "user.type", "user.token", "user.devcoin", "user.address", "user.description", "user.company",
                "user.position", "user.industry", "user.city", "user.wx.openid", "user.qq.openid", "user.githubid");

    }

    public String getVersionCode() {
        String versionCode = getConfig("versionCode");
        // Falls back to "0" when the server has not sent a version, so hasNewVersion() is false
        // until it does.
        versionCode = StringUtils.isEmpty(versionCode) ? "0" : versionCode;
        return versionCode;
    }

    public String getVersionName() {
        String versionName = getConfig("versionName");
        // Defaults to "1.0" when no versionName has been stored.
        versionName = StringUtils.isEmpty(versionName) ? "1.0" : versionName;
        return versionName;
    }

    public Developer getDeveloper() {
        Developer developer = new Developer();
        // A missing id becomes 0; string fields are null if their key is absent (for example after
        // logout) and "" if they were saved as null.
        developer.setId(StringUtils.toInt(getConfig("user.id"), 0));
        developer.setUser_email(getConfig("user.email"));
        developer.setUser_pass(getConfig("user.pass"));
        developer.setUser_nickname(getConfig("user.nickname"));
        developer.setUser_sex(getConfig("user.sex"));
        developer.setUser_avatar(getConfig("user.avatar"));
        developer.setUser_telephone(getConfig("user.telephone"));
        developer.setUser_status(StringUtils.toInt(getConfig("user.status")));
        developer.setUser_type(StringUtils.toInt(getConfig("user.type")));
        developer.setUser_token(getConfig("user.token"));
        developer.setUser_devcoin(getConfig("user.devcoin"));
        developer.setUser_qq_openid(getConfig("user.qq.openid"));
        developer.setUser_wx_openid(getConfig("user.wx.openid"));
        developer.setUser_githubid(getConfig("user.githubid"));
        developer.setUser_address(getConfig("user.address"));
        developer.setUser_description(getConfig("user.description"));
        developer.setUser_company(getConfig("user.company"));
        developer.setUser_position(getConfig("user.position"));
        developer.setUser_industry(getConfig("user.industry"));
        developer.setUser_city(getConfig("user.city"));
        return developer;
    }

    public String getUserToken() {
        // Empty or missing tokens come back as "" rather than null; the config file is read twice
        // here.
        return StringUtils.isEmpty(getConfig("user.token")) ? "" : getConfig("user.token");
    }

    /** Not getUserId(): the framework's ContextWrapper has a hidden int getUserId() of that name. */
    public String getLoginUserId() {
        // Returns "" rather than null when no user id is stored.
        return StringUtils.isEmpty(getConfig("user.id")) ? "" : getConfig("user.id");
    }


    public PackageInfo getPackageInfo() {
        PackageInfo info = null;
        try {
            // Flag 0 asks only for the basic package fields, which include versionCode.
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        if (info == null)
            info = new PackageInfo();
        return info;
    }

    public boolean hasNewVersion() {
        // Example: installed versionCode 5 and stored "7" give 5 < 7, so the result is true; a
        // non-numeric stored value makes parseInt throw.
        if ((getPackageInfo().versionCode) < Integer.parseInt(getVersionCode())) {
            return true;
        }
        return false;
    }

    public boolean isBelowMinVersion() {
        if ((getPackageInfo().versionCode) < Integer.parseInt(
                StringUtils.isEmpty(getConfig("minversion")) ? "1" : getConfig("minversion"))) {
            return true;
        }
        return false;
    }

    public boolean isLogin() {
        SharedPreferences sharedPreferences = ConfigStore.getDefaultPreferences(this);
        // Defaults to false when the flag has never been written.
        return sharedPreferences.getBoolean("islogin", false);
    }

    @Override
    public void onCreate() {
        // super.onCreate() runs before any library is initialised.
        super.onCreate();
        //初始化字体
        fontTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/ltxh.ttf");
        //判断版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        //bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //极光推送
        JPushInterface.setDebugMode(false);
        // init runs before stopCrashHandler and getRegistrationID, which both act on the
        // initialised push client; the returned registration id is not used.
        JPushInterface.init(AppContext.this);
        JPushInterface.stopCrashHandler(AppContext.this);
        JPushInterface.getRegistrationID(AppContext.this);
        //友盟统计
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
