/*
 * Two static helpers each build an UpdateDialog on the application context, fill the title and a
 * message with the version from AppContext.getVersionName, and show it. In both, confirm opens
 * NewVersionActivity and cancels the dialog. They differ in cancel, which only closes the optional
 * new-version prompt but also exits the app for the required upgrade.
 */
package cc.peltador.developer.view.dialog;

import android.content.Intent;
import android.view.View;

import cc.peltador.developer.activity.NewVersionActivity;
import cc.peltador.developer.app.ActivityManager;
import cc.peltador.developer.app.AppContext;

public class UpdateDialogs {

    public static void showNewVersionDialog(final AppContext appContext) {

        final UpdateDialog dialog = new UpdateDialog(appContext);
        dialog.getTitleView().setText("新版本提示");
        dialog.setMessage("发现新版本，最新版本：" + appContext.getVersionName() + "，是否现在下载？");

        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The intent is started from the application context, not an activity, so in a new task.
                intent.setClass(appContext, NewVersionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
                // Uses cancel rather than dismiss, so any cancel listener also runs.
                dialog.cancel();
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }


    public static void showUpgradeDialog(final AppContext appContext) {
        final UpdateDialog dialog = new UpdateDialog(appContext);
        dialog.getTitleView().setText("软件升级提示");
        dialog.setMessage("您的软件版本较旧，需升级软件后才能正常使用，最新版本：" + appContext.getVersionName() + "，请升级");

        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Same new-task start as the optional prompt, because only the application context
                // is available here.
                intent.setClass(appContext, NewVersionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
                dialog.cancel();
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Declining the required upgrade closes the dialog and then calls
                // ActivityManager's exitApp, unlike the optional prompt, where cancel only closes.
                ActivityManager.getInstance().exitApp(appContext);
            }
        });

        dialog.show();
    }
}
