/*
 * Captures a handwritten signature as an image, saves it as a JPEG on external storage, uploads it
 * and returns the server path to the caller. Tapping the confirm button asks for storage
 * permissions; once they are granted, the signature container is snapshotted, saveSign stores the
 * bitmap, and createFile writes the file and starts the upload through commitData. OssServiceUtil
 * reports back through getPicData, which deletes the local copy, puts the remote path in the
 * "path" extra with result code 200 and closes the screen. If the permissions are denied, the
 * app's system settings page opens instead.
 */
package com.example.administrator.yszsmanage.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.config.OssServiceUtil;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.SignView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class SignViewActivity extends BaseActivity implements OssServiceUtil.picResultCallback {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.rewrite)
    TextView rewrite;
    @BindView(R.id.signView)
    SignView mView;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.determine)
    Button determine;
    private String fileName;
    public Bitmap mSignBitmap;
    /**
     * Static, so the last uploaded path stays readable after this activity instance finishes.
     */
    public static   String serverImagePath;
    /**
     * Local path of the latest signature file; getPicData deletes the file at this path once the
     * upload succeeds.
     */
    public static String signPath;
    @Override
    protected void initView() {
        super.initView();

        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1){
                    finish();
                }
            }
        });
        rewrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mView.clear();
            }
        });
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndPermission.with(SignViewActivity.this)
                        .runtime()
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permission) {
                                //通过setDrawingCacheEnabled（true）、
                                //View的getDrawingCache（）来实现View视图的截屏
                                rl.setDrawingCacheEnabled(true);
                                // The bitmap comes from the view's drawing cache, so saveSign
                                // compresses and writes it synchronously, before the next line
                                // disables the cache.
                                saveSign(rl.getDrawingCache());
                                rl.setDrawingCacheEnabled(false);
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permission) {
                                //权限被拒绝之后，打开设置页，用户可以去给予权限
                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                // Opens this app's details page in system settings so the user can
                                // grant storage access by hand; no signature is saved on this
                                // path.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                Toast.makeText(SignViewActivity.this, "请给予权限", Toast.LENGTH_LONG).show();
                            }
                        }).start();
            }
        });
    }

    private void commitData(String path) {
        if(path==null){
            ToastUtils.toastCenter(SignViewActivity.this, "请先确认签字");
            return;
        }
        // A new uploader is built for each call, and its result arrives back in this activity's
        // getPicData.
        OssServiceUtil demo = new OssServiceUtil(this);
        demo.setResultCallBack(this);
        demo.asyncPutImage(path);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_view;
    }

    @Override
    public void getPicData(String path) {
        if (path == null) {
            // A null path means the upload failed; the toast runs through runOnUiThread so this
            // callback works on any thread, and the screen stays open for another try.
            runOnUiThread(() -> ToastUtils.toastCenter(SignViewActivity.this, getString(R.string.err_http)));
            return;
        }
        Log.e("SFTP地址",path);
        Log.e("signPath=",signPath);
        // The local JPEG is removed only after a successful upload; when an upload fails, the file
        // stays in the TCM folder.
        deleteImage(signPath);
        serverImagePath = path;
        Intent intent = new Intent();
        intent.putExtra("path", serverImagePath);
        // Callers must check for result code 200, not RESULT_OK, and then read the remote path
        // from the "path" extra.
        setResult(200, intent);
        finish();
    }

    /**
     * 保存签字截图：生成文件名后写入本地文件并上传。
     */
    public void saveSign(Bitmap bitmap) {
        // Millisecond timestamp names keep successive saves from overwriting each other in the
        // same folder.
        fileName = System.currentTimeMillis() + ".jpg";

        mSignBitmap = bitmap;
        // createFile also issues the upload request, so signPath is assigned only after the write
        // and the upload call; it stays null when writing fails.
        signPath =  createFile();

    }

    /**
     * 图片生成
     */
    private String createFile() {
        String saveUrl = null;
        ByteArrayOutputStream stream = null;
        try {
            // Files go into a TCM folder at the root of external storage; if that folder cannot be
            // created, opening the file below throws FileNotFoundException and the permission
            // toast appears.
            String mPath = Environment.getExternalStorageDirectory().getPath() + "/TCM/";
            File mFile = new File(mPath);
            if (!mFile.exists()) {
                mFile.mkdirs();
            }
            saveUrl = mPath + fileName;
            //图片保存
            stream = new ByteArrayOutputStream();
            // Quality 100 gives the highest JPEG quality; the whole image is buffered in memory
            // before anything touches the disk.
            mSignBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byt = stream.toByteArray();
            if (byt != null) {
                try {
                    FileOutputStream fos = new FileOutputStream(new File(saveUrl));
                    try {
                        fos.write(byt);
                    } finally {
                        // Closing in finally releases the file handle even when write throws; that
                        // IOException skips the success toast and reaches the outer catch.
                        fos.close();
                    }
                } catch (FileNotFoundException e) {
                    // After this toast, the method returns null and no upload runs.
                    ToastUtils.toastCenter(SignViewActivity.this, "请给予权限，否则无法生成签字！");
                    return null;
                }


                ToastUtils.toastCenter(SignViewActivity.this, "签字图片已生成,正在为你上传图片！");
                commitData(saveUrl);
            }
        } catch (IOException e) {
            // Any other I/O failure clears saveUrl, so the caller gets null and the failure toast
            // is shown.
            e.printStackTrace();
            saveUrl = null;
            ToastUtils.toastCenter(SignViewActivity.this, "签字图片生成失败！");
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns null if the file could not be written.
        return saveUrl;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSignBitmap != null) {
            // The bitmap is the drawing-cache snapshot from the last save; the field stays null if
            // no save was made.
            mSignBitmap.recycle();
        }

    }


    /**
     * Deletes an image by path: if the media store has a row whose DATA column equals filepath,
     * that row and its file are deleted through the content resolver; otherwise the file itself is
     * deleted when it exists.
     */
    private void deleteImage(String filepath) {
        ContentResolver resolver =this.getContentResolver();
        //设置查询参数
        Cursor cursor = MediaStore.Images.Media.query(resolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?",new String[]{ filepath }, null);
        if(cursor != null && cursor.moveToFirst()) {
            //获取媒体库中该图片的id
            long id = cursor.getLong(0);
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,id);
            resolver.delete(deleteUri, null, null);
        }
        else {
            File file = new File(filepath);
            if(file.exists()) {
                file.delete();
            }
        }
        // The cursor is closed on both branches, including when the query matched no row.
        if (cursor != null) {
            cursor.close();
        }
    }

}
