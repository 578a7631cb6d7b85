/*
 * Downloads the latest APK and hands it to the package installer. initData downloads at once when
 * both storage permissions are held; otherwise it asks for them with request code 3 and continues
 * in onRequestPermissionsResult. downloadLatestApk shows a progress dialog fed by an OkHttp
 * progress listener and streams the response body to developers.apk on external storage. The file
 * is opened only when its package name and signature set match the installed app; otherwise it is
 * deleted. The activity finishes after every outcome of the download.
 */
package cc.peltador.developer.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import cc.peltador.developer.BaseActivityNoBack;
import cc.peltador.developer.R;
import cc.peltador.developer.api.ApkApi;
import cc.peltador.developer.view.progress.OkHttpUtil;
import cc.peltador.developer.view.progress.ProgressListener;

import com.tencent.bugly.crashreport.CrashReport;

import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewVersionActivity extends BaseActivityNoBack {
    /**
     * Starts an ACTION_VIEW intent in a new task, using the APK MIME type. From Android 7.0 (N)
     * on, read and write URI grants are added.
     */
    private void openApk(File file) {
        Log.e("OpenFile", file.getAbsolutePath());
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果 SDK 版本大于 等于7.0
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

        startActivity(intent);
    }

    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = getPackageManager();
        // Parses the archive's manifest and signatures without installing it. A null result means
        // the file could not be read as a package.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Signatures are compared as sets, so order is ignored. For example, installed {A}
            // matches archive {A}, but archive {A, B} does not match.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to look up this app's own package info counts as a mismatch.
            return false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_apk;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Both permissions are checked because the APK is first written to external storage and
        // then parsed from there.
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)&&hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
            downloadLatestApk();
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode==3){
            // The result at index 0 decides the outcome, which is READ_EXTERNAL_STORAGE in the
            // order of the request. An empty array or a denial shows a toast and closes the
            // screen.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                downloadLatestApk();
            } else {
                showShortToast(getString(R.string.permission_denied));
                finish();
            }
        }
    }

    private void downloadLatestApk() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // The dialog counts in kilobytes because the listener divides byte counts by 1024. For
        // example, 2,560,000 of 5,120,000 bytes shows as 2500 KB/5000 KB.
        progressDialog.setProgressNumberFormat("%1d KB/%2d KB");
        progressDialog.setTitle("发现新版本");
        progressDialog.setMessage("正在下载最新版本，请稍后...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())//增加返回值为Gson的支持(以实体类返回)
                .baseUrl(System.getProperty("api.baseurl", "http://appsite.example"))
                .client(OkHttpUtil.addProgress(null).build())
                .build();
        ApkApi apkApi = retrofit.create(ApkApi.class);
        // The listener is registered before the request is enqueued, so it is in place before any
        // bytes are read.
        OkHttpUtil.setProgressListener(new ProgressListener() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                Log.e("是否在主线程中运行", String.valueOf(Looper.getMainLooper() == Looper.myLooper()));
                // The percentage uses integer arithmetic. For example, 300 of 1200 bytes gives
                // (100*300)/1200 = 25.
                Log.e("onProgress", String.format("%d%% done\n", (100 * bytesRead) / contentLength));
                Log.e("done", "--->" + String.valueOf(done));
                // Max and progress are reset on every report and truncated to whole kilobytes, so
                // 1,500 bytes read shows as 1.
                progressDialog.setMax((int) (contentLength/1024));
                progressDialog.setProgress((int) (bytesRead/1024));
                if (done) {
                    progressDialog.dismiss();
                }
            }
        });
        apkApi.downloadApk().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                CrashReport.postCatchedException(throwable);
                showShortToast(getResources().getString(R.string.net_disable));
                finish();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An empty body is sent to onFailure wrapped in an HttpException, so it gets the
                // same crash report, toast and finish.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                InputStream is = null;
                FileOutputStream fos = null;
                BufferedInputStream bis = null;
                byte[] buffer = new byte[1024];
                int len;
                try {
                    is = response.body().byteStream();
                    // The same path is used for each download, so the file is overwritten.
                    File file = new File(Environment.getExternalStorageDirectory(), "developers.apk");
                    fos = new FileOutputStream(file);
                    bis = new BufferedInputStream(is);
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        fos.flush();
                    }
                } catch (IOException e) {
                    // An I/O error is reported and toasted, but the signature check in finally
                    // still runs.
                    CrashReport.postCatchedException(e);
                    showShortToast(getResources().getString(R.string.net_disable));
                }finally {
                    try {
                        if (fos != null)
                            fos.close();
                        if (bis != null)
                            bis.close();
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                        CrashReport.postCatchedException(e);
                    }
                    // The file is reopened by path whatever happened while copying. A file that
                    // fails the check is deleted and a toast is shown.
                    File apk = new File(Environment.getExternalStorageDirectory(), "developers.apk");
                    if (isSignedLikeThisApp(apk)) {
                        openApk(apk);
                    } else {
                        apk.delete();
                        showShortToast(getResources().getString(R.string.net_disable));
                    }
                    // The activity closes after every response, whether or not the installer was
                    // started.
                    finish();
                }
            }
        });
    }
}
